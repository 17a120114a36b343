/*
 * Receives the outcome of Tencent Weibo single sign-on for a QQShareTool. When the client is not
 * installed or its version does not match, the listener shows a toast and opens QQAuthActivity as
 * the fallback. A failure clears the tool's authPassed flag. A success saves the token details to
 * persistent storage and then sets the flag. Toasts and activity launches use the tool's context,
 * while storage uses the context passed to the constructor.
 */
package cn.com.pelrara.publicinspect;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.sharetools.QQAuthActivity;
import cn.com.pelrara.publicinspect_jinzhong.sharetools.QQShareTool;

import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.sso.OnAuthListener;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;

public final class QQShareAuthListener implements OnAuthListener{
	 final QQShareTool tool;
	 final Context context;
	 public QQShareAuthListener(QQShareTool tool,Context context) {
     this.tool=tool; 
	 this. context= context;
	}
	
	@Override
	public final void onWeiBoNotInstalled()
	{
		Toast.makeText( tool.mContext, "没有安装腾讯微博客户端", 1000).show();
		
		Intent intent = new Intent(tool.mContext, QQAuthActivity.class);
		tool.mContext.startActivity(intent);		
	}
	
	@Override
	public final void onWeiboVersionMisMatch()
	{
		Toast.makeText( tool.mContext, "腾讯微博版本不对应", 1000).show();
		
		Intent intent = new Intent(tool.mContext, QQAuthActivity.class);
		tool.mContext.startActivity(intent);
	}

	//用户取消授权或者验证失败
	@Override
	public final void onAuthFail(int result, String err)
	{
		Toast.makeText(tool.mContext,"鉴权失败 : " + result, 1000).show();
		
		tool.authPassed = false;
	}
	
	//验证通过
	@Override
	public final void onAuthPassed(String nike, WeiboToken token)
	{
		Toast.makeText(tool.mContext, "鉴权成功", 1000).show();
		
		// All token values are written first, and authPassed turns true only after the last write.
		Util.saveSharePersistent(context, "ACCESS_TOKEN", token.accessToken); //保存accessToken
		Util.saveSharePersistent(context, "EXPIRES_IN", String.valueOf(token.expiresIn));//保存过期时间
		Util.saveSharePersistent(context, "OPEN_ID", token.openID);//保存授权用户的openid
		Util.saveSharePersistent(context, "REFRESH_TOKEN", "");
		Util.saveSharePersistent(context, "CLIENT_ID", Util.getConfig().getProperty("APP_KEY"));
		// The time is stored in seconds, so a clock reading of 1234567890 ms is saved as
		// "1234567".
		Util.saveSharePersistent(context, "AUTHORIZETIME", String.valueOf(System.currentTimeMillis()/1000l));
		 
		tool.authPassed = true;
	}
}
