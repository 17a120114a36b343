/*
 * Posts a text-only status to the same Sohu Weibo upload endpoint used for pictures, as a
 * multipart POST with a single status part. Credentials come from the sohu_account_setting
 * preferences and are set for preemptive authentication on the tool's shared HttpClient.
 */
package cn.com.pelrara.publicinspect;

import android.content.SharedPreferences;

import cn.com.pelrara.publicinspect_jinzhong.sharetools.SohuShareTool;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

public final class SohuPostTextTask implements Runnable{

	final SohuShareTool tool;
 public SohuPostTextTask(SohuShareTool tool) {
	  this.tool = tool;
   }


     //发表文字微博
     @Override
     public final void run(){
     	String strMsg = tool.mMsg;
     	// Unlike the picture task there is no account check; missing values fall back to the empty
     	// defaults and are sent as they are.
     	SharedPreferences setting = tool.mContext.getSharedPreferences("sohu_account_setting", 0);
     	
     	tool.mHttpClient.getParams().setAuthenticationPreemptive(true); //设置认证方法
     	tool.mHttpClient.getState().setCredentials
     	(new AuthScope("api.t.sohu.com", 80, AuthScope.ANY_REALM),                 
     			new UsernamePasswordCredentials(setting.getString("sohu_user_name", ""), setting.getString("sohu_password", "")));
     	
     	
     	PostMethod method = new PostMethod("http://api.t.sohu.com/statuses/upload.xml");
     	method.setDoAuthentication(true);                   
     	
     	String strSend = null;
     	try {
     		// The text is URL-encoded with UTF-8 before it becomes the status part.
     		strSend = URLEncoder.encode(strMsg, "UTF-8");
     	} catch (UnsupportedEncodingException e1) {
     		return;
     	}
     	
     	Part[] parts = {new StringPart("status", strSend)};                                                 
     	
     	method.setRequestEntity(new MultipartRequestEntity(parts, method.getParams()));
     	
     	// Any failure here, like the encoding failure above, ends the task without showing a
     	// message.
     	try {
     		tool.mHttpClient.executeMethod(method);
     	} catch (HttpException e) {
     		return;
     	} catch (IOException e) {
     		return;
     	}
     	
     	method.releaseConnection();
     }
 }
