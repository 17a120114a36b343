/*
 * After a media download for ShareActivity succeeds, decodes the first path in the share content's
 * picture list and shows it in the activity's picture view.
 */
package cn.com.pelrara.publicinspect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.pelrara.publicinspect_jinzhong.multimedia.MediaDownloadTask.OnDownloadSuccessListener;
import cn.com.pelrara.publicinspect_jinzhong.share.ShareActivity;

public final class ShareDownloadSuccessListener implements OnDownloadSuccessListener{

	 final ShareActivity activity;
	
	public ShareDownloadSuccessListener( ShareActivity activity){
		this.activity=activity;
	}
	@Override
	public final void doWhenDownloadSuccess ()
	{
		// The list must have at least one entry, because get(0) throws on an empty list. If the
		// file cannot be decoded, decodeFile returns null and the view is cleared.
		String savePath = activity.shareContent.getPicList().get(0);
		 Bitmap b = BitmapFactory.decodeFile(savePath);
         ShareActivity.getPicView(activity).setImageBitmap(b);
	}
	
}
