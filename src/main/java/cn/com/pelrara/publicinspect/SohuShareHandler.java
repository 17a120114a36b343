/*
 * Handler that shows text posted by the Sohu share code: it takes the MSG string from each
 * message's data bundle and passes it to tool.showMessage, on the thread whose Looper this handler
 * was created on.
 */
package cn.com.pelrara.publicinspect;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.com.pelrara.publicinspect_jinzhong.sharetools.SohuShareTool;

public final class SohuShareHandler extends Handler{

	final SohuShareTool tool;
    public  SohuShareHandler(SohuShareTool tool) {
	  this.tool = tool;
     }

     @Override
     public final void handleMessage(Message msg)
     {
        // 处理消息
        Bundle bundle = msg.getData();
  	    String s = bundle.getString("MSG");
  	    tool.showMessage(s);
     }
}
