/*
 * Loads one map layer's points off the main thread. onPreExecute shows a progress dialog, and
 * doInBackground fetches the layer's points from the server and asks the OnReadEnd listener to
 * build an Overlay from them. onPostExecute closes the dialog and hands the overlay to the
 * listener to show. onNewOverlay thus runs on the background thread and onShowOverlay on the main
 * thread.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.data.PublicPOIBO;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;

import com.baidu.mapapi.map.Overlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从服务器获取图层数据，并将读取数据放入Overlay中
 * 
 * @see AsyncTask
 */
public class LoadLayerAsyncTask extends AsyncTask<Double, Integer, Overlay> {
	
	private String layerName = null;
	private Activity activity = null;
	
	/**
	 * Created in onPreExecute, and null if creating it failed there.
	 */
	private ProgressDialog progressDialog;
	
	private OnReadEnd listener = null;
	
	public LoadLayerAsyncTask(String layerName, MyMapActivity activity, OnReadEnd listener) {
		this.layerName = layerName;
		this.activity = activity;
		this.listener = listener;
	}

	/**
	 * execute needs at least four Double values; params[0] to params[3] go in order to
	 * PublicPOIDAO.getLayersFromServer, and fewer throw ArrayIndexOutOfBoundsException.
	 */
	@Override
	protected Overlay doInBackground(Double... params) {
		Overlay result = null;
		
		
		// 构造图层缓存路径
		String cachePath = Directory.PART_PATH.toString();
		if(!cachePath.endsWith("/") && !cachePath.endsWith("\\")) {
			cachePath += File.separator + layerName; 
		}else {
			cachePath += layerName;
		}
		
		// 获取图层点集合
		ArrayList<PublicPOIBO> list = PublicPOIDAO.getLayersFromServer(layerName, params[0], params[1], params[2], params[3]);

		// 将图层点集合放入Overlay
		if (list != null && list.size() > 0) {
			// A null or empty point list skips the listener and leaves the overlay null, and
			// onShowOverlay still receives that null.
			result = listener.onNewOverlay(list, layerName);
		}
		return result;
	}

	@Override
	protected void onPostExecute(Overlay result) {
		// Dismiss runs first, so an exception there, such as from a null dialog, skips
		// onShowOverlay; the catch only prints it.
		try {
			progressDialog.dismiss();
			listener.onShowOverlay(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		try {
			// Shows an indeterminate dialog on the given activity; a failure is printed, not
			// thrown, and leaves the dialog null.
			progressDialog = ProgressDialog.show(activity, null, "正在加载数据, 请稍候...", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 读一个图层结束回调接口
	 */
	public interface OnReadEnd {

		/**
		 * 创建新的Overlay
		 */
		Overlay onNewOverlay(List<PublicPOIBO> pois, String flag);

		/**
		 * 显示Overlay在图中
		 */
		void onShowOverlay(Overlay result);

	}
}
