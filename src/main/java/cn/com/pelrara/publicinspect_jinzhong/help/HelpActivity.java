package cn.com.pelrara.publicinspect_jinzhong.help;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.HelpChromeClient;
import cn.com.pelrara.publicinspect.HelpExitClickListener;
import cn.com.pelrara.publicinspect.HelpWebViewClient;
import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.update.UpdateBusiness;
import cn.com.pelrara.publicinspect_jinzhong.util.FileUtil;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.MessageBox;
import cn.com.pelrara.publicinspect_jinzhong.util.Zip;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;

import java.io.File;

/**
 * 功能：系统帮助. <br>
 * 类属性：public <br>
 */
public class HelpActivity extends BaseActivity {

	/**
	 * 帮助文件类型: 操作手册.
	 */
	public static final String HELP_TYPE_NORMAL = "USE_EXPLAIN";

	/**
	 * 帮助文件类型: 积分奖励帮助文件.
	 */
	public static final String HELP_TYPE_SCORE = "1";

	/**
	 * 帮助文件类型: 管理范围.
	 */
	public static final String HELP_TYPE_MANAGE = "2";

	/**
	 * 帮助文件类型: 垃圾分类.
	 */
	public static final String HELP_RUBISH_TYPE = "3";

	/**
	 * 帮助文件类型: 智能物回.
	 */
	public static final String HELP_RUBISH_RECOVER = "4";

	/**
	 * 帮助文件类型: 垃圾气力收集.
	 */
	public static final String HELP_RUBISH_QILI = "5";

	/**
	 * 帮助文件类型: 企业文化.
	 */
	public static final String HELP_TYPE_CULTURE = "USE_CULTURE";

	/**
	 * 帮助文件类型: 工作流程.
	 */
	public static final String HELP_TYPE_WORK = "USE_WORK";
	private WebView webView;

	private String title;

	private String helpType = HELP_TYPE_NORMAL;

	private int count = 0;

	/**
	 * 创建Activity. <br>
	 * 
	 * @param savedInstanceState
	 *            Activity被停靠时，保存的状态信息 <br>
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {

			// Window features must be requested before setContentView below, or the framework
			// throws; the progress indicators are turned on here so they can show while the page
			// loads.
			this.getWindow().requestFeature(Window.FEATURE_PROGRESS);
			requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
			getWindow().setFeatureInt(Window.FEATURE_INDETERMINATE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
			setProgressBarVisibility(true);
			setProgressBarIndeterminateVisibility(true);

			this.setContentView(R.layout.help);
			Logger.debug("[HelpActivity]", "Create HelpActivity");
			// A missing extra gives null, so the check below restores the manual as the default; a
			// value that matches no branch below leaves strFile empty and title unset.
			helpType = this.getIntent().getStringExtra("helpType");
			if (helpType == null) {
				helpType = HELP_TYPE_NORMAL;
			}
			Button exitButton = (Button) findViewById(R.id.exitButton);
			TextView titleText = (TextView) findViewById(R.id.helpTitle);
			exitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});

			webView = (WebView) findViewById(R.id.webViewHelp);
			// Page events go to these two clients, which both receive this activity; JavaScript is
			// enabled so scripts in the help pages can run.
			webView.setWebViewClient(new HelpWebViewClient(HelpActivity.this));
			webView.setWebChromeClient(new HelpChromeClient(HelpActivity.this));
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setNeedInitialFocus(false);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

			// Each type maps to a path constant from Directory; the culture branch sets only a
			// title and leaves the path empty.
			String strFile = "";
			if (HELP_TYPE_NORMAL.equals(helpType)) {
				strFile = Directory.FILE_HELP.toString();
				title = "操作手册";
			} else if (HELP_TYPE_SCORE.equals(helpType)) {
				strFile = Directory.FILE_HELP_SCORE.toString();
				title = "积分奖励";
			} else if (HELP_TYPE_MANAGE.equals(helpType)) {
				strFile = Directory.FILE_HELP_MANAGE.toString();
				title = "受理范围";
			}
			// 垃圾分类.
			else if (HELP_RUBISH_TYPE.equals(helpType)) {
				strFile = Directory.FILE_HELP_RUBISH_TYPE.toString();
				title = "垃圾分类";
			}
			// 智能物回.
			else if (HELP_RUBISH_RECOVER.equals(helpType)) {
				strFile = Directory.FILE_HELP_RUBISH_RECOVER.toString();
				title = "智能物回";
			}
			// 垃圾气力收集.
			else if (HELP_RUBISH_QILI.equals(helpType)) {
				strFile = Directory.FILE_HELP_RUBISH_QILI.toString();
				title = "垃圾气力收集";
			}

			// 企业文化.
			else if (HELP_TYPE_CULTURE.equals(helpType)) {
				title = "企业文化";
				strFile = "";
			}

			// 工作流程.
			else if (HELP_TYPE_WORK.equals(helpType)) {
				strFile = Directory.FILE_HELP_WORK.toString();
				title = "工作流程";
			}

			String versionName = UpdateBusiness.getVersionName(this);
			titleText.setText(title);
			Logger.debug("[HelpActivity]", "文件路径：strFile=" + strFile);
			// 帮助文件不存在或为特定版本号时，利用压缩包重新生成帮助文件.
			if (!new File(strFile).exists() || (versionName != null && (versionName.equals("V1.2.34") || versionName.equals("V1.2.35")))) {
				try {
					// Unzipping and deleting happen only when the asset copy reports success, and
					// the archive is removed afterwards so only the extracted files stay in the
					// root directory; any failure is logged and execution goes on to the existence
					// check below.
					if (FileUtil.copyAssetToSDCard(getAssets(), "help.zip", Directory.ROOT_PATH + "help.zip")) {
						Zip.unZip(Directory.ROOT_PATH + "help.zip", Directory.ROOT_PATH.toString(), true);
						new File(Directory.ROOT_PATH + "help.zip").delete();
					}
				} catch (Exception ex) {
					Logger.error("[HelpActivity]", "系统帮助加载失败. strFile=" + strFile, ex);
				}
			}
			Logger.debug("[HelpActivity]", "strFile:" + strFile);
			// The file is checked again because extraction may have failed or may not have
			// produced this file.
			if (new File(strFile).exists()) {
				String url = "file://" + strFile;
				webView.loadUrl(url);
			}
			// 不存在需要确认
			else {
				MessageBox.showMessage(HelpActivity.this, "加载系统帮助失败, 可退出并重新登录后再次尝试.", new HelpExitClickListener(this));
			}

		} catch (Exception ex) {
			// Any exception during setup is only logged, so the activity stays open with whatever
			// views were already configured.
			Logger.error("[HelpActivity]", "加载系统帮助失败: " + ex.getMessage(), ex);
		}
	}

	/**
	 * 监控/拦截/屏蔽系统的按键事件. WEB页面按后退键时，并不退出Activity，而会返回前一网页，当退回到首页时，
	 * 再按后退键时，才自然退出了。 <br>
	 * 
	 * @param keyCode
	 *            获取当前点击键的唯一的编号 <br>
	 * @param event
	 *            封装了一切当前的按键事件 <br>
	 * @return boolean if true,屏蔽此事件.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 重写onKeyDown，捕获手机的后退按键
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Logger.debug("[HelpActivity]", "Deal with BACK message");
			// Back steps through web history. At history index 0, or with empty history, the
			// key goes to super, which normally closes the activity.
			WebBackForwardList webBackForwadList = webView.copyBackForwardList();
			// When a history list exists and the current entry is not the first, the WebView goes
			// back one page and the key is consumed.
			if (webBackForwadList != null) {
				// 已经到达最后一页，直接退出
				if (webBackForwadList.getCurrentIndex() == 0
						|| webBackForwadList.getSize() == 0)
					break;
				webView.goBack();
				result = true;
			}
			break;
		}

		// Keys other than Back, and Back on the first page, are passed to the default handling.
		if (!result)
			return super.onKeyDown(keyCode, event);

		return true;
	}
}
