/*
 * Binds TaskBO rows into recycled list items through a view holder. A tap on the row opens
 * CheckTaskActivity, and a tap on the photo calls openPhoto. openPhoto looks for a cached copy
 * named after the last segment of the photo path. Without one, it downloads the photo with
 * MediaDownloadTask, whose success listener is given the target file.
 */
package cn.com.pelrara.publicinspect_jinzhong.tasks;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.MediaDownloadFailToastListener;
import cn.com.pelrara.publicinspect.MediaOpenOnSuccessListener;
import cn.com.pelrara.publicinspect.TaskListViewHolder;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MediaDownloadTask;
import cn.com.pelrara.publicinspect_jinzhong.util.FileUtil;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表: 点击任务进入核查, 点击现场图片查看 (本地没有时先下载)
 */
public class TaskListAdapter extends BaseAdapter {

	public Context context;
	private List<TaskBO> mData = new ArrayList<TaskBO>();

	public TaskListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the list reference without notifying, so callers must call notifyDataSetChanged for
	 * the list to redraw.
	 */
	public void setmData(List<TaskBO> data) {
		mData = data;
	}

	public List<TaskBO> getmData() {
		return mData;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskListViewHolder holder;
		// Only a new row inflates the layout and looks up views; recycled rows reuse the holder
		// stored in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.task_list_item, parent, false);
			holder = new TaskListViewHolder(this);
			holder.nameText = (TextView) convertView.findViewById(R.id.task_item_name);
			holder.contentText = (TextView) convertView.findViewById(R.id.task_item_content);
			holder.dateText = (TextView) convertView.findViewById(R.id.task_item_date);
			holder.addressText = (TextView) convertView.findViewById(R.id.task_item_address);
			holder.statusText = (TextView) convertView.findViewById(R.id.task_item_status);
			holder.photo = (ImageView) convertView.findViewById(R.id.task_item_photo);
			convertView.setTag(holder);
		} else {
			holder = (TaskListViewHolder) convertView.getTag();
		}
		final TaskBO task = mData.get(position);
		holder.nameText.setText(task.getTitle());
		holder.contentText.setText(task.getContent());
		holder.dateText.setText(task.getCreateTime());
		holder.addressText.setText(task.getAddress());
		holder.statusText.setText(task.getState() == 0 ? "待核查" : "已核查");
		// Listeners are set again on every bind, because a recycled row would otherwise still open
		// the previous task or photo.
		final String photo = task.getPhotoPath();
		// The photo view is hidden when the path is null or empty, so its listener cannot fire
		// without a path.
		holder.photo.setVisibility(photo != null && photo.length() > 0 ? View.VISIBLE : View.GONE);
		holder.photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openPhoto(photo);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CheckTaskActivity.class);
				intent.putExtra("task", task);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/** 打开任务的现场图片, 本地没有时先从服务器下载 */
	private void openPhoto(String photoPath) {
		// The cache name is only the last segment: "upload/7/a.jpg" becomes a.jpg in the app's
		// external cache directory.
		File file = new File(context.getExternalCacheDir(), new File(photoPath).getName());
		if (file.exists()) {
			FileUtil.openMedia(context, file);
			return;
		}
		// Full http addresses are used as given; a relative path such as "upload/7/a.jpg" is
		// appended to the server address after a slash.
		String url = photoPath.startsWith("http") ? photoPath : SysConfig.getServerURL() + "/" + photoPath;
		MediaDownloadTask task = new MediaDownloadTask(context);
		task.setPreViewTitle("正在下载");
		task.setOnDownloadSuccessListener(new MediaOpenOnSuccessListener(this, file));
		task.setOnDownloadFailListener(new MediaDownloadFailToastListener(this));
		task.execute(url, file.getPath());
	}
}
