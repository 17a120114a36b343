/*
 * Shares a case. It shows the text from the ShareBO passed in the intent and the first picture,
 * and sends them through one of four share targets. If the first picture path does not exist but a
 * URL is listed, MediaDownloadTask downloads the first URL to that path, and listeners built on
 * this activity handle success or failure. Tapping a target builds the matching IShareTools and
 * registers it. It then sends the picture with the text if the file exists at tap time, and only
 * the text otherwise.
 */
package cn.com.pelrara.publicinspect_jinzhong.share;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.ShareDownloadFailListener;
import cn.com.pelrara.publicinspect.ShareDownloadSuccessListener;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MediaDownloadTask;
import cn.com.pelrara.publicinspect_jinzhong.sharetools.IShareTools;
import cn.com.pelrara.publicinspect_jinzhong.sharetools.ShareToolsFactory;

import java.io.File;

/**
 * 分享案件: 显示案件图片和文字, 选择新浪微博、腾讯微博、搜狐微博或微信分享
 */
public class ShareActivity extends Activity implements View.OnClickListener {

	public ShareBO shareContent;
	private ImageView picView;

	public static ImageView getPicView(ShareActivity activity) {
		return activity.picView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		// The "ShareBO" extra is required, because its content and lists are read below without
		// null checks.
		shareContent = (ShareBO) getIntent().getSerializableExtra("ShareBO");
		picView = (ImageView) findViewById(R.id.share_pic);
		((TextView) findViewById(R.id.share_content)).setText(shareContent.getContent());
		findViewById(R.id.share_back).setOnClickListener(this);
		findViewById(R.id.share_sina).setOnClickListener(this);
		findViewById(R.id.share_qq).setOnClickListener(this);
		findViewById(R.id.share_sohu).setOnClickListener(this);
		findViewById(R.id.share_weixin).setOnClickListener(this);
		if (shareContent.getPicList().size() > 0) {
			// Only the first picture and the first URL are used, and the first URL is saved to the
			// first picture path, so the two lists pair up by index.
			String path = shareContent.getPicList().get(0);
			if (new File(path).exists()) {
				picView.setImageBitmap(BitmapFactory.decodeFile(path));
			} else if (shareContent.getUrlList().size() > 0) {
				MediaDownloadTask task = new MediaDownloadTask(this);
				task.setPreViewTitle("正在下载图片");
				task.setOnDownloadSuccessListener(new ShareDownloadSuccessListener(this));
				task.setOnDownloadFailListener(new ShareDownloadFailListener(this));
				task.execute(shareContent.getUrlList().get(0), path);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int type;
		switch (v.getId()) {
		case R.id.share_sina:
			type = ShareToolsFactory.TYPE_SINA;
			break;
		case R.id.share_qq:
			type = ShareToolsFactory.TYPE_QQ;
			break;
		case R.id.share_sohu:
			type = ShareToolsFactory.TYPE_SOHU;
			break;
		case R.id.share_weixin:
			type = ShareToolsFactory.TYPE_WEIXIN;
			break;
		// Of the five buttons wired to this listener, only share_back reaches this branch, and it
		// closes the screen.
		default:
			finish();
			return;
		}
		IShareTools tool = ShareToolsFactory.createShareTools(this, type);
		tool.register();
		String title = getString(R.string.share_title);
		// The existence check is repeated at tap time, so a picture downloaded after onCreate is
		// still sent.
		if (shareContent.getPicList().size() > 0 && new File(shareContent.getPicList().get(0)).exists())
			tool.sendPic(shareContent.getPicList().get(0), shareContent.getContent(), title);
		else
			tool.sendText(shareContent.getContent(), shareContent.getContent(), title);
	}
}
