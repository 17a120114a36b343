/*
 * Helps a report screen fill its type spinners, start camera, recorder and picker activities, and
 * apply their results to a report's media lists. The launch methods only start activities; the
 * caller must route each result to the matching add...Result method. That method resolves a local
 * file path, appends a MultimediaBO to the report, refreshes the grid's adapter and shows the
 * container. The camera's output path is held in captureFile between launch and result, so
 * saveInstanceState and restoreInstanceState must carry it across activity recreation. The delete
 * methods ask for confirmation and hand the index to click listener classes, while the remove
 * methods edit the report's list in place.
 */
package cn.com.pelrara.publicinspect_jinzhong.report.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Spinner;

import cn.com.pelrara.publicinspect.DeleteAudioClickListener;
import cn.com.pelrara.publicinspect.DeletePhotoClickListener;
import cn.com.pelrara.publicinspect.DeleteVideoClickListener;
import cn.com.pelrara.publicinspect_jinzhong.ContentBO;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MultimediaBO;
import cn.com.pelrara.publicinspect_jinzhong.mycase.CaseDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.widget.XGridView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上报页辅助类: 问题类型, 拍照/录音/录像及选取多媒体, 多媒体的移除与删除.
 */
public class ReportUtil1 {
	public static final int REQUEST_LOCATE = 20;
	private static final String TAG = "[ReportUtil]";
	// 拍照时相机写入的文件
	private String captureFile;

	public void saveInstanceState(Bundle outState) {
		// Without this, a recreated activity would lose the file the camera writes to, and
		// addPhotoResult would read a null path for request code 1.
		outState.putString("captureFile", captureFile);
	}

	public void restoreInstanceState(Bundle savedInstanceState) {
		// Must run before the camera result reaches addPhotoResult.
		captureFile = savedInstanceState.getString("captureFile");
	}

	/**
	 * 载入上报类型的问题类型: 城市内容配置 navId "2" 中 contentvalue 为该上报类型的项
	 * (contentid 为编号, contentname 为名称).
	 */
	public void initSpinners(Activity activity, PublicReportBO report, Object unused, Spinner typeSpinner,
			Spinner subTypeSpinner, String selected) {
		// These are shared static SysConfig fields, so other code reading mainTypeId, mainTypeName
		// or subTypes sees the last report type loaded here.
		SysConfig.mainTypeId = "" + report.getTypeID();
		SysConfig.mainTypeName = CaseDAO.getPublicReportTypeName(activity, report.getTypeID());
		List<Map<String, String>> types = new ArrayList<Map<String, String>>();
		List<String> names = new ArrayList<String>();
		// With no content config, or no "2" entry in it, the sub-type spinner gets an empty list.
		List<ContentBO> contents = MainActivity.ContentConfig == null ? null : MainActivity.ContentConfig.get("2");
		if (contents != null) {
			for (ContentBO content : contents) {
				// Compares as strings: report type 3 matches only a contentvalue of exactly "3".
				if (SysConfig.mainTypeId.equals(content.getContentvalue())) {
					Map<String, String> type = new HashMap<String, String>();
					type.put("id", content.getContentid());
					type.put("name", content.getContentname());
					types.add(type);
					names.add(content.getContentname());
				}
			}
		}
		SysConfig.subTypes = types;
		// The main-type spinner always holds exactly one entry: the report's own type name.
		typeSpinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item,
				new String[] { SysConfig.mainTypeName }));
		// names and types are filled in the same order, so sub-type spinner position i corresponds
		// to SysConfig.subTypes.get(i).
		subTypeSpinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, names));
	}

	/** 拍照 */
	public void takePhoto(Activity activity, int requestCode) {
		File file = newMediaFile(activity, Environment.DIRECTORY_PICTURES, ".jpg");
		// addPhotoResult uses this stored path for request code 1 instead of reading the result
		// intent.
		captureFile = file.getAbsolutePath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, requestCode);
	}

	/** 从相册选取照片(type 0)或视频(type 2) */
	public void addMedia(Activity activity, int requestCode, int type) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		// Any type other than video, sound included, requests images.
		intent.setType(type == MultimediaBO.TYPE_VIDEO ? "video/*" : "image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	/** 录音 */
	public void recordSound(Activity activity) {
		// Request code 3 is fixed here, so the caller's result handling must match it; addSound
		// uses 4 and takeVideo uses 10 in the same way.
		activity.startActivityForResult(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION), 3);
	}

	/** 选取音频 */
	public void addSound(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("audio/*");
		activity.startActivityForResult(intent, 4);
	}

	/** 录像 */
	public void takeVideo(Activity activity) {
		activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 10);
	}

	public void addPhotoResult(Activity activity, int requestCode, Intent data, PublicReportBO report, XGridView grid,
			ViewGroup container) {
		// Request code 1 is treated as a camera capture; any other code resolves the picked
		// content from the intent.
		String path = requestCode == 1 ? captureFile : resolvePath(activity, data, ".jpg");
		// A missing file, for example when the camera wrote no photo, adds nothing and leaves the
		// grid untouched.
		if (path != null && new File(path).exists()) {
			report.getPhotoList().add(new MultimediaBO(path, MultimediaBO.TYPE_PHOTO, true));
			if (report.getStage() == 2) {
				// At stage 2 the add counter tracks the list: each add here increments it and each
				// matching remove decrements it.
				report.setPhotoAddListCount(report.getPhotoAddListCount() + 1);
			}
			refresh(grid, container);
		}
	}

	public void addSoundResult(Activity activity, int requestCode, Intent data, PublicReportBO report, XGridView grid,
			ViewGroup container) {
		String path = resolvePath(activity, data, ".amr");
		// Unlike photos, sound and video paths are not checked for existence.
		if (path != null) {
			report.getSoundList().add(new MultimediaBO(path, MultimediaBO.TYPE_SOUND, true));
			if (report.getStage() == 2) {
				report.setSoundAddListCount(report.getSoundAddListCount() + 1);
			}
			refresh(grid, container);
		}
	}

	public void addVideoResult(Activity activity, int requestCode, Intent data, PublicReportBO report, XGridView grid,
			ViewGroup container) {
		String path = resolvePath(activity, data, ".mp4");
		if (path != null) {
			List<MultimediaBO> videos = report.getVideoList();
			// 新视频放在"添加"图标之前
			int at = !videos.isEmpty() && videos.get(videos.size() - 1).getType() == 100 ? videos.size() - 1
					: videos.size();
			// For example, with videos [v1, v2, X] where X has type 100, at is 2 and the list
			// becomes [v1, v2, new, X]; without such a last item the video is appended.
			videos.add(at, new MultimediaBO(path, MultimediaBO.TYPE_VIDEO, true));
			if (report.getStage() == 2) {
				report.setVideoAddListCount(report.getVideoAddListCount() + 1);
			}
			refresh(grid, container);
		}
	}

	public void removePhoto(PublicReportBO report, XGridView grid, int index) {
		// index refers to the photo list alone, and remove throws if it is out of range; later
		// photos shift down by one.
		report.getPhotoList().remove(index);
		if (report.getStage() == 2) {
			report.setPhotoAddListCount(report.getPhotoAddListCount() - 1);
		}
		((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
	}

	public void removeSound(PublicReportBO report, XGridView grid, int index) {
		report.getSoundList().remove(index);
		if (report.getStage() == 2) {
			report.setSoundAddListCount(report.getSoundAddListCount() - 1);
		}
		((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
	}

	public void removeVideo(PublicReportBO report, XGridView grid, int index) {
		report.getVideoList().remove(index);
		if (report.getStage() == 2) {
			report.setVideoAddListCount(report.getVideoAddListCount() - 1);
		}
		((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
	}

	public void deletePhoto(Activity activity, PublicReportBO report, XGridView grid, int index) {
		// Only shows the dialog; the removal happens if the positive button's listener runs, using
		// the index captured at this point.
		new AlertDialog.Builder(activity).setMessage("是否删除该照片？")
				.setPositiveButton("确定", new DeletePhotoClickListener(this, report, index, grid))
				.setNegativeButton("取消", null).show();
	}

	public void deleteSound(Activity activity, PublicReportBO report, XGridView grid, int index) {
		new AlertDialog.Builder(activity).setMessage("是否删除该录音？")
				.setPositiveButton("确定", new DeleteAudioClickListener(this, report, index, activity, grid))
				.setNegativeButton("取消", null).show();
	}

	public void deleteVideo(Activity activity, PublicReportBO report, XGridView grid, int index) {
		new AlertDialog.Builder(activity).setMessage("是否删除该视频？")
				.setPositiveButton("确定", new DeleteVideoClickListener(this, report, index, activity, grid))
				.setNegativeButton("取消", null).show();
	}

	private static void refresh(XGridView grid, ViewGroup container) {
		((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
		// The container is made visible after every successful add.
		container.setVisibility(View.VISIBLE);
	}

	private static File newMediaFile(Activity activity, String dir, String suffix) {
		// getExternalFilesDir returns null when external storage is unavailable, so the app's
		// internal files directory is used instead.
		File folder = activity.getExternalFilesDir(dir);
		if (folder == null) {
			folder = activity.getFilesDir();
		}
		folder.mkdirs();
		// The file name is the current time in milliseconds plus the suffix.
		return new File(folder, System.currentTimeMillis() + suffix);
	}

	/** 返回结果中多媒体的本地路径; 取不到路径的内容复制到本地文件 */
	private static String resolvePath(Activity activity, Intent data, String suffix) {
		// No intent or no URI means nothing was returned, so null is returned and the caller adds
		// nothing.
		if (data == null || data.getData() == null) {
			return null;
		}
		Uri uri = data.getData();
		// file: URIs already carry a usable path.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null,
					null, null);
			// The DATA column gives a direct file path when the provider offers one; a null value
			// falls through to copying.
			if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
				return cursor.getString(0);
			}
		} catch (Exception e) {
			Logger.error(TAG, "query media path", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		File file = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			// Otherwise the content is copied into a new file in the app's downloads folder, with
			// the given suffix.
			file = newMediaFile(activity, Environment.DIRECTORY_DOWNLOADS, suffix);
			in = activity.getContentResolver().openInputStream(uri);
			out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int n;
			// read returns -1 at the end of the stream; the loop also stops on a zero-length read.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			// On a failed copy the partial file is deleted, so no half-written media file remains.
			Logger.error(TAG, "copy media", e);
			closeQuietly(out);
			if (file != null) {
				file.delete();
			}
			return null;
		} finally {
			// Runs on every exit path, including the return inside the try block.
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
				Logger.error(TAG, "close stream", e);
			}
		}
	}
}
