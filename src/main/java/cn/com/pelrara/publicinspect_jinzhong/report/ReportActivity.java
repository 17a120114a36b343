/*
 * Drives the screen where a user writes up and submits a report, complaint or consultation, chosen
 * by the pageType extra. onCreate binds the views, restores or creates the PublicReportBO held in
 * report, fills name and phone from the stored personal record, applies a default location and
 * builds the media grid. Later clicks, activity results and the context menu all edit that same
 * report object, mostly through ReportUtil1. Submitting runs the validation in onClick and then
 * shows a MessageBox confirmation. onReport, also reachable through reportWithPhotoCheck, copies
 * the form into report and hands it to ReportDAO.reportALL. The outcome arrives through a
 * ReportResultReceiver that onCreate registers and onDestroy unregisters.
 */
package cn.com.pelrara.publicinspect_jinzhong.report;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Html;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.CharCountTextWatcher;
import cn.com.pelrara.publicinspect.DismissClickListener;
import cn.com.pelrara.publicinspect.HideViewAnimationListener;
import cn.com.pelrara.publicinspect.InsertLocationClickListener;
import cn.com.pelrara.publicinspect.InsertTimeClickListener;
import cn.com.pelrara.publicinspect.ReportCloseClickListener;
import cn.com.pelrara.publicinspect.ReportConfirmClickListener;
import cn.com.pelrara.publicinspect.ReportDeleteDraftClickListener;
import cn.com.pelrara.publicinspect.ReportIgnoreClickListener;
import cn.com.pelrara.publicinspect.ReportNoOpClickListener;
import cn.com.pelrara.publicinspect.ReportOwner;
import cn.com.pelrara.publicinspect.ReportResultReceiver;
import cn.com.pelrara.publicinspect.ReportSubmitClickListener;
import cn.com.pelrara.publicinspect.ShowKeyboardTimerTask;
import cn.com.pelrara.publicinspect.ShowSoftInputRunnable;
import cn.com.pelrara.publicinspect.ShowViewAnimationListener;
import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.LoginDao;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.PublicInspectApp;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MultimediaBO;
import cn.com.pelrara.publicinspect_jinzhong.report.adapter.MediaAdapter;
import cn.com.pelrara.publicinspect_jinzhong.report.util.ReportUtil1;
import cn.com.pelrara.publicinspect_jinzhong.util.FileUtil;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.MessageBox;
import cn.com.pelrara.publicinspect_jinzhong.util.RegularExpression;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Format;
import cn.com.pelrara.publicinspect_jinzhong.util.monitor.MonitorStatUtil;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;
import cn.com.pelrara.publicinspect_jinzhong.widget.SwitchButton;
import cn.com.pelrara.publicinspect_jinzhong.widget.XGridView;
import cn.com.pelrara.publicinspect_jinzhong.widget.datetimepicker.WheelMain;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;

/**
 * Implements TypeSelectListener so that SelectFragment can pass the chosen sub-type id back
 * through setSubTypeId.
 */
public class ReportActivity extends BaseActivity implements OnClickListener, SelectFragment.TypeSelectListener
{
    /**
     * Values compared with pageType: TYPE_REPORT requires a photo on submit and keeps the media
     * grid visible in showInfImages, while TYPE_ADVICE skips the GPS settings prompt in onCreate.
     */
    public static final int TYPE_REPORT     = 1;
    public static final int TYPE_SUGGEST    = 2;
    public static final int TYPE_ADVICE     = 3;
    /**
     * Static, so one formatter built from Format.DATA_FORMAT_YMD_EN is shared by every instance of
     * the activity.
     */
    public final static SimpleDateFormat    format      = new SimpleDateFormat(Format.DATA_FORMAT_YMD_EN.toString());
    /**
     * Static, so a value written by another class outlives one screen; onCreate writes the default
     * prompt back each time the screen is created.
     */
    public static String            SELECT_TITLE = "请选择问题类型";
    ScrollView                       scrollView;
    ViewGroup                        mediaMenuBar;
    ImageButton                      addMediaButton;
    // 请稍候提示框
    public ProgressDialog            progressDialog;
    // 键盘显示与隐藏
    public InputMethodManager        inputMethodManager;
    // 上报辅助类
    private ReportUtil1              reportUtil;
    // 业务实体类
    private PublicReportBO                 report;
    // 姓名
    private EditText                 nameEdit;
    // 电话
    private EditText                 phoneEdit;
    // 问题类型
    private Spinner                  typeSpinner;
    // 子类型
    private Spinner                  subTypeSpinner;
    // 选择问题类型
    View                             subjectRow;
    /**
     * Holds the chosen type name; SelectFragment gets it through setChooseText, and onReport
     * copies its text into the report as the sub-type name.
     */
    TextView                           subjectText;
    // 上报时间
    private ImageButton              timeButton;
    private LocationManager          locationManager;
    /**
     * Set by applyLocation: true when the located city code matches the one stored under
     * SP_LOCATE_CITY, false otherwise.
     */
    private boolean                  locatedInCity;

    // 问题内容
    public EditText               contentEdit;
    // 上报结果接收器
    private BroadcastReceiver        reportResultReceiver;
    public TextView                mediaHintText;
    ImageButton                      insertLocationButton;
    ImageButton                      takePhotoButton;
    ImageButton                      pickPhotoButton;
    ImageButton                      recordSoundButton;
    ImageButton                      addSoundButton;
    ImageButton                      takeVideoButton;
    ImageButton                      addVideoButton;

    // 问题位置
    public TextView                locationText;
    // 要求回复
    SwitchButton                     feedbackSwitch;
    /**
     * Starts switched on in onCreate; onReport turns its state into isPublic 1 or 0.
     */
    SwitchButton                     publicSwitch;
    /**
     * Copied from the static MainActivity.locateService in onCreate and may be null, which
     * applyLocation checks before reading a location.
     */
    public LocateService             locateService;
    ViewGroup                        feedbackRow;
    ViewGroup                        publicRow;
    TextView                           feedbackLabel;
    TextView                           publicLabel;
    Button                           submitButton;
    XGridView                        mediaGrid;
    ViewGroup                        mediaGridContainer;
    ViewGroup                        locationPanel;
    Button                           clearLocationButton;
    Button                           chooseLocationButton;
    Button                           closeLocationButton;
    ViewGroup                        locationButtonBar;
    ViewGroup                        mediaPanel;
    Button                           addMediaPanelButton;
    // log
    String                           logTag6      = "[ReportActivity]";
    // 问题类型
    private int                      reportType   = 0;
    /**
     * Taken from the pageType extra; 1, 2 and 3 select the report, complaint and consultation
     * layouts in onCreate, and any other value keeps the layout defaults.
     */
    private int                      pageType     = 0;
    private String                   title        = "";
    /**
     * Chosen per pageType in onCreate and read by other classes through getSuccessMessage; it
     * stays empty for an unknown pageType.
     */
    private String                   successMessage = "";
    // 子类型ID
    private String                   subTypeId = "";
    /**
     * Replaced with a new adapter on each showInfImages call.
     */
    MediaAdapter             mediaAdapter = null;
    // 记录选中的多媒体
    int                              selectedMediaPosition = 0;
    /**
     * onCreate overwrites personalInfo below with this DAO's queryCurinfoPersonal result, so the
     * default object lasts only until then; the name and phone checks allow that result to be
     * null.
     */
    private InfoPersonalDAO          infoPersonalDao = new InfoPersonalDAO();
    // 用户信息
    private InfoPersonalBO           personalInfo = new InfoPersonalBO();
    /**
     * Set to the current time in the China locale when the activity object is constructed.
     */
    public Calendar               date;
    // ****************************************************************************
    // *method
    // ****************************************************************************

    public ReportActivity()
    {
        date = Calendar.getInstance(Locale.CHINA);
    }

    /**
     * The order of steps matters: reportUtil is built before initDataAndConfig, which restores its
     * state, and report exists before setTypeID, applyLocation and showInfImages use it. The views
     * those two methods touch are bound earlier in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        // 获取从上个页面传过来的数据
        Intent intentFromLastPage = getIntent();
        // Missing int extras default to 0; a missing title extra is null, and it is passed to
        // buildTitle unchanged.
        reportType = intentFromLastPage.getIntExtra("item", 0);
        pageType = intentFromLastPage.getIntExtra("pageType", 0);
        title = intentFromLastPage.getStringExtra("title");
        // 设置标题
        buildTitle(title, true, "");

        SELECT_TITLE = "请选择问题类型";
        // 选择问题类型
        subjectRow = findViewById(R.id.SubjectRow);
        subjectText = (TextView) findViewById(R.id.itemArrowSubject);
        // Opens SelectFragment at the row's left and top position inside the container R.id.rl.
        // scrollView is read when the row is tapped, not here, so the assignment further down in
        // onCreate is already done by then. Because the transaction goes on the back stack, a back
        // press with no panel open removes the fragment before it leaves the screen.
        subjectRow.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Instantiate a new fragment.
                int[] loocation = new int[2];
                loocation[0] = subjectRow.getLeft();
                loocation[1] = subjectRow.getTop();
                FragmentManager frag = getFragmentManager();
                SelectFragment choiceMainTypeFragment = SelectFragment.newInstance(loocation);
                choiceMainTypeFragment.setScrollView(scrollView);
                choiceMainTypeFragment.setChooseText(subjectText);
                // Add the fragment to the activity, pushing this transaction
                // on to the back stack.
                FragmentTransaction ft = frag.beginTransaction();
                ft.add(R.id.rl, choiceMainTypeFragment, "choiceSubject");
                ft.addToBackStack(null);
                ft.commit();
            }
        });
        // Built before initDataAndConfig, because that method calls restoreInstanceState on this
        // helper when a saved bundle exists.
        this.reportUtil = new ReportUtil1();
        // 初始化参数
        initDataAndConfig(savedInstanceState);
        // report is non-null here, because initDataAndConfig assigns it on every path.
        report.setTypeID(this.reportType);
        personalInfo = infoPersonalDao.queryCurinfoPersonal();

        scrollView = (ScrollView) findViewById(R.id.scrollview);
        locationPanel = (ViewGroup) findViewById(R.id.locationPanel);
        clearLocationButton = (Button) findViewById(R.id.clearLocationButton);
        chooseLocationButton = (Button) findViewById(R.id.chooseLocationButton);
        closeLocationButton = (Button) findViewById(R.id.closeLocationButton);
        locationButtonBar = (ViewGroup) findViewById(R.id.locationButtonBar);

        // 姓名输入框
        nameEdit = (EditText) findViewById(R.id.nameText);
        // 电话输入框
        phoneEdit = (EditText) findViewById(R.id.phoneText);
        // The phone field cannot be edited; its value is filled from the stored personal record
        // below, and it is still validated on submit.
        phoneEdit.setEnabled(false);
        // 问题内容文本框
        contentEdit = (EditText) findViewById(R.id.reportContent);
        mediaHintText = (TextView) findViewById(R.id.mediaHint);

        insertLocationButton = (ImageButton) findViewById(R.id.insertLocationButton);
        takePhotoButton = (ImageButton) findViewById(R.id.takePhotoButton);
        pickPhotoButton = (ImageButton) findViewById(R.id.pickPhotoButton);
        recordSoundButton = (ImageButton) findViewById(R.id.recordSoundButton);
        addSoundButton = (ImageButton) findViewById(R.id.addSoundButton);
        takeVideoButton = (ImageButton) findViewById(R.id.takeVideoButton);
        addVideoButton = (ImageButton) findViewById(R.id.addVideoButton);

        submitButton = (Button) findViewById(R.id.reportButton);

        mediaGrid = (XGridView) findViewById(R.id.mediaGrid);
        mediaGridContainer = (ViewGroup) findViewById(R.id.mediaGridContainer);

        // 初始化问题位置
        locationText = (TextView) findViewById(R.id.locatinText);
        // 设置位置按钮不可点击
        locationText.setClickable(false);

        // 初始化上报时间
        timeButton = (ImageButton) findViewById(R.id.timeButton);

        feedbackRow = (ViewGroup) findViewById(R.id.feedbackRow);
        feedbackSwitch = (SwitchButton) findViewById(R.id.feedback_switch);
        feedbackLabel = (TextView) findViewById(R.id.feedback_label);
        feedbackLabel.setTextColor(Color.BLUE);
        // 设置回复不选中
        feedbackSwitch.setChecked(false);

        publicRow = (ViewGroup) findViewById(R.id.publicRow);
        publicSwitch = (SwitchButton) findViewById(R.id.public_switch);
        publicLabel = (TextView) findViewById(R.id.public_label);
        // 设置公开选中
        publicSwitch.setChecked(true);
        publicLabel.setTextColor(Color.GRAY);

        mediaPanel = (ViewGroup) findViewById(R.id.mediaPanel);
        addMediaPanelButton = (Button) findViewById(R.id.closeMediaButton);
        mediaMenuBar = (ViewGroup) findViewById(R.id.mediaMenuBar);
        addMediaButton = (ImageButton) findViewById(R.id.addMediaButton);
        // 问题类型下拉框
        typeSpinner = (Spinner) findViewById(R.id.typeChoice);
        // 子类型下拉框
        subTypeSpinner = (Spinner) findViewById(R.id.subTypeChoice);

        // 设置点击事件
        insertLocationButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        recordSoundButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        pickPhotoButton.setOnClickListener(this);
        takeVideoButton.setOnClickListener(this);
        locationText.setOnClickListener(this);
        timeButton.setOnClickListener(this);
        addSoundButton.setOnClickListener(this);
        addVideoButton.setOnClickListener(this);
        clearLocationButton.setOnClickListener(this);
        chooseLocationButton.setOnClickListener(this);
        closeLocationButton.setOnClickListener(this);
        addMediaPanelButton.setOnClickListener(this);
        addMediaButton.setOnClickListener(this);

        // Report pages show the inline media grid and the location label. Complaint and
        // consultation pages hide both and show addMediaButton, which opens the media panel
        // instead. An unknown pageType leaves these views as the layout defines them and leaves
        // successMessage empty.
        switch (pageType)
        {
            case 1:
                MonitorStatUtil.updateActiveNum("reportNum");
                // 显示回复和公开选项
                feedbackRow.setVisibility(View.VISIBLE);
                publicRow.setVisibility(View.VISIBLE);
                successMessage = "您的上报已提交成功，我们会尽快处理，谢谢您的参与！";
                contentEdit.setHint("请描述问题发生的地点、情况，并至少添加一张问题相关的图片！");
                locationText.setVisibility(View.VISIBLE);
                mediaGridContainer.setVisibility(View.VISIBLE);
                addMediaButton.setVisibility(View.GONE);
                break;
            case 2:
                MonitorStatUtil.updateActiveNum("complainNum");
                // 显示回复和公开选项
                feedbackRow.setVisibility(View.VISIBLE);
                publicRow.setVisibility(View.VISIBLE);
                successMessage = "您的投诉已提交成功，我们会尽快处理！";
                contentEdit.setHint("请您描述需要咨询或投诉的问题！");
                locationText.setVisibility(View.GONE);
                mediaGridContainer.setVisibility(View.GONE);
                addMediaButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                MonitorStatUtil.updateActiveNum("consultNum");
                // 显示回复和公开选项
                feedbackRow.setVisibility(View.VISIBLE);
                publicRow.setVisibility(View.VISIBLE);
                successMessage = "您的咨询已提交成功，我们会尽快处理！";
                contentEdit.setHint("请您提出对晋中市城市管理的建议！");
                locationText.setVisibility(View.GONE);
                mediaGridContainer.setVisibility(View.GONE);
                addMediaButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }

        // 初始化问题类型和子类型的下拉框
        reportUtil.initSpinners(this, report, null, typeSpinner, subTypeSpinner, "");

        // A missing or empty stored name leaves the field blank instead of writing an empty
        // string; the phone check below works the same way.
        if (personalInfo != null && personalInfo.getName() != null && !"".equalsIgnoreCase(personalInfo.getName()))
        {
            nameEdit.setText(personalInfo.getName());
        }
        if (personalInfo != null && personalInfo.getTelPhone() != null && !"".equalsIgnoreCase(personalInfo.getTelPhone()))
        {
            phoneEdit.setText(personalInfo.getTelPhone());
        }
        contentEdit.addTextChangedListener(new CharCountTextWatcher(this));
        // 设置初始化显示地址
        locationText.setText("插入位置");
        locateService = MainActivity.locateService;
        // Runs after locationText holds its placeholder, so the placeholder stays when no usable
        // location is found.
        applyLocation();
        mediaGrid.clearFocus();
        // 让姓名获得焦点
        nameEdit.setFocusableInTouchMode(true);
        nameEdit.requestFocus();
        // Runs once after 300 ms on a background Timer thread; each onCreate creates a new Timer.
        new Timer().schedule(new ShowKeyboardTimerTask(ReportActivity.this), 300);
        // 设置回复开关
        feedbackSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // The label turns blue when the switch is on and grey when it is off; the public
                // switch below uses the same rule.
                if (feedbackSwitch.isChecked())
                {
                    feedbackLabel.setTextColor(Color.BLUE);
                }
                else
                {
                    feedbackLabel.setTextColor(Color.GRAY);
                }

            }
        });
        // 设置公开开关
        publicSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (publicSwitch.isChecked())
                {
                    publicLabel.setTextColor(Color.BLUE);
                }
                else
                {
                    publicLabel.setTextColor(Color.GRAY);
                }

            }
        });

        // 加工多媒体文件信息
        showInfImages(report, R.drawable.no_evt_pic);

        // 设置多媒体网格菜单
        registerForContextMenu(mediaGrid);
        // Long-pressing a grid item shows the media_menu entries, and onContextItemSelected acts
        // on the pressed position.
        mediaGrid.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener()
        {

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo)
            {
                // 装载菜单
                getMenuInflater().inflate(R.menu.media_menu, menu);
            }

        });

        // 注册提交结果接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReportDAO.BROADCAST_REPORT_RESULT);
        reportResultReceiver = new ReportResultReceiver(this);
        // Balanced by unregisterReceiver in onDestroy, which also nulls the field so the receiver
        // is unregistered once.
        registerReceiver(reportResultReceiver, intentFilter);

        // 判断GPS是否打开,咨询页面不需要定位
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With GPS off, every pageType except 3 shows the hint and opens the system location
        // settings as a new task; this activity keeps running underneath.
        if (!gpsEnabled)
        {
            if (pageType != TYPE_ADVICE)
            {
                Toast.makeText(ReportActivity.this, Html.fromHtml(getString(R.string.wangge_hint6)), Toast.LENGTH_LONG).show();
                Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                gpsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(gpsIntent);
            }
        }

    }

    /**
     * 初始化数据结构
     * 
     * @param savedInstanceState
     */
    protected void initDataAndConfig(Bundle savedInstanceState)
    {
        // A missing bundle, or a bundle without reportBO, yields a fresh PublicReportBO, so report
        // is never null after this method returns.
        PublicReportBO tempReport = null;
        if (savedInstanceState != null)
        {
            tempReport = (PublicReportBO) (savedInstanceState.getSerializable("reportBO"));
            // Only runs when a bundle exists, and needs reportUtil to be built already.
            reportUtil.restoreInstanceState(savedInstanceState);
        }

        if (tempReport != null)
        {
            report = tempReport;
        }
        else
        {
            report = new PublicReportBO();
        }

    }

    /**
     * Looks up R.id.title and R.id.backButton on each call. With isLeft true the back button calls
     * finish directly, which skips onBackPressed and its panel handling.
     */
    public void buildTitle(String title, boolean isLeft, String r)
    {
        // 获取标题容器和返回按钮
        TextView textView = (TextView) findViewById(R.id.title);
        Button backBtn = (Button) findViewById(R.id.backButton);
        // 设置标题
        textView.setText(title);
        if (isLeft)
        {

            // 可见
            backBtn.setVisibility(View.VISIBLE);
            // 设置监听事件 跳转到上级界面
            backBtn.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });
        }
        else
        {
            // 不可见
            backBtn.setVisibility(View.GONE);
        }

    }

    /**
     * 多媒体文件长按删除
     */
    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        // 从传入的参数获得被选择的组对象，如果是由其它View触发，则该参数为null
        AdapterContextMenuInfo menuInfo = (AdapterContextMenuInfo) item.getMenuInfo();

        // The grid lists photos, then sounds, then videos, and the index arithmetic relies on that
        // order. Example: with 3 photos, 1 sound and 2 videos, position 5 is not below 3 or 4 but
        // is below 6, so it is video index 5 - 3 - 1 = 1.
        int pos;

        if (menuInfo != null)
        {
            pos = menuInfo.position;
        }
        else
        {
            // Without AdapterContextMenuInfo the first grid item is assumed.
            pos = 0;
        }

        // Counts are read before the switch, so they describe the lists as they stood when the
        // menu item was chosen.
        int photoN = report.getPhotoList().size();
        int soundN = report.getSoundList().size();
        int videoN = report.getVideoList().size();

        switch (item.getItemId())
        {
            case R.id.menu_media_remove:
                if (pos < photoN)
                {
                    reportUtil.removePhoto(report, mediaGrid, pos);
                }
                else if (pos < photoN + soundN)
                {
                    reportUtil.removeSound(report, mediaGrid, pos - photoN);
                }
                else if (pos < photoN + soundN + videoN)
                {
                    int videoPos = pos - photoN - soundN;
                    // Type 100 marks the add-media tile that showInfImages appends to the video
                    // list, so removing it is refused with a dialog.
                    if (report.getVideoList().get(videoPos).getType() == 100)
                    {
                        new AlertDialog.Builder(this).setMessage("这是一张添加操作图片，您不能执行移除操作！").setPositiveButton("确定", null).show();
                    }
                    else
                    {
                        reportUtil.removeVideo(report, mediaGrid, videoPos);
                    }
                }
                break;
            case R.id.menu_media_delete:

                // Delete receives the activity as well as the report and the grid, while remove
                // does not; otherwise the same position mapping applies as for remove.
                if (pos < photoN)
                {
                    reportUtil.deletePhoto(ReportActivity.this, report, mediaGrid, pos);
                }
                else if (pos < photoN + soundN)
                {
                    reportUtil.deleteSound(ReportActivity.this, report, mediaGrid, pos - photoN);
                }
                else if (pos < photoN + soundN + videoN)
                {
                    int videoPos = pos - photoN - soundN;
                    if (report.getVideoList().get(videoPos).getType() == 100)
                    {
                        new AlertDialog.Builder(this).setMessage("这是一张添加多媒体的操作图片，您不能执行删除操作！").setPositiveButton("确定", null).show();
                    }
                    else
                    {
                        reportUtil.deleteVideo(ReportActivity.this, report, mediaGrid, videoPos);
                    }
                }

                break;
            default:
                break;
        }

        // The result of super is returned even after the item has been handled here.
        return super.onContextItemSelected(item);
    }

    /**
     * 加载默认位置到问题位置中
     */
    private void applyLocation()
    {
        // A match between the located city code and the stored SP_LOCATE_CITY code uses the live
        // location. A mismatch falls back to the address and coordinates saved under
        // SP_CHOOSED_CITY.
        String currentCityCode = SysConfig.getNowLocateCitycode();
        String locateCity = SharedPrefTool.getValue("SP_LOCATE_CITY", "LOCATE_CITY_CODE", "");
        if (currentCityCode.equalsIgnoreCase(locateCity))
        {
            // 当前定位城市和配置城市一致，表示当前城市在可上报区域内
            locatedInCity = true;
            if (locateService != null && locateService.getLastLocation() != null)
            {
                String locAddr = locateService.getLastLocation().getAddrStr();
                // An empty address leaves both the label and report unchanged.
                if (locAddr != null && !"".equalsIgnoreCase(locAddr))
                {
                    locationText.setText(locateService.getLastLocation().getAddrStr());
                    // 设置坐标
                    report.setLatitude(locateService.getLastLocation().getLatitude() * 1E6);
                    report.setLongitude(locateService.getLastLocation().getLongitude() * 1E6);
                    // 设置详细地址
                    report.setAnjianAddr(locateService.getLastLocation().getAddrStr());
                    report.setDistrict(locateService.getLastLocation().getDistrict());
                    report.setStreet(locateService.getLastLocation().getStreet());
                }
            }
        }
        else
        {
            // 定位到非配置城市，则把城市选择页作为问题位置
            // 判断是否本地选择了位置,有则显示
            locatedInCity = false;
            // The array holds address, latitude and longitude in the order of the keys; a null
            // array leaves the label and report unchanged, and a value that fails to parse becomes
            // -1.
            String[] values = SharedPrefTool.getValueArray("SP_CHOOSED_CITY", new String[] { "CHOOSED_CITY_ADDR", "CHOOSED_CITY_LATITUDE", "CHOOSED_CITY_LONGITUDE" });
            if (values != null)
            {
                locationText.setText(values[0]);
                report.setLatitude(TypeConvert.parseDouble(values[1], -1));
                report.setLongitude(TypeConvert.parseDouble(values[2], -1));
                report.setAnjianAddr(values[0]);
            }
        }

    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v)
    {
        // Dispatches on the view id; ids without a case do nothing.
        switch (v.getId())
        {
        // 插入位置
            case R.id.locatinText:
                // The panel is made visible right after the slide-in animation starts on its
                // button bar.
                animateInPanel(locationButtonBar, locationPanel);
                locationPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.clearLocationButton:
                locationPanel.setVisibility(View.GONE);
                locationText.setText("插入位置");
                if (report != null)
                {
                    // Zero coordinates are the "no location" state, and onReport reloads the
                    // default location when either one is zero.
                    report.setLatitude(0);
                    report.setLongitude(0);
                    report.setAnjianAddr("");
                }
                break;
            case R.id.chooseLocationButton:
            {
                locationPanel.setVisibility(View.GONE);
                Intent intent = new Intent(this, ChooseLocActivity.class);
                if (report != null)
                {
                    String[] loc = new String[3];
                    // Sends the 1E6-scaled coordinates as integer strings, for example 37500000.0
                    // becomes "37500000"; the result returns to onActivityResult under
                    // REQUEST_LOCATE.
                    loc[0] = (int) report.getLatitude() + "";
                    loc[1] = (int) report.getLongitude() + "";
                    loc[2] = report.getAnjianAddr();
                    intent.putExtra("location", loc);
                }
                startActivityForResult(intent, ReportUtil1.REQUEST_LOCATE);
            }
                break;
            case R.id.closeLocationButton:
            {
                animateOutPanel(locationButtonBar, locationPanel);
            }
                break;
            // 选择时间
            case R.id.timeButton:
            {
                // The wheels start at the current date and time; InsertTimeClickListener receives
                // wheelMain when the user confirms, and the cancel button uses
                // ReportIgnoreClickListener.
                View timepickerview = LayoutInflater.from(ReportActivity.this).inflate(R.layout.timer, null);
                WheelMain wheelMain = new WheelMain(timepickerview, true);
                wheelMain.screenheight = PublicInspectApp.getScreenHeight();
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                wheelMain.initDateTimePicker(year, month, day, hour, minute);
                new AlertDialog.Builder(ReportActivity.this).setTitle("选择时间").setView(timepickerview)
                        .setPositiveButton("确定", new InsertTimeClickListener(ReportActivity.this, wheelMain))
                        .setNegativeButton("取消", new ReportIgnoreClickListener(ReportActivity.this)).show();
            }
                break;
        // 上报按钮
            case R.id.reportButton:
            {
                // Checks run in order, and only the first failure shakes its field and shows a
                // toast. The order is: phone empty, phone format, name empty, name shorter than 2
                // characters, content empty, and then, on pageType 1 only, no photo. A
                // one-character name fails the length check.
                boolean canReport = false;
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                // 判断电话是否为空
                if ("".equals(phoneEdit.getText().toString().trim()))
                {
                    phoneEdit.startAnimation(shake); // 开始动画效果
                    Toast.makeText(ReportActivity.this, R.string.telephone_is_empty, Toast.LENGTH_LONG).show();
                }
                // 判断手机号码是否合法
                else if (!RegularExpression.isTeleNo(phoneEdit.getText().toString().trim()))
                {
                    phoneEdit.startAnimation(shake);
                    Toast.makeText(ReportActivity.this, R.string.telephone_is_invalid, Toast.LENGTH_LONG).show();
                }
                else if ("".equals(nameEdit.getText().toString().trim()))
                {
                    nameEdit.startAnimation(shake); // 开始动画效果
                    Toast.makeText(ReportActivity.this, R.string.nickname_is_empty, Toast.LENGTH_LONG).show();
                }
                else if (nameEdit.getText().toString().trim().length() < 2)
                {
                    nameEdit.startAnimation(shake);
                    Toast.makeText(ReportActivity.this, R.string.nickname_is_invalid, Toast.LENGTH_LONG).show();
                }
                else if ("".equals(contentEdit.getText().toString().trim()))
                {
                    contentEdit.startAnimation(shake);
                    Toast.makeText(ReportActivity.this, R.string.contents_is_empty, Toast.LENGTH_LONG).show();
                }
                else if (pageType == TYPE_REPORT && report.getPhotoList().size() == 0)
                {
                    mediaGridContainer.startAnimation(shake);
                    Toast.makeText(ReportActivity.this, R.string.error_hint_addbigpi1, Toast.LENGTH_LONG).show();
                }
                else
                {
                    canReport = true;
                }
                // Exactly one of three confirmations is shown. Missing media files come first.
                // Next is an append prompt, shown when stage is 2 and the photo, sound and video
                // add counts sum above 0. Otherwise the dialog shows the traffic estimate from
                // getMediaSize.
                if (canReport)
                {
                    // 证件号
                    report.setCertificateNO(personalInfo.getCertificateNo());

                    // 上报前,判断用户信息是否相同
                    String user_phone = phoneEdit.getText().toString();// 当前界面输入的电话
                    InfoPersonalDAO user_dao = new InfoPersonalDAO();
                    InfoPersonalBO user_info = user_dao.queryCurinfoPersonal();

                    // Stays empty when no stored record or phone exists, so any non-empty typed
                    // phone then counts as different.
                    String login_phone = "";
                    if (user_info != null && user_info.getTelPhone() != null && !"".equalsIgnoreCase(user_info.getTelPhone()))
                    {
                        login_phone = user_info.getTelPhone();
                    }

                    // 丢失的多媒体
                    int missNum = report.getMissMediaCount();
                    if (missNum > 0)
                    {
                        MessageBox.showMessage(ReportActivity.this, "丢失" + String.valueOf(missNum) + "个多媒体文件,是否继续上报？", new ReportOwner(ReportActivity.this), null);
                    }
                    else if (report.getStage() == 2 && report.getPhotoAddListCount() + report.getSoundAddListCount() + report.getVideoAddListCount() > 0)
                    {
                        MessageBox.showMessage(ReportActivity.this, "是否要追加上报多媒体？", new ReportConfirmClickListener(ReportActivity.this), null);
                    }
                    else
                    {
                        MessageBox.showMessage(ReportActivity.this, "您本次提交问题大约会消耗流量" + report.getMediaSize() + ",是否确认提交？",
                                new ReportCloseClickListener(ReportActivity.this), null);
                    }

                    // Runs in the same click whichever dialog was shown; a phone differing from
                    // the stored one, compared case-insensitively, starts LoginDao.login.
                    if (!(user_phone == null || login_phone == null))
                    {
                        if (!user_phone.equalsIgnoreCase(login_phone))
                        {
                            // 如果不相同,则调用自动登录接口,获得登录信息并保存
                            LoginDao.login(ReportActivity.this);
                        }
                    }
                }
                break;
            }

            // 相册
            case R.id.pickPhotoButton:
            {
                // Each media button first hides the media panel if it is open and then delegates
                // to reportUtil; the picked or captured files come back through onActivityResult.
                if (mediaPanel.getVisibility() == View.VISIBLE)
                {
                    mediaPanel.setVisibility(View.GONE);
                }
                reportUtil.addMedia(ReportActivity.this, 2, 0);
                break;
            }
            // 音频相册
            case R.id.addSoundButton:
            {
                if (mediaPanel.getVisibility() == View.VISIBLE)
                {
                    mediaPanel.setVisibility(View.GONE);
                }
                reportUtil.addSound(ReportActivity.this);
                break;
            }
            // 视频相册
            case R.id.addVideoButton:
            {
                if (mediaPanel.getVisibility() == View.VISIBLE)
                {
                    mediaPanel.setVisibility(View.GONE);
                }
                reportUtil.addMedia(ReportActivity.this, 11, 2);
                break;
            }
            // 相机
            case R.id.takePhotoButton:
            {
                if (mediaPanel.getVisibility() == View.VISIBLE)
                {
                    mediaPanel.setVisibility(View.GONE);
                }
                reportUtil.takePhoto(ReportActivity.this, 1);
                break;
            }
            // 录音,返回一个录音文件
            case R.id.recordSoundButton:
            {
                if (mediaPanel.getVisibility() == View.VISIBLE)
                {
                    mediaPanel.setVisibility(View.GONE);
                }
                reportUtil.recordSound(ReportActivity.this);
            }
                break;
            // 拍视频
            case R.id.takeVideoButton:
            {
                if (mediaPanel.getVisibility() == View.VISIBLE)
                {
                    mediaPanel.setVisibility(View.GONE);
                }
                reportUtil.takeVideo(ReportActivity.this);
                break;
            }
            // 插入位置信息
            case R.id.insertLocationButton:
                new AlertDialog.Builder(this).setMessage("是否插入位置信息到问题描述中？").setPositiveButton("是", new InsertLocationClickListener(this)).setNegativeButton("否", new DismissClickListener(this))
                .create().show();
                break;
            case R.id.addMediaButton:
                showMediaPanel();
                break;
            case R.id.closeMediaButton:
                animateOutPanel(mediaMenuBar, mediaPanel);
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back closes the location panel first, then the media panel, and only then performs the
        // default back, which also pops SelectFragment while it is on the back stack.
        if (locationPanel.getVisibility() == View.VISIBLE)
        {
            locationPanel.setVisibility(View.GONE);
        }
        else if (mediaPanel.getVisibility() == View.VISIBLE)
        {
            mediaPanel.setVisibility(View.GONE);
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * 提交问题
     */
    public void onReport()
    {

        // Copies the form into report, reloads the default location if coordinates are missing,
        // makes sure a unique id exists, then shows a progress dialog and starts the upload.
        report.setNeedDelete(0);// 设置不删除草稿

        // 更新本地保存的记录信息,更新姓名与电话
        SharedPrefTool.setValueArray("SP_USER_INFO", new String[] { "USER_INFO_NAME", "USER_INFO_PHONE" },
                new String[] { nameEdit.getText().toString(), phoneEdit.getText().toString() });

        report.setContent(contentEdit.getText().toString());
        report.setPersonName(nameEdit.getText().toString());
        report.setCellPhone(phoneEdit.getText().toString());
        // 问题类型和问题名称
        report.setSubTypeName(subjectText.getText().toString());
        report.setSubTypeID(subTypeId);
        // The main type comes from static SysConfig fields rather than from this form.
        report.setMainTypeID(SysConfig.mainTypeId);
        report.setMainTypeName(SysConfig.mainTypeName);

        // 地址为空时重新加载默认位置
        if (report.getLatitude() == 0 || report.getLongitude() == 0)
        {
            // Either coordinate equal to exactly 0 counts as missing, for example after
            // clearLocationButton; applyLocation can still leave them at 0 when no location is
            // available.
            applyLocation();
        }
        // 设置是否回复及是否公开
        report.setIsFeedback(feedbackSwitch.isChecked() ? 1 : 0);
        report.setIsPublic(publicSwitch.isChecked() ? 1 : 0);

        // 已有编号且包含当前电话时保留原编号
        if (report.getUniqueID() == null || "".equalsIgnoreCase(report.getUniqueID()))
        {
            // Builds phone + yyMMddHHmmss + a random number padded to 4 digits, e.g. random 42
            // becomes 0042; an 11-digit phone gives 11 + 12 + 4 = 27 characters.
            report.setUniqueID(phoneEdit.getText().toString() + new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + String.format("%04d", new Random().nextInt(10000)));
        }
        else
        {
            // A draft submitted again after the phone changed no longer contains that phone, so it
            // gets a fresh id here.
            if (!report.getUniqueID().contains(phoneEdit.getText().toString()))
            {
                report.setUniqueID(phoneEdit.getText().toString() + new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + String.format("%04d", new Random().nextInt(10000)));
            }
        }

        // 开启上报等待提示界面
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("请稍候...");
        progressDialog.setMessage("正在上报,请稍候...");
        progressDialog.setButton("取消", new ReportDeleteDraftClickListener(ReportActivity.this));
        progressDialog.show();

        // 开始上报
        new ReportDAO().reportALL(report, ReportActivity.this);
    }

    /**
     * 处理多媒体和位置选择的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results other than RESULT_OK are ignored. Any exception inside, including one from a
        // null data intent, is caught and only logged.
        if (resultCode == RESULT_OK)
        {

            try
            {
                // 打开多媒体相册选择照片时返回,拍照后返回
                if (requestCode == 1 || requestCode == 2)
                {
                    reportUtil.addPhotoResult(ReportActivity.this, requestCode, data, report, mediaGrid, mediaGridContainer);
                }
                // 录音后返回,选择音频后返回
                else if (requestCode == 3 || requestCode == 4)
                {
                    reportUtil.addSoundResult(ReportActivity.this, requestCode, data, report, mediaGrid, mediaGridContainer);
                }
                else if (requestCode == 10 || requestCode == 11)
                {
                    reportUtil.addVideoResult(ReportActivity.this, requestCode, data, report, mediaGrid, mediaGridContainer);
                }
                // 问题位置
                else if (requestCode == ReportUtil1.REQUEST_LOCATE)
                {
                    // A delete flag from the location screen resets to the placeholder and the
                    // zero-coordinate state used by clearLocationButton.
                    if (data.getBooleanExtra("delete", false))
                    {
                        locationText.setText("插入位置");
                        report.setLatitude(0);
                        report.setLongitude(0);
                        report.setAnjianAddr("");
                    }
                    else
                    {
                        // 经纬度
                        report.setLatitude(data.getDoubleExtra("latitude", 0) * 1E6);
                        report.setLongitude(data.getDoubleExtra("longtitude", 0) * 1E6);
                        // 地址
                        report.setAnjianAddr(data.getStringExtra("addressDesc"));
                        locationText.setText(data.getStringExtra("addressDesc"));
                        report.setDistrict(data.getStringExtra("district"));
                        report.setStreet(data.getStringExtra("street"));
                    }
                }
            }
            catch (Exception e)
            {
                Logger.error(logTag6, e.getMessage());
            }
        }

    }

    /**
     * 保存提交状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // 暂存BO对象
        outState.putSerializable("reportBO", report);
        // 标记为销毁
        outState.putBoolean("isDisable", true);
        // The helper adds its own state to the same bundle, and restoreInstanceState reads it
        // back.
        reportUtil.saveInstanceState(outState);
    }

    public void popUpSoftInput(EditText editText)
    {
        // Clearing and then requesting focus focuses the field again even if it already had focus;
        // ShowSoftInputRunnable runs 200 ms later.
        editText.clearFocus();
        editText.requestFocus();
        editText.postDelayed(new ShowSoftInputRunnable(this), 200);
    }

    public void showInfImages(PublicReportBO report, int mediaIconId)
    {

        // Appends a type-100 add tile to this.report's video list only when none is present, so
        // repeated calls add no second tile, then binds a new MediaAdapter built from the report
        // argument.
        selectedMediaPosition = 0;
        // 添加多媒体图片
        MultimediaBO item = new MultimediaBO("", 100, true);
        boolean hasAddTile = false;
        for (int i = 0; i < this.report.getVideoList().size(); i++)
        {
            if (this.report.getVideoList().get(i).getType() == 100)
            {
                hasAddTile = true;
            }
        }
        if (!hasAddTile)
        {
            this.report.getVideoList().add(item);
        }
        // The tile is always present by now, so a total of 1 means no real media; on non-report
        // pages the grid container is then hidden. Example: 0 photos, 0 sounds and only the tile
        // give 1.
        if (pageType != TYPE_REPORT
                && this.report.getVideoList().size() + this.report.getSoundList().size() + this.report.getPhotoList().size() == 1) {
            mediaGridContainer.setVisibility(View.GONE);
        }

        // 将多媒体数据传入到适配器中
        mediaAdapter = new MediaAdapter(this, report, mediaIconId);
        mediaGrid.setAdapter(mediaAdapter);
        // ColorDrawable(0) is fully transparent, so the default list selector is not drawn.
        mediaGrid.setSelector(new ColorDrawable(0));
        mediaAdapter.notifyDataSetChanged();

        // 注册单击事件
        mediaGrid.setOnItemClickListener(new OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Counts are read on every tap, so they follow media added or removed after the
                // adapter was bound.
                int photoN = report.getPhotoList().size();
                int soundN = report.getSoundList().size();
                int videoN = report.getVideoList().size();
                selectedMediaPosition = position;
                mediaAdapter.setSelectedPosition(selectedMediaPosition);
                mediaAdapter.notifyDataSetChanged();
                // 点击照片要进入图片查看界面
                if (position < photoN)
                {
                    // A NullPointerException from the lookup or from FileUtil is logged and the
                    // tap has no further effect; the sound and video branches do the same.
                    try
                    {
                        FileUtil.viewPhoto(ReportActivity.this, getReport(ReportActivity.this).getPhotoList().get(position).getFile());
                    }
                    catch (NullPointerException e)
                    {
                        Logger.error(logTag6, "click photo item", e);
                    }
                }
                // 音频文件进入播放器播放
                else if (position < photoN + soundN)
                {
                    int actualPosition = position - photoN;
                    try
                    {
                        FileUtil.playSound(ReportActivity.this, report.getSoundList().get(actualPosition).getFile());
                    }
                    catch (NullPointerException e)
                    {
                        Logger.error(logTag6, "click sound item", e);
                    }
                }
                else if (position < photoN + soundN + videoN)
                {
                    int actualPosition = position - photoN - soundN;
                    try
                    {
                        // Tapping the add tile opens the media panel instead of playing a video.
                        if (getReport(ReportActivity.this).getVideoList().get(actualPosition).getType() == 100)
                        {
                            showMediaPanel();
                        }
                        else
                        {
                            FileUtil.playVideo(ReportActivity.this,
                                    getReport(ReportActivity.this).getVideoList().get(actualPosition).getFile());
                        }
                    }
                    catch (NullPointerException e)
                    {
                        Logger.error(logTag6, "click video item", e);
                    }

                }

            }
        });

    }

    @Override
    protected void onDestroy()
    {
        // 移除右键菜单
        unregisterForContextMenu(mediaGrid);

        // 关闭提交响应
        if (reportResultReceiver != null)
        {
            // Nulling the field after unregistering keeps the receiver from being unregistered a
            // second time.
            unregisterReceiver(reportResultReceiver);
            reportResultReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * These static accessors take the activity as an argument and return its private fields to
     * other classes.
     */
    public static EditText getNameEdit(ReportActivity reportActivity)
    {
        return reportActivity.nameEdit;
    }

    /**
     * 检查图片大小后提交问题
     * 
     * @param reportActivity
     */
    public static void reportWithPhotoCheck(final ReportActivity reportActivity)
    {

        // Stops at the first photo that fails FileUtil.checkFileSize and shows the limit from
        // SysConfig with continue and cancel listeners. onReport runs here only when every photo
        // passes, which includes an empty list.
        for (int i = 0; i < reportActivity.report.getPhotoList().size(); i++)
        {
            if (FileUtil.checkFileSize(reportActivity.report.getPhotoList().get(i).getFile()) == false)
            {
                MessageBox.showMessage(reportActivity, "您选择的单张图片大小超过" + SysConfig.getPhotoLimitSize() + "KB，可能导致上传不成功，请调整相机分辨率。点击“确定”继续上传，点击“取消”放弃上传。", new ReportSubmitClickListener(reportActivity), new ReportNoOpClickListener(
                        reportActivity));
                return;
            }
        }
        // 提交问题
        reportActivity.onReport();
    }

    /**
     * 获取上报信息
     * 
     * @return
     */
    public static PublicReportBO getReport(ReportActivity reportActivity)
    {
        return reportActivity.report;
    }

    /**
     * @return successMessage
     */
    public static String getSuccessMessage(ReportActivity reportActivity)
    {
        return reportActivity.successMessage;
    }

    @Override
    public void setSubTypeId(String subTypeId)
    {
        // Called by SelectFragment through TypeSelectListener; the value is sent with the next
        // onReport.
        this.subTypeId = subTypeId;
    }

    private void animateInPanel(final ViewGroup viewToAnimateIn, final ViewGroup parentPanel) {
        // The listener is attached just after startAnimation and receives the parent panel, not
        // the view being animated; animateOutPanel below does the same with the slide-out
        // animation.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
        viewToAnimateIn.startAnimation(anim);
        anim.setAnimationListener(new ShowViewAnimationListener(this, parentPanel));
    }

    private void animateOutPanel(final ViewGroup viewToAnimateOut, final ViewGroup parentPanel) {
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_down_out);
        viewToAnimateOut.startAnimation(anim);
        anim.setAnimationListener(new HideViewAnimationListener(this, parentPanel));
    }

    final void showMediaPanel() {
        // Unlike the close path, the panel is made visible at once instead of after the animation.
        animateInPanel(mediaMenuBar, mediaPanel);
        mediaPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // On each touch-down, hides the keyboard when the focused view is an EditText and the
        // touch lands outside its rectangle; every event is still passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View v = getCurrentFocus();
            boolean isOutEditText = false;
            if (v != null && v instanceof EditText)
            {
                int[] l = { 0, 0 };
                v.getLocationInWindow(l);
                int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
                // Comparisons are strict, so a touch exactly on an edge counts as outside.
                // Example: left 20 and width 300 give right 320, so x = 320 hides the keyboard.
                if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom)
                {
                    // 点击的是输入框区域，保留点击EditText的事件
                    isOutEditText = false;
                }
                else
                {
                    isOutEditText = true;
                }
            }
            else
            {
                isOutEditText = false;
            }

            if (isOutEditText)
            {
                // v is non-null here, because isOutEditText is set true only in the branch that
                // checked v.
                IBinder token = v.getWindowToken();
                if (token != null)
                {
                    InputMethodManager mtManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    mtManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
