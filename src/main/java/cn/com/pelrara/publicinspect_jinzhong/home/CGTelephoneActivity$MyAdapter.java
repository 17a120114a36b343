/*
 * List adapter that shows name and phone pairs, one row per NameValueBO, and starts a VIEW intent
 * on a tel: URI when a row's icon is tapped. The owning activity is kept so the intent can be
 * started from it, while the context is used only to inflate rows.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.NameValueBO;

import java.util.List;

public class CGTelephoneActivity$MyAdapter extends BaseAdapter {
	protected Context context;
	private List<NameValueBO> dataList;
	final CGTelephoneActivity activity;
	
	public CGTelephoneActivity$MyAdapter(CGTelephoneActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public List<NameValueBO> getDataList() {
		return dataList;
	}

	public void setDataList(List<NameValueBO> dataList) {
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		// setDataList must be called before the adapter is attached to a list, since the count and
		// the items are read straight from dataList.
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Rows are inflated only when the list supplies no recycled view; recycled rows reuse the
		// holder stored in their tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_cgtel_item, null);
			vh = new ViewHolder();
			vh.phoneText = (TextView) convertView.findViewById(R.id.cgTelphone);
			vh.nameText = (TextView) convertView.findViewById(R.id.cgName);
			vh.iconImage = (ImageView) convertView.findViewById(R.id.cgtel_icon);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		final String value = dataList.get(position).getValue();
		String name = dataList.get(position).getName();
		
		// The listener is replaced on every bind so that a recycled row dials the number for its
		// current position, not the one it was first built for.
		vh.iconImage.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			//用intent启动拨打电话			 
		  	Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("tel:" + value.trim()));  
		  	activity.startActivity(intent);
		    }
		});

		vh.nameText.setText(name);
		vh.phoneText.setText(value);

		return convertView;
	}

	/**
	 * 用来保存和供获取listview的控件避免重多次调用fingViewById().
	 */
	public class ViewHolder {
		protected TextView phoneText;
		protected TextView nameText;
		protected ImageView iconImage;
	}

}
