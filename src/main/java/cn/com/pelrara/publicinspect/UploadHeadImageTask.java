/*
 * Uploads the activity's head image on a worker thread, using the phone number from its personal
 * info, then closes the progress dialog. Success also shows a short toast; failure only closes the
 * dialog.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDetailActivity;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MultimediaDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;

public final class UploadHeadImageTask extends AsyncTask
{
	final InfoPersonalDetailActivity activity;

	public UploadHeadImageTask(InfoPersonalDetailActivity activity)
	{
		this.activity = activity;
	}

	protected final Object doInBackground(Object[] params)
	{
		CommonResult result = MultimediaDAO.uploadHeadImage(InfoPersonalDetailActivity.getHeadImage(activity), InfoPersonalDetailActivity.getPersonalInfo(activity).getTelPhone());
		// A null result or any non-zero error code counts as failure; the boolean is boxed and
		// read back in onPostExecute.
		if ((result != null)  && (result.getErrorCode() == 0))
			return true;
		else
			return false;
	}

	protected final void onPostExecute(Object resultObj)
	{
		// The unboxing relies on doInBackground always returning a Boolean, which both of its
		// branches do.
		if ((Boolean)resultObj)
		{
			InfoPersonalDetailActivity.getProgressDialog(activity).dismiss();
			Toast.makeText(this.activity.getApplicationContext(), "上传头像成功！", Toast.LENGTH_SHORT).show();
		}
		else
		{
			InfoPersonalDetailActivity.getProgressDialog(activity).dismiss();
		}
	}
}
