/*
 * Loads a payment member page into a WebView on a screen with a back button, title and progress
 * bar. onCreate builds the views, installs WebWaterViewClient with JavaScript enabled and starts
 * WebWaterLoadTask with this activity. fetchMemberPage is the static entry to loadMemberHtml,
 * which fetches the page HTML over HTTPS and hides its top table. The static getters hand the
 * views to code outside the class, and onDestroy cancels the load task.
 */
package cn.com.pelrara.publicinspect_jinzhong.website;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.WebWaterLoadTask;
import cn.com.pelrara.publicinspect.WebWaterViewClient;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.ParserTool;
import cn.com.pelrara.publicinspect_jinzhong.util.ReadPageByURL;
import cn.com.pelrara.publicinspect_jinzhong.widget.ProgressBarWithText;

/**
 * 水费缴纳界面，读取水费缴纳页面的内容，并修改其中的布局。
 */
public class WebWaterActivity extends Activity {
	
	private String pm25Url = "http://m.cnpm25.cn/pm/nanchang.html";
	
	
	/**
	 * Default page address, used only when the "setting" preferences have no "water_url" value.
	 */
	private String memberMenuUrl = "https://www.jft.net.cn:4433/NewMember/memberAct/memberAction/Member/newmenu.jsp?urlAction=4&payAreaId=0791";
	private String orderUrl = "https://www.jft.net.cn:4433/NewMember/memberAct/memberAction/Member/newmenu.jsp?urlAction=3&t=1445410000541";
	private String accountUrl = "https://www.jft.net.cn:4433/NewMember/memberAct/memberAction/Member/newmenu.jsp?urlAction=5&t=1445410016333";
	
	private Button backButton;
	private TextView titleView;
	private ProgressBarWithText progressBar;
	private WebView webView;
	private ViewGroup container;
	private AsyncTask<Void, Void, String> loadTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_water);
		container = (ViewGroup) findViewById(R.id.container);
		backButton = (Button) findViewById(R.id.backButton);
		progressBar = (ProgressBarWithText) findViewById(R.id.progressBar);
		titleView = (TextView) findViewById(R.id.title);
		webView = (WebView) findViewById(R.id.web_view);
		webView.setWebViewClient(new WebWaterViewClient(
				WebWaterActivity.this));
		webView.getSettings().setJavaScriptEnabled(true);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebWaterActivity.this.finish();
			}
		});
		loadTask = new WebWaterLoadTask(WebWaterActivity.this);
		loadTask.execute();
	}


	/**
	 * Static bridge so code outside the class can run the private loadMemberHtml.
	 */
	public static String fetchMemberPage(WebWaterActivity activity) {
		return activity.loadMemberHtml();
	}

	private String loadMemberHtml() {
		String html = null;
		try {
			// The "water_url" preference, when set, overrides memberMenuUrl.
			html = new ReadPageByURL().GetHttps(getSharedPreferences("setting", 0).getString("water_url", memberMenuUrl));
			if (html != null) {
				// Rewrites the topTable id attribute to carry an inline display:none style, so
				// that element is hidden when the HTML is shown.
				html = ParserTool.replace("id=\"topTable\"",
						"id=\"topTable\" style=\"display:none;\"", html);
			}
		} catch (Exception e) {
			// Any failure, whether in the fetch or the rewrite, makes the method return null.
			Logger.warn("[WebWaterActivity]", e.toString());
			html = null;
		}
		return html;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Passing true also interrupts the task's thread if it is running.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	public static TextView getTitleView(WebWaterActivity activity) {
		return activity.titleView;
	}

	public static ProgressBarWithText getProgressBar(WebWaterActivity activity) {
		return activity.progressBar;
	}

	public static ViewGroup getContainer(WebWaterActivity activity) {
		return activity.container;
	}

	public static WebView getWebView(WebWaterActivity activity) {
		return activity.webView;
	}
}
