/*
 * Deletes a photo's media-store row and then its file, using the static mediaContext for the
 * content resolver.
 */
package cn.com.pelrara.publicinspect_jinzhong.multimedia;

import android.content.Context;
import android.provider.MediaStore;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

import java.io.File;

/**
 * 多媒体工具
 */
public class MultimediaTools {
	/**
	 * Must be set before deleting photos for the media-store row to be removed; while it is null
	 * only the file is deleted.
	 */
	public static Context mediaContext;

	/** 删除照片文件及其媒体库记录 */
	public static void deletePhotoFromSystem(String path) {
		try {
			if (mediaContext != null) {
				mediaContext.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"_data=?", new String[] { path });
			}
		} catch (Exception e) {
			Logger.error("[MultimediaTools]", "删除照片", e);
		}
		// Runs even if the media-store delete threw, so the file is still removed.
		new File(path).delete();
	}
}
