/*
 * Binds a list of public points of interest to rows that show name, address, distance from a fixed
 * center, photo count and a photo grid. Tapping a grid photo downloads it into the cache directory
 * and opens it. getView reuses rows through a holder kept as the view tag, and each photo tap
 * builds its own download task.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.DownloadFailToastCase;
import cn.com.pelrara.publicinspect.NearbyCaseViewHolder;
import cn.com.pelrara.publicinspect.OpenMediaOnSuccessCase;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicPOIBO;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MediaDownloadTask;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MultimediaBO;
import cn.com.pelrara.publicinspect_jinzhong.widget.XGridView;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.File;
import java.util.List;

/**
 * 周边案件列表：名称、地址、距离、照片数与照片
 */
public class NearbyCaseAdaptor extends BaseAdapter {
	public Context context;
	private final List<PublicPOIBO> pois;
	/**
	 * Reference point for every row's distance text, set once in the constructor.
	 */
	private final GeoPoint center;

	public NearbyCaseAdaptor(Context context, List<PublicPOIBO> pois, GeoPoint center) {
		this.context = context;
		this.pois = pois;
		this.center = center;
	}

	@Override
	public int getCount() {
		return pois.size();
	}

	@Override
	public PublicPOIBO getItem(int position) {
		return pois.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NearbyCaseViewHolder holder;
		// A row is inflated only when no recycled view is given; the holder spares the
		// findViewById calls on later binds.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.nearby_case_item, null);
			holder = new NearbyCaseViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.nearby_case_title);
			holder.addressView = (TextView) convertView.findViewById(R.id.nearby_case_address);
			holder.statusView = (TextView) convertView.findViewById(R.id.nearby_case_distance);
			holder.countView = (TextView) convertView.findViewById(R.id.nearby_case_count);
			holder.gridView = (XGridView) convertView.findViewById(R.id.nearby_case_photos);
			convertView.setTag(holder);
		} else {
			holder = (NearbyCaseViewHolder) convertView.getTag();
		}
		final PublicPOIBO poi = pois.get(position);
		holder.titleView.setText(poi.getPOIName());
		holder.addressView.setText(poi.getAddress());
		// The distance goes into the view the holder calls statusView, measured from center to
		// this point by the shared helper.
		holder.statusView.setText(NearByCGJiguanAdapter.distanceText(center, poi));
		// Example: a point with three photos shows "3张图片".
		holder.countView.setText(poi.getPhotoLists().size() + "张图片");
		// A fresh grid adapter on each bind keeps a recycled row from showing the previous point's
		// photos.
		holder.gridView.setAdapter(new CGCaseImgAdapter(context, poi, 0));
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				// poi is the final copy captured at this bind, and the listener is replaced on
				// every bind, so index always picks from the photos of the point the row now
				// shows.
				MultimediaBO photo = poi.getPhotoLists().get(index);
				File file = new File(context.getCacheDir(), photo.getFile());
				MediaDownloadTask task = new MediaDownloadTask(context);
				task.setOnDownloadSuccessListener(new OpenMediaOnSuccessCase(NearbyCaseAdaptor.this, file));
				task.setOnDownloadFailListener(new DownloadFailToastCase(NearbyCaseAdaptor.this));
				// Arguments are the remote path, then the local target path; success opens the
				// file, failure shows a toast.
				task.execute(photo.getHttpPath(), file.getAbsolutePath());
			}
		});
		return convertView;
	}
}
