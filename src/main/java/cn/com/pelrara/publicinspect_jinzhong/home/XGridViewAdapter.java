/*
 * Supplies grid cells for service entries, each with a title, an icon and a badge count, and
 * offers static helpers that install an APK from the update directory or first start downloading
 * it there. The adapter can be built from an Activity or a BaseFragment, taking its inflater from
 * the activity or from the fragment's main activity. The survey list is only stored and returned.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.ApkDownloadThread;
import cn.com.pelrara.publicinspect.GridItemViewHolder;
import cn.com.pelrara.publicinspect.NoOpOperatingListener;
import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.survey.SurveyBO;
import cn.com.pelrara.publicinspect_jinzhong.update.UpdateService;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.HttpTransByBreakPoint;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 生活服务类的四宫格
 */
public class XGridViewAdapter extends BaseAdapter {
	private final String tag = "[NearByGridAdapter]";
	private Activity activity;
	private BaseFragment fragment;
	private List<XGridViewBO> items;
	private LayoutInflater inflater;
	private List<SurveyBO> surveyList;

	public XGridViewAdapter(Activity activity, List<XGridViewBO> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(this.activity);
	}
	
	public XGridViewAdapter(BaseFragment fragment, List<XGridViewBO> items) {
		this.fragment = fragment;
		this.items = items;
		this.inflater = LayoutInflater.from(this.fragment.getMainActivity());
	}

	public void setSurveyList(List<SurveyBO> list) {
		surveyList = list;
	}

	public List<SurveyBO> getSurveyList() {
		return surveyList;
	}

	@Override
	public int getCount() {

		return items.size();
	}

	/**
	 * Returns the position itself rather than the XGridViewBO, so callers needing the item must
	 * index into their own list.
	 */
	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * 控制推荐宫格视图
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh cell and holder are built on every call; convertView is not reused.
		XGridViewBO item = items.get(position);
		View localView = inflater.inflate(R.layout.listitem_lifeservice_grid,
				null);
		GridItemViewHolder holder = new GridItemViewHolder();

		holder.titleView = (TextView) localView
				.findViewById(R.id.listitem_servicegrid_title);
		holder.iconView = (ImageView) localView
				.findViewById(R.id.listitem_servicegrid_icon);
		holder.dateView = (TextView) localView
				.findViewById(R.id.listitem_servicegrid_date);
		holder.countView = (TextView) localView
				.findViewById(R.id.listitem_servicegrid_count);

		// The badge appears only for a positive count; zero or a negative count hides it.
		if (item.getNum() > 0) {
			holder.countView.setVisibility(View.VISIBLE);
			holder.countView.setText(item.getNum() + "");
		} else {
			holder.countView.setVisibility(View.GONE);
		}

		// The date line is hidden in every grid cell.
		holder.dateView.setVisibility(View.GONE);

		holder.titleView.setText(item.getItemName());
		holder.iconView.setImageResource(item.getItemDrawable());

		return localView;
	}

	/**
	 * 下载并安装APK客户端
	 */
	public static boolean downLoadAndInstallAPK(Context context, String url) {
		// The url is appended to the update directory string as a relative name, and paths whose
		// canonical form leaves that directory are rejected before anything is read or downloaded.
		// An existing file is installed at once; otherwise the shared downloader in UpdateService
		// is created if needed, reset, given a no-op listener, and a download thread is started
		// for the path and url.
		String base = Directory.DIR_UPDATE.toString();
		String path = base + url;
		File file = new File(path);

		if (!isInsideDirectory(base, file)) {
			return false;
		}

		if (file.exists()) {
			installApk(context, file);
		} else {
			if (UpdateService.apkDownLoad == null) {
				UpdateService.apkDownLoad = new HttpTransByBreakPoint();
			}
			UpdateService.apkDownLoad.setStartState();

			UpdateService.apkDownLoad
					.setOnOperating(new NoOpOperatingListener());

			new ApkDownloadThread(path, url, file, context).start();
		}
		return false;

	}

	/**
	 * Takes base itself as the directory when it is empty or ends with a separator, otherwise its
	 * parent, so a base like /x/upd_ uses /x. A missing parent falls back to the root. A trailing
	 * separator is added so /x/upd does not match /x/update. Example: base /x/ with url ../y.apk
	 * gives canonical /y.apk, which fails; an IOException also gives false.
	 */
	private static boolean isInsideDirectory(String base, File file) {
		try {
			File baseDir = (base.length() == 0 || base.endsWith(File.separator))
					? new File(base) : new File(base).getAbsoluteFile().getParentFile();
			String basePath = baseDir == null ? File.separator : baseDir.getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath = basePath + File.separator;
			}
			return file.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 安装Apk
	 * 
	 * @param context
	 *            上下文
	 * @param file
	 *            要安装apk的文件
	 */
	public static void installApk(Context context, File file) {
		// FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the installer; the file URI is
		// sent with the APK MIME type.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
