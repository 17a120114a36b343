/*
 * Handles the Sina Weibo OAuth result for a SinaShareTool. A completed login carries either an
 * authorization code or an access token with its expiry. A code is only acknowledged with a toast.
 * A token becomes the static SinaShareTool.mAccessToken, which all tool instances share, and if it
 * is still valid it is saved through AccessTokenKeeper. The error, cancel and exception callbacks
 * only show a long toast on the application context.
 */
package cn.com.pelrara.publicinspect;

import android.os.Bundle;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.sharetools.SinaShareTool;
import cn.com.pelrara.publicinspect_jinzhong.sharetools.SinaShareTool.AccessTokenKeeper;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SinaAuthListener implements WeiboAuthListener {
     final SinaShareTool tool;

	public SinaAuthListener(SinaShareTool tool) {
		this.tool = tool;
	}
        
        @Override
        public final void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            String code = values.getString("code");
           
            // A code response ends here: no token is built, and mAccessToken keeps its earlier
            // value.
            if (code != null) {
            	Toast.makeText(
            			tool.mContext,
                        "认证code成功", 
                        Toast.LENGTH_SHORT
                ).show();
            	return;
            }
            
            String token = values.getString("access_token");
            String expires_in = values.getString("expires_in");
            // Both values are read as strings, and the token is assigned before the validity
            // check, so an invalid token also replaces the previous one.
            SinaShareTool.mAccessToken = new Oauth2AccessToken(token, expires_in);
            
            // Only a valid session is saved and announced; an invalid one produces no message.
            if (SinaShareTool.mAccessToken.isSessionValid()) {
                // 格式化 Token 过期时间
            	SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            	format.format(new Date(SinaShareTool.mAccessToken.getExpiresTime()));
                
                // 保存 Token 到 SharedPreferences
            	AccessTokenKeeper.keepAccessToken(tool.mContext, SinaShareTool.mAccessToken);
            	
           Toast.makeText(
                	 tool.mContext,
                "认证成功", 
                Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        public final void onError(WeiboDialogError e) {
            Toast.makeText(tool.mContext.getApplicationContext(), "Auth error : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public final void onCancel() {
            Toast.makeText(tool.mContext.getApplicationContext(), "Auth cancel", Toast.LENGTH_LONG).show();
        }

        @Override
        public final void onWeiboException(WeiboException e) {
            Toast.makeText(tool.mContext.getApplicationContext(), "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }
