/*
 * Sends the user's selected district, street and community to the server in the background,
 * reports the outcome with a toast, saves the selection locally on success, and closes the
 * activity. onPreExecute shows a cancellable progress dialog whose cancel listener cancels the
 * activity's update task. onPostExecute dismisses that dialog, so onPreExecute must have created
 * it first. Both phases read the personal record afresh from the local DAO and patch it with the
 * same three IDs.
 */
package cn.com.pelrara.publicinspect;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CommunityQueryActivity;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;

//社区修改异步任务
public final class CommunityUpdateTask extends AsyncTask{
	public CommunityUpdateTask(CommunityQueryActivity activity){
		this.activity = activity;
	}
	final CommunityQueryActivity activity;
	/**
	 * Null until onPreExecute creates it; onPostExecute dismisses it.
	 */
	ProgressDialog progressDialog;
	
	@Override
	protected Object doInBackground(Object... arg0) {
		//资源封装为类
		InfoPersonalBO infoperson = new InfoPersonalDAO().queryCurinfoPersonal();
		infoperson.setDistrictID(this.activity.getSelectedCommunity(this.activity).getDistrictID());
		infoperson.setStreetID(this.activity.getSelectedCommunity(this.activity).getStreetID());
		infoperson.setCommunityID(this.activity.getSelectedCommunity(this.activity).getCommunityID());
		// onPostExecute reads this result as a String code: "0" means success, "1" means the user
		// does not exist, and any other value or null means failure.
		Object  o_result = InfoPersonalDAO.setCommunityInfoToServer(infoperson);
		return o_result;
	}
	 //在doInBackground方法执行后调用并获得结果
    protected void onPostExecute(Object result) {
    	
    	String s_result = (String) result;
    	
    	progressDialog.dismiss();
    	
    	if(s_result!=null)
    	{
    		if("0".equals(s_result))
	        {
		     
		        Toast.makeText(this.activity, "更新社区信息成功", Toast.LENGTH_SHORT).show();
		        
		        //资源封装为类
		        InfoPersonalBO infoperson = new InfoPersonalDAO().queryCurinfoPersonal();
		        infoperson.setDistrictID(this.activity.getSelectedCommunity(this.activity).getDistrictID());
				infoperson.setStreetID(this.activity.getSelectedCommunity(this.activity).getStreetID());
				infoperson.setCommunityID(this.activity.getSelectedCommunity(this.activity).getCommunityID());
				//存储到本地
				new InfoPersonalDAO().saveInfoPerson(infoperson);
	        }
	        
	        else if("1".equals(s_result))
		        Toast.makeText(this.activity, "用户不存在",Toast.LENGTH_SHORT).show();
	        
	        else
	        	Toast.makeText(this.activity, "更新社区信息失败",Toast.LENGTH_SHORT).show();
	       
    	}
    	else
    	{
    		Toast.makeText(this.activity, "更新社区信息失败",Toast.LENGTH_SHORT).show();
    	}
    	// Finished on every outcome, success and failure alike.
    	this.activity.finish();
    }
    
    @Override
    //在doInBackground方法执行前调用
    protected void onPreExecute() {
    	this.progressDialog = new ProgressDialog(this.activity);
    	this.progressDialog.setMessage("请稍候...");
    	this.progressDialog.setCancelable(true);
    	this.progressDialog.setOnCancelListener(new CommunityUpdateCancelListener(this));
    	this.progressDialog.show();
    }
    
}
