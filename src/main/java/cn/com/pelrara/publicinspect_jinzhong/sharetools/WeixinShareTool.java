/*
 * Builds WeChat SDK share requests for text, images and web pages and hands them to an IWXAPI
 * instance created on first use. Each send method wraps its payload in a WXMediaMessage and, where
 * an image is involved, attaches a 100x100 PNG thumbnail. It then stamps a transaction id from the
 * current time and passes the request to sendReq. The interface methods fix the request scene at
 * 0, while overloads taking an int type put that value in the scene. Missing files and unsupported
 * media are reported with a short toast built on mContext.
 */
package cn.com.pelrara.publicinspect_jinzhong.sharetools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.home.NewsDetailActivity;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * #微信分享接口 #
 */
public class WeixinShareTool implements IShareTools {

	/**
	 * Created on the first getAPI call and reused afterwards, so every method goes through getAPI
	 * rather than reading this field.
	 */
	private IWXAPI api = null;
	public Context mContext = null;
	public Boolean mIsAuth = false;

	public WeixinShareTool(Context context) {
		mContext = context;
	}

	public IWXAPI getAPI() {
		if (api == null)
			api = WXAPIFactory.createWXAPI(mContext, "YOUR_WEIXIN_APP_ID", false);
		return api;
	}

	@Override
	public Boolean auth() {
		// Requests authorisation with the post_timeline scope; the result only reports whether
		// sendReq accepted the request.
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "post_timeline";
		req.state = "none";

		return getAPI().sendReq(req) ? true : false;
	}

	@Override
	public Boolean register() {
		// Registers the same app id string that getAPI passes to createWXAPI.
		return getAPI().registerApp("YOUR_WEIXIN_APP_ID") ? true : false;
	}

	// 本工作类中的实现方法始

	private static Boolean isNotEmpty(String p_str) {
		// Null and the empty string both count as empty; a whitespace-only string counts as not
		// empty.
		Boolean ret = false;
		if ((p_str != null) && (!p_str.equals(""))) {
			ret = true;
		} else {
			ret = false;
		}
		return ret;
	}

	private static String buildTransactionId(String type) {
		// The id is the type followed by the millisecond clock, e.g. "img" at 12345 ms gives
		// "img12345"; a null type yields only the digits.
		if (type == null)
			return String.valueOf(System.currentTimeMillis());

		return type + System.currentTimeMillis();
	}

	private static byte[] toThumbBytes(Bitmap bmp) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect. The bitmap is recycled here, so
		// callers must not use the bitmap they passed after this call.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		bmp.recycle();
		byte[] result = out.toByteArray();
		try {
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	// 下面实现本接口提供的方法

	@Override
	public Boolean sendText(String msg, String descritpion, String title) {

		Boolean ret = false;

		// Null or empty text sends nothing and returns false.
		if (isNotEmpty(msg)) {
			WXTextObject textObj = new WXTextObject();
			textObj.text = msg;

			WXMediaMessage msgObj = new WXMediaMessage();
			msgObj.mediaObject = textObj;
			msgObj.description = descritpion;

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransactionId("text");
			req.message = msgObj;
			req.scene = 0;

			if (getAPI().sendReq(req)) {
				ret = true;
			}
		}

		return ret;
	}
	
	/**
	 * Same as sendText except that the caller chooses the request scene through type.
	 */
	public Boolean sendTextNew(String msg, String descritpion, String title, int type) {

		Boolean ret = false;

		if (isNotEmpty(msg)) {
			WXTextObject textObj = new WXTextObject();
			textObj.text = msg;

			WXMediaMessage msgObj = new WXMediaMessage();
			msgObj.mediaObject = textObj;
			msgObj.description = descritpion;

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransactionId("text");
			req.message = msgObj;
			req.scene = type;

			if (getAPI().sendReq(req)) {
				ret = true;
			}
		}

		return ret;
	}

	@Override
	public Boolean sendAudio(String msg, String descritpion, String title) {
		String info = "发送audio文件暂时未开放";
		showToast(info);
		return false;
	}

	@Override
	public Boolean sendVideo(String msg, String descritpion, String title) {
		String info = "发送audio文件暂时未开放";
		showToast(info);
		return false;
	}

	public boolean sendWebPage(String p_cWebUrl, String p_cPicPath,
			String description, String title) {
		boolean ret = false;

		// A null or empty picture path returns false silently, and a path to a missing file shows
		// a toast and returns false.
		if (isNotEmpty(p_cPicPath)) {
			if (!(new File(p_cPicPath).exists())) {
				String info = "文件不存在: " + p_cPicPath;
				showToast(info);
			} else {
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = p_cWebUrl;

				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = title;
				msg.description = description;

				// The image is decoded in full and scaled to 100x100 for the thumbnail. The
				// decoded original is recycled only after toThumbBytes has encoded and recycled
				// the scaled copy.
				Bitmap thumb = BitmapFactory.decodeFile(p_cPicPath);
				Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
				msg.thumbData = toThumbBytes(thumbBmp);
				thumb.recycle();

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = "webpage"
						+ String.valueOf(System.currentTimeMillis());
				req.message = msg;
				req.scene = 0;
				getAPI().sendReq(req);
				// Once the file exists, true is returned whatever sendReq reports.
				ret = true;
			}
		}
		return ret;
	}

	private void showToast(String info) {
		Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
	}

	@Override
	public Boolean sendPic(String filePath, String description, String title) {
		Boolean ret = false;

		// An empty path returns false with no toast, and a missing file shows a toast and returns
		// false before anything is decoded.
		if (isNotEmpty(filePath)) {
			if (!(new File(filePath).exists())) {
				String info = "对不起,所分享的图片文件不存在";
				showToast(info);
				return false;
			}

			WXImageObject imageObj = new WXImageObject();
			// The full image travels by file path; only the scaled thumbnail is embedded as bytes.
			imageObj.setImagePath(filePath);

			WXMediaMessage msgObj = new WXMediaMessage();
			msgObj.mediaObject = imageObj;
			msgObj.description = description;
			msgObj.title = title;

			Bitmap bmp = BitmapFactory.decodeFile(filePath);
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);

			msgObj.thumbData = toThumbBytes(thumbBmp);
			bmp.recycle();

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransactionId("img");
			req.message = msgObj;

			req.scene = 0;

			if (getAPI().sendReq(req)) {
				ret = true;
			}
		}

		return ret;
	}

	/**
	 * Same flow as the interface sendPic, but the type argument becomes the request scene instead
	 * of 0.
	 */
	public Boolean sendPic(String filePath, String description, String title,
			int type) {
		Boolean ret = false;

		if (isNotEmpty(filePath)) {
			if (!(new File(filePath).exists())) {
				String info = "对不起,所分享的图片文件不存在";
				showToast(info);
				return false;
			}

			WXImageObject imageObj = new WXImageObject();
			imageObj.setImagePath(filePath);

			WXMediaMessage msgObj = new WXMediaMessage();
			msgObj.mediaObject = imageObj;
			msgObj.description = description;
			msgObj.title = title;

			Bitmap bmp = BitmapFactory.decodeFile(filePath);
			Bitmap titleBmp = NewsDetailActivity.TITLE_BITMAP;
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
			thumbBmp.getByteCount();
			msgObj.thumbData = toThumbBytes(thumbBmp);
			bmp.recycle();

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransactionId("img");
			req.message = msgObj;

			req.scene = type;

			if (getAPI().sendReq(req)) {
				ret = true;
			}
		}

		return ret;
	}

	public Boolean sendPicByBitmap(Bitmap bitmap, String description,
			String title, int type) {
		// The image data comes from the bitmap itself rather than from a file path, so no file
		// check is made.
		WXImageObject imageObj = new WXImageObject(bitmap);

		WXMediaMessage msgObj = new WXMediaMessage();
		msgObj.mediaObject = imageObj;
		msgObj.description = description;
		msgObj.title = title;

		msgObj.thumbData = toThumbBytes(Bitmap.createScaledBitmap(bitmap, 100,
				100, true));

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransactionId("img");
		req.message = msgObj;

		req.scene = type;

		if (getAPI().sendReq(req)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public Boolean isAuth() {
		return mIsAuth;
	}

}
