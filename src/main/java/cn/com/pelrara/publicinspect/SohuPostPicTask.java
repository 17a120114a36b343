/*
 * Posts a status with a picture to the Sohu Weibo upload endpoint as a multipart HTTP POST, using
 * the account name and password saved in the sohu_account_setting preferences. The text comes from
 * tool.mMsg, and the file comes from tool.mPicPath under external storage. Credentials are set for
 * preemptive authentication on the tool's shared HttpClient. A missing account is reported by a
 * Message sent to the tool's handler, while some later failures go through tool.showMessage.
 */
package cn.com.pelrara.publicinspect;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

import cn.com.pelrara.publicinspect_jinzhong.sharetools.SohuShareTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

public final class SohuPostPicTask implements Runnable{

	final SohuShareTool tool;
		 public SohuPostPicTask(SohuShareTool tool) {
			  this.tool = tool;
		   }


	 //发表带图微博
	 @Override
	 public final void run() {
		  
	 	SharedPreferences setting = tool.mContext.getSharedPreferences("sohu_account_setting", 0);
	 	String username = setting.getString("sohu_user_name", "");
	 	String pwd = setting.getString("sohu_password", "");
	 	// The prompt is sent only when both values are empty; if either one is set, the upload is
	 	// attempted.
	 	if (username.equals("") && pwd.equals(""))
	 	{
	 		Message msg = new Message();
	 		Bundle b = new Bundle();
	 		b.putString("MSG", "你还没有设置默认搜狐微博账号，请先设置微博账号");
	 		msg.setData(b);
	 		// The text travels in the bundle under MSG, the key that
	 		// SohuShareHandler.handleMessage reads and hands to showMessage.
	 		SohuShareTool.getHandler(tool).sendMessage(msg);
	 	}
	 	else 
	 	{
	 		String strMsg = tool.mMsg;
	     	
	     	// The credentials are stored on the tool's shared client, so they also apply to its
	     	// later requests to api.t.sohu.com on port 80.
	     	tool.mHttpClient.getParams().setAuthenticationPreemptive(true); //设置认证方法
	     	tool.mHttpClient.getState().setCredentials
	     	(new AuthScope("api.t.sohu.com", 80, AuthScope.ANY_REALM),                 
	     			new UsernamePasswordCredentials(username, pwd));
	     	
	     	PostMethod method = new PostMethod("http://api.t.sohu.com/statuses/upload.xml");
	     	method.setDoAuthentication(true);                   
	     	
	     	String strSend = null;
	     	try {
	     		// The message is URL-encoded before it goes into the status part, so "a b" is sent
	     		// as "a+b".
	     		strSend = URLEncoder.encode(strMsg, "UTF-8");
	     	} catch (UnsupportedEncodingException e1) {
	     		// An encoding failure ends the task without any message.
	     		return;
	     	}
	     	
	         File file = null;
	         // Without mounted external storage the file stays null, and the task stops with 发送失败.
	         if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	             file = new File(Environment.getExternalStorageDirectory(), tool.mPicPath);
	         }
	         if (file == null) {
	         	tool.showMessage("发送失败");
	         	return;
	         }
	         
	     	StringPart fileStringPart = new StringPart("status", strSend);
	     	FilePart fliePart = null;
	     	try {
				// FilePart throws FileNotFoundException when the file does not exist or cannot be
				// read.
				fliePart = new FilePart("pic", file.getName(), file, "application/octet-stream", "UTF-8");
			} catch (FileNotFoundException e1) {
				tool.showMessage("发送失败");
				return;
			}
	     	
	     	// Binary transfer encoding sends the picture bytes unchanged.
	     	fliePart.setTransferEncoding("binary");
	     	Part[] parts = {fileStringPart, fliePart};
	     	
	     	method.setRequestEntity(new MultipartRequestEntity(parts, method.getParams()));
	     	
	     	try {
	     		tool.mHttpClient.executeMethod(method);
	     	} catch (HttpException e) {
	     		tool.showMessage("发送失败");
	     		return;
	     	} catch (IOException e) {
	     		tool.showMessage("发送失败");
	     		return;
	     	}
	     	
	     	// Releasing returns the connection to the client once the request has been executed.
	     	method.releaseConnection(); 
	 	}
	 }

}
