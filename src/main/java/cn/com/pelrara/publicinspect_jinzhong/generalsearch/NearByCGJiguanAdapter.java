/*
 * List adapter that shows each place with its name, address, distance from a fixed centre and a
 * grid of its photos. Rows reuse a holder kept in the row's tag. Tapping a photo starts a
 * MediaDownloadTask that fetches the photo's HTTP path into a file under the cache directory, with
 * listeners set for success and failure.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.DownloadFailToast;
import cn.com.pelrara.publicinspect.NearByCGJiguanViewHolder;
import cn.com.pelrara.publicinspect.OpenMediaOnSuccess;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicPOIBO;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MediaDownloadTask;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MultimediaBO;
import cn.com.pelrara.publicinspect_jinzhong.widget.XGridView;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.File;
import java.util.List;

/**
 * 周边机关机构列表：名称、地址、与我的距离、照片
 */
public class NearByCGJiguanAdapter extends BaseAdapter {
	public Context context;
	/**
	 * The list is held, not copied, so its owner adds items and then calls notifyDataSetChanged.
	 */
	private final List<PublicPOIBO> pois;
	private final GeoPoint center;

	public NearByCGJiguanAdapter(Context context, List<PublicPOIBO> pois, GeoPoint center) {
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
		NearByCGJiguanViewHolder holder;
		// A row is inflated and its views looked up only when no recycled view is offered; a
		// recycled row takes its holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.map_search_nearby_jigou_item, null);
			holder = new NearByCGJiguanViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.map_search_nearby_jigou_name);
			holder.addressView = (TextView) convertView.findViewById(R.id.map_search_nearby_jigou_addr);
			holder.distanceView = (TextView) convertView.findViewById(R.id.map_search_nearby_jigou_tel);
			holder.gridView = (XGridView) convertView.findViewById(R.id.map_search_nearby_jigou_photos);
			convertView.setTag(holder);
		} else {
			holder = (NearByCGJiguanViewHolder) convertView.getTag();
		}
		final PublicPOIBO poi = pois.get(position);
		holder.nameView.setText(poi.getPOIName());
		holder.addressView.setText(poi.getAddress());
		holder.distanceView.setText(distanceText(center, poi));
		// A new photo adapter and click listener are set on every bind, so a recycled row shows
		// this position's place and not the one it last showed.
		holder.gridView.setAdapter(new CGCaseImgAdapter(context, poi, 0));
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				// The grid position indexes straight into this place's photo list.
				MultimediaBO photo = poi.getPhotoLists().get(index);
				// The photo's file value becomes a name under the cache directory, and that same
				// absolute path is the download target.
				File file = new File(context.getCacheDir(), photo.getFile());
				MediaDownloadTask task = new MediaDownloadTask(context);
				task.setOnDownloadSuccessListener(new OpenMediaOnSuccess(NearByCGJiguanAdapter.this, file));
				task.setOnDownloadFailListener(new DownloadFailToast(NearByCGJiguanAdapter.this));
				task.execute(photo.getHttpPath(), file.getAbsolutePath());
			}
		});
		return convertView;
	}

	/** 与中心点的距离，如 "350米"、"1.2公里" */
	static String distanceText(GeoPoint center, PublicPOIBO poi) {
		// With no centre the distance text is empty.
		if (center == null) {
			return "";
		}
		double d = DistanceUtil.getDistance(center, PublicPOIDAO.pointOf(poi));
		// Under 1000 m the distance is truncated to whole metres; otherwise it is shown in
		// kilometres with one decimal. Example: 350.8 gives "350米" and 1234 gives "1.2公里".
		return d < 1000 ? (int) d + "米" : String.format("%.1f公里", d / 1000);
	}
}
