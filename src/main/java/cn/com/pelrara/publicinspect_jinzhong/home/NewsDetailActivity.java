/*
 * Shows one news item passed in the Intent, records that it was read, lets the user like it, and
 * shares it by Weixin as text or as a rendered picture. SysConfig.isDBdata() picks the mode. In DB
 * mode, read and like counts are updated at once through HomeNewsDAO. Otherwise sendDataAsyncTask
 * instances kept in scanTask and goodTask call the service and write their results back into this
 * activity's package-visible fields. The menu button draws the header image, title and body into
 * share_pic.png on external storage and opens the share panel, whose two buttons send that file as
 * a picture. isGood keeps the user from liking the same item twice.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.PublicInspectApp;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;
import cn.com.pelrara.publicinspect_jinzhong.sharetools.ShareToolsFactory;
import cn.com.pelrara.publicinspect_jinzhong.sharetools.WeixinShareTool;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.cache.ImageLoader;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;

import com.tencent.mm.sdk.platformtools.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 新闻资讯详情页面
 */
public class NewsDetailActivity extends BaseActivity {
    /**
     * Package-visible so sendDataAsyncTask logs under the same tag.
     */
    static String logTag3 = "[NewsDetailActivity]";
    // 标题
    private TextView titleView;
    // 发布日期
    private TextView publishTimeView;
    // 来源
    private TextView sourceView;
    // 正文
    private TextView contentView;
    // 浏览次数
    TextView readCountView;
    /**
     * Filled from the "newsid" Intent extra; it stays null when the extra is missing.
     */
    HomeNewsBO news;
    /**
     * sendDataAsyncTask applies its result only while this field holds a task that is not
     * cancelled.
     */
    sendDataAsyncTask scanTask;
    sendDataAsyncTask goodTask;
    private Button backButton;
    Button goodButton;
    private ImageView menuImageView;
    LinearLayout shareLayout;
    Bitmap screenshotBitmap;
    Canvas canvas;
    /**
     * Once true, the like button only shows a toast. It is set from the DB in DB mode, or by
     * goodTask's result.
     */
    boolean isGood = false;
    WeixinShareTool weixinShareTool = null;
    /**
     * The current user's phone number, sent with every service action.
     */
    String telPhone;
    /**
     * Stays -1 until a news item with a non-negative id is loaded.
     */
    int viewsId;
    ImageView newsImageView;
    Bitmap screenBitmap = null;
    ImageView wechatMomentsButton = null;
    ImageView wechatFriendButton = null;
    ImageView closeButton = null;
    ScrollView scrollView = null;
    /**
     * Tracks whether shareLayout is shown, so the menu button can toggle it.
     */
    boolean menuVisible = false;
    Paint bitmapPaint = new Paint(); //用于创建图像
    Paint contentPaint = new Paint(); //用于创建包含文字的画布
    private Paint defaultPaint = new Paint();
    Paint titlePaint = new Paint();//标题
    ProgressDialog progressDialog = null; //加载等待框
    /**
     * Holds the last header image drawn into the share picture.
     */
    public static Bitmap TITLE_BITMAP = null;//标题图片

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homenews_detail);

        titleView = (TextView) findViewById(R.id.homenews_detail_title);
        publishTimeView = (TextView) findViewById(R.id.homenews_detail_time);
        newsImageView = (ImageView) findViewById(R.id.homenews_detail_image);
        contentView = (TextView) findViewById(R.id.homenews_detail_content);
        backButton = (Button) findViewById(R.id.public_header_back_button);
        goodButton = (Button) findViewById(R.id.btn_giveGood);
        readCountView = (TextView) findViewById(R.id.homenews_detail_readcount);
        sourceView = (TextView) findViewById(R.id.homenews_detail_source);
        menuImageView = (ImageView) findViewById(R.id.public_header_right_menu_imageview);
        shareLayout = (LinearLayout) findViewById(R.id.id_layout_shareBtn);
        wechatMomentsButton = (ImageView) findViewById(R.id.id_WechatShare);
        wechatFriendButton = (ImageView) findViewById(R.id.id_WeFriendShare);
        closeButton = (ImageView) findViewById(R.id.id_Close);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Closing the panel resets menuVisible so the next menu tap opens it again.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLayout.setVisibility(View.GONE);
                menuVisible = false;
            }
        });
        // Sends to a single chat: the last argument to sendPic and sendTextNew is 0 here and 1 in
        // the moments handler.
        wechatFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭微信分享列表,并恢复按钮状态
                shareLayout.setVisibility(View.GONE);
                menuVisible = false;
                // 微信分享
                if (!weixinShareTool.register()) {
                    showToast("对不起，注册失败");
                } else {
                    Logger.info(logTag3, "微信注册成功");
                    if (!weixinShareTool.getAPI().isWXAppInstalled()) {
                        showToast("对不起," + "您没有安装微信客户端");
                    } else if (!weixinShareTool.getAPI().isWXAppSupportAPI()) {
                        showToast("对不起," + "您的微信客户端版本过低");
                    } else {
                        boolean isAuth;
                        // The weixin_isauth flag is written right after auth() returns, without
                        // checking its result, so auth() is called only on the first share.
                        final SharedPreferences weiboAuth = getSharedPreferences("weibo_share_preference", MODE_PRIVATE);
                        isAuth = Boolean.valueOf(weiboAuth.getBoolean("weixin_isauth", false));
                        if (!isAuth) {
                            weixinShareTool.auth();
                            // 记录微信已经授权
                            SharedPreferences.Editor editor = weiboAuth.edit();
                            editor.putBoolean("weixin_isauth", true);
                            editor.commit(); // 提交修改
                        }
                        boolean result = false;
                        // The picture path is used only when a header image and content exist, and
                        // it points at the file the menu handler wrote. Otherwise the text
                        // "title\ncontent" is sent.
                        if (news != null && newsImageView.getDrawable() != null && news.getContent() != null) {
                            result = weixinShareTool.sendPic(Environment.getExternalStorageDirectory().getPath() + "/share_pic.png", news.getContent(), news.getTitle(), 0);

                        } else if (news != null) {
                            result = weixinShareTool.sendTextNew(news.getTitle() + "\n" + news.getContent(), "市民通分享", news.getTitle(), 0);
                        }


                        if (!result) {
                            Logger.info(logTag3, "微信分享失败");
                            showToast("对不起，分享失败");
                        }

                    }
                }
            }
        });
        // Identical to the friend handler except that it passes scene value 1.
        wechatMomentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭微信分享列表,并恢复按钮状态
                shareLayout.setVisibility(View.GONE);
                menuVisible = false;

                // 微信分享
                if (!weixinShareTool.register()) {
                    showToast("对不起，注册失败");
                } else {
                    Logger.info(logTag3, "微信注册成功");
                    if (!weixinShareTool.getAPI().isWXAppInstalled()) {
                        showToast("对不起," + "您没有安装微信客户端");
                    } else if (!weixinShareTool.getAPI().isWXAppSupportAPI()) {
                        showToast("对不起," + "您的微信客户端版本过低");
                    } else {
                        boolean isAuth;
                        final SharedPreferences weiboAuth = getSharedPreferences("weibo_share_preference", MODE_PRIVATE);
                        isAuth = Boolean.valueOf(weiboAuth.getBoolean("weixin_isauth", false));
                        if (!isAuth) {
                            weixinShareTool.auth();
                            // 记录微信已经授权
                            SharedPreferences.Editor editor = weiboAuth.edit();
                            editor.putBoolean("weixin_isauth", true);
                            editor.commit(); // 提交修改
                        }
                        boolean result = false;
                        if (news != null && newsImageView.getDrawable() != null && news.getContent() != null) {
                            result = weixinShareTool.sendPic(Environment.getExternalStorageDirectory().getPath() + "/share_pic.png", news.getContent(), news.getTitle(), 1);

                        } else if (news != null) {
                            result = weixinShareTool.sendTextNew(news.getTitle() + "\n" + news.getContent(), "市民通分享",
                                    news.getTitle(), 1);
                        }
                        if (!result) {
                            Logger.info(logTag3, "微信分享失败");
                            showToast("对不起，分享失败");
                        }
                    }
                }
            }
        });
        menuImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown and dismissed inside this same UI-thread click, while the
                // image is rendered.
                progressDialog = ProgressDialog.show(NewsDetailActivity.this, "Loading...", "Please wait...", true, false);
                Bitmap bitMap = null;
                if (newsImageView.getDrawable() != null) {
                    // The cast requires the image view to hold a BitmapDrawable.
                    bitMap = ((BitmapDrawable) newsImageView.getDrawable()).getBitmap();
                    TITLE_BITMAP = bitMap;
                    int bitmapWidth = bitMap.getWidth(), bitmapHeight = bitMap.getHeight();   //获得图片的像素宽高
                    // Fits 28 characters per line across the image width. At 600 px wide the font
                    // is 20 px, the 28 characters take 560 px, and marginLeftRight below is (600 -
                    // 560) / 2 = 20.
                    int contentFontHeight = bitmapWidth / 30;   //根据图片宽度获得正文字体大小
                    int scrollViewHeight = 0;
                    for (int i = 0; i < scrollView.getChildCount(); i++) {
                        scrollViewHeight += scrollView.getChildAt(i).getHeight();
                    }
                    //根据图片宽度获得画布左右空白面积
                    int marginLeftRight = (bitmapWidth - contentFontHeight * 28) / 2;

                    //创建画布，高度由图片高度和正文行数计算得出，宽度为图片宽度
                    screenshotBitmap = Bitmap.createBitmap(bitmapWidth,
                            (news.getContent().length() / 28 + 1) * contentFontHeight + (bitmapHeight + 60) + 110, Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(screenshotBitmap);
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(bitMap, 0, 60, bitmapPaint);
                    contentPaint.setColor(Color.BLACK);
                    contentPaint.setTextSize(contentFontHeight);
                    titlePaint.setColor(Color.BLACK);
                    titlePaint.setTextSize(45);
                    // Number of full 28-character rows. On the last full row the loop also draws
                    // the remainder one row lower. With 100 characters, lines is 3: rows 0 to 2
                    // draw characters 0 to 83 and a fourth row draws 84 to 99.
                    int lines = news.getContent().length() / 28;
                    // Title baseline at y = 45, inside the 60 px band above the image.
                    canvas.drawText(news.getTitle(), 10, 45, titlePaint);
                    for (int i = 0; i < lines; i++) {
                        if (i == lines - 1) {  //最后一整行之后再画出剩余的文字
                            canvas.drawText(news.getContent().substring(i * 28, (i + 1) * 28), marginLeftRight, bitmapHeight + 110 + contentFontHeight * i, contentPaint);
                            canvas.drawText(news.getContent().substring((i + 1) * 28), marginLeftRight, bitmapHeight + 110 + contentFontHeight * (i + 1), contentPaint);
                        } else {
                            canvas.drawText(news.getContent().substring(i * 28, (i + 1) * 28), marginLeftRight, bitmapHeight + 110 + contentFontHeight * i, contentPaint);
                        }
                    }
                    canvas.save(Canvas.ALL_SAVE_FLAG);
                    // 存储新建的图片
                    canvas.restore();
                    // Same path the share buttons pass to sendPic, so the file is replaced on
                    // every menu tap.
                    String path = Environment.getExternalStorageDirectory().getPath() + "/share_pic.png";
                    File f = new File(path);
                    Log.i("CXC", Environment.getExternalStorageDirectory().getPath());
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(f);
                        // PNG is lossless, so the quality value 50 has no effect on the output.
                        screenshotBitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Closed in a separate try so the stream is closed even when compress was
                    // reached after a failed open; fos is null in that case.
                    try {   //关闭输出流
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (progressDialog!=null){
                    //隐藏等待窗口
                    progressDialog.dismiss();
                }
                // Captures the visible window below the status bar and a 50 dp header.
                screenBitmap = takeScreenShot(NewsDetailActivity.this, dip2px(NewsDetailActivity.this, 50));
                // Toggles the share panel and keeps menuVisible in step with it.
                if (menuVisible) {
                    shareLayout.setVisibility(View.GONE);
                    menuVisible = false;
                } else {
                    if (!menuVisible) {
                        shareLayout.setVisibility(View.VISIBLE);
                        menuVisible = true;
                    }
                }

            }
        });
        goodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGood == false) {
                    // In DB mode the like is stored at once and isGood is set here. In network
                    // mode isGood is set only when goodTask's result arrives.
                    if (SysConfig.isDBdata()) {
                        if (news != null) {
                            // Local copy from news, so it shadows the field.
                            int viewsId = news.getViewsId();
                            Toast.makeText(NewsDetailActivity.this, "赞+1", Toast.LENGTH_SHORT).show();
                            int goodCount = HomeNewsDAO.getNewsGoodCount(viewsId);
                            String text = String.format("赞(%d)", (goodCount + 1));
                            HomeNewsDAO.setNewsGood(viewsId);
                            isGood = true;
                            goodButton.setText(text);
                        }
                    } else {
                        try { // 网络数据
                            // Uses the field viewsId set during loading, together with telPhone.
                            goodTask = new sendDataAsyncTask(NewsDetailActivity.this, viewsId, ActionType.GIVE_GOOD, telPhone);
                            goodTask.execute();
                        } catch (Exception e) {
                            Log.e(logTag3, "");
                        }
                    }
                } else {
                    Toast.makeText(NewsDetailActivity.this, "您已经赞过这条新闻了", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Image width is the screen width minus 20 dp, and its height is two thirds of that. A
        // 1080 px screen at density 3 gives 1020 x 680.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(PublicInspectApp.getScreenWidth() - PublicInspectApp.dip2px(20),
                (int) ((PublicInspectApp.getScreenWidth() - PublicInspectApp.dip2px(20)) * 0.6666666666666666));
        newsImageView.setLayoutParams(lp);

        //初始化微信类
        if (weixinShareTool == null) {
            // Created once per activity; register() is called again before each share.
            weixinShareTool = (WeixinShareTool) ShareToolsFactory.createShareTools(NewsDetailActivity.this, 1);
            weixinShareTool.register();
        }
        viewsId = -1;
        // Any exception while loading is logged at the catch below, and the views that were not
        // reached yet stay unfilled.
        try {
            Intent intent = this.getIntent();
            if (intent != null) {
                news = (HomeNewsBO) intent.getSerializableExtra("newsid");
                // An id of 0 still loads telPhone, viewsId and isGood, but the check below
                // requires an id above 0 before anything is displayed or counted.
                if (news != null && news.getViewsId() >= 0) {
                    telPhone = new InfoPersonalDAO().queryCurinfoPersonal().getTelPhone();
                    viewsId = news.getViewsId();
                    if (SysConfig.isDBdata()) {
                        isGood = HomeNewsDAO.isSetNewsGood(viewsId);
                    }

                    if (news != null && news.getViewsId() > 0) {
                        if (SysConfig.isDBdata()) {
                            // In DB mode the image is read only from the local cache directory.
                            // The loading background is shown when it is not there.
                            Bitmap bitmap = ImageLoader.getInstance().getLoacalBitmap(Directory.CACHE_VIEWSIMAGE.toString() + news.getImagePath(),
                                    PublicInspectApp.getScreenWidth() - PublicInspectApp.dip2px(20),
                                    (int) ((PublicInspectApp.getScreenWidth() - PublicInspectApp.dip2px(20)) * 0.6666666666666666));
                            if (bitmap != null) {
                                newsImageView.setImageBitmap(bitmap);
                            } else {
                                newsImageView.setBackgroundResource(R.drawable.list_empty_loading_bg);
                            }
                        } else {
                            // In network mode an empty image path hides the image view instead of
                            // loading it.
                            if (!"".equals(news.getImagePath())) {
                                ImageLoader.getInstance().load(newsImageView, R.drawable.failure, HomeNewsDAO.getNewsImageChuang(news.getImagePath()),
                                        Directory.CACHE_VIEWSIMAGE.toString() + news.getImagePath(),
                                        2130837797);
                            } else {
                                newsImageView.setVisibility(View.GONE);
                            }
                        }
                        titleView.setText(news.getTitle());
                        publishTimeView.setText("发布时间：" + HomeNewsDAO.getNeedTime(news.getCreateTime()));
                        // Splits off a trailing source note: for content "正文（来源：某报）" the body
                        // shows 正文 and sourceView shows 来源：某报 with the full-width parentheses
                        // removed.
                        if (news.getContent().contains("（来源：")) {
                            String value = news.getContent().substring(0, news.getContent().indexOf("（来源："));

                            // Carriage returns become line breaks so the TextView wraps
                            // paragraphs.
                            contentView.setText(value.replace("\r", "\n"));
                            String source = news.getContent().substring(news.getContent().indexOf("（来源：")).replace("（", "").replace("）", "");
                            sourceView.setText(source);
                        } else {
                            contentView.setText(news.getContent().replace("\r", "\n"));
                        }
                        goodButton.setVisibility(View.VISIBLE);
                        // A positive count is shown as 赞(n); zero or less shows just 赞.
                        if (news.getGoodCount() > 0) {
                            String text = String.format("赞(%d)", news.getGoodCount());
                            goodButton.setText(text);
                        } else {
                            goodButton.setText("赞");
                        }
                        // DB mode shows and stores readCount + 1 at once. Network mode shows the
                        // current count, and scanTask raises it by one if the service accepts the
                        // read.
                        if (SysConfig.isDBdata()) {
                            readCountView.setText("浏览次数：" + (news.getReadCount() + 1) + "次");
                            HomeNewsDAO.updateNews(viewsId, "readCount", "" + (news.getReadCount() + 1));
                        } else {
                            readCountView.setText("浏览次数：" + news.getReadCount() + "次");
                            scanTask = new sendDataAsyncTask(NewsDetailActivity.this, viewsId, ActionType.SCAN_NEWS, telPhone);
                            scanTask.execute();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(logTag3, e.getMessage());
        }
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void onDestroy() {
        if (scanTask != null && scanTask.isCancelled()) {
            scanTask.cancel(true);
            scanTask = null;
        }
        if (goodTask != null && goodTask.isCancelled()) {
            goodTask.cancel(true);
            goodTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Renders the whole window through its drawing cache, then crops off the status bar plus
     * topMargin. On a 1920 px display with a 72 px status bar and a 150 px margin, the crop starts
     * at y = 222 and is 1698 px tall.
     */
    public static Bitmap takeScreenShot(Activity activity, int topMargin) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height.
        int statusBarHeight = frame.top;
        System.out.println(statusBarHeight);
        // 图片的高度要减去statusBarHeight的高度
        // Bitmap.createBitmap(source, x, y, width,
        // height)这里的width和height是指从源图截取的宽度和高度。
        Bitmap resBitmap = Bitmap.createBitmap(bmp, 0, statusBarHeight + topMargin, activity.getWindowManager().getDefaultDisplay().getWidth(), activity
                .getWindowManager().getDefaultDisplay().getHeight()
                - (statusBarHeight + topMargin));
        // The cache is released only after createBitmap has copied the region out of it.
        view.destroyDrawingCache();
        return resBitmap;
    }

    /**
     * Draws the scroll view's full content into a bitmap. h is the height of the last child, not a
     * sum of all children.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h = scrollView.getChildAt(i).getHeight();
            // Children are painted white so the RGB_565 bitmap, which has no alpha, gets a white
            // background.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Sums all child heights, so the bitmap covers the whole scrollable content and not just the
     * visible viewport.
     */
    public static Bitmap getScrollViewBitmap(ScrollView scrollView, String filename) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        Log.d(logTag3, "实际高度:" + h);
        Log.d(logTag3, " 高度:" + scrollView.getHeight());
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);

        return bitmap;
    }

    final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    // 将dip或dp值转换为px值，保证尺寸大小不变
    public int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    // 将px值转换为dip或dp值，保证尺寸大小不变
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * This escapes the five XML special characters one character at a time. An existing entity is
     * encoded again, so "&amp;" becomes "&amp;amp;". Null text throws.
     */
    public static String htmlEncode(String text) {
        StringBuilder sb = new StringBuilder();
        // For a<b"c the result is a&lt;b&quot;c; every other character, including non-ASCII ones,
        // is copied unchanged.
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '\'':
                    sb.append("&apos;");
                    break;
                case '\"':
                    sb.append("&quot;");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }

}
