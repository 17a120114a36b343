/*
 * Sohu Weibo channel with no authorization step. sendText and sendPic copy their text and picture
 * path into public fields, then start a background thread whose task receives this instance.
 * showMessage posts toasts through the handler made in the constructor, so those threads can call
 * it. An optional proxy from the "setting" preferences is applied to the shared HttpClient.
 */
package cn.com.pelrara.publicinspect_jinzhong.sharetools;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.SohuPostPicTask;
import cn.com.pelrara.publicinspect.SohuPostTextTask;
import cn.com.pelrara.publicinspect.SohuShareHandler;

import org.apache.commons.httpclient.HttpClient;

/**
 * #搜狐微博分享接口 #
 */
public class SohuShareTool implements IShareTools {

	public Context mContext = null;
	public String mMsg = "";
	/** 相对于外部存储根目录的图片路径 */
	public String mPicPath = "";
	public HttpClient mHttpClient = new HttpClient();
	private Handler handler;

	public SohuShareTool(Context context) {
		mContext = context;
		handler = new SohuShareHandler(this);
		// 设置 "setting"/"sohu_proxy" (host:port) 时经该代理发送
		String proxy = context.getSharedPreferences("setting", 0).getString("sohu_proxy", "");
		int colon = proxy.lastIndexOf(':');
		if (colon > 0) {
			try {
				mHttpClient.getHostConfiguration().setProxy(proxy.substring(0, colon), Integer.parseInt(proxy.substring(colon + 1)));
			} catch (NumberFormatException e) {
				// 端口无效时不使用代理
			}
		}
	}

	public static Handler getHandler(SohuShareTool tool) {
		return tool.handler;
	}

	public void showMessage(final String msg) {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public Boolean auth() {
		// auth, register and isAuth all report true, so senders never wait on a login here.
		return true;
	}

	@Override
	public Boolean register() {
		return true;
	}

	@Override
	public Boolean isAuth() {
		return true;
	}

	@Override
	public Boolean sendText(String msg, String descritpion, String title) {
		// The field is set before the thread starts, because the task reads the message from this
		// instance.
		mMsg = msg;
		new Thread(new SohuPostTextTask(this)).start();
		return true;
	}

	@Override
	public Boolean sendAudio(String msg, String descritpion, String title) {
		showMessage("发送audio文件暂时未开放");
		return false;
	}

	@Override
	public Boolean sendVideo(String msg, String descritpion, String title) {
		showMessage("发送video文件暂时未开放");
		return false;
	}

	@Override
	public Boolean sendPic(String filePath, String description, String title) {
		mMsg = description;
		String root = Environment.getExternalStorageDirectory().getPath();
		// With root "/mnt/sdcard", "/mnt/sdcard/a.jpg" becomes "/a.jpg"; paths outside the root
		// are kept whole.
		mPicPath = filePath.startsWith(root) ? filePath.substring(root.length()) : filePath;
		new Thread(new SohuPostPicTask(this)).start();
		return true;
	}
}
