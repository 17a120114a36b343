/*
 * Sends the feedback text and the page's personal info through FeedbackDAO on a worker thread.
 * Back on the UI thread it toasts the outcome and closes the page only when the server reports
 * success.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.feedback.FeedbackActivity;
import cn.com.pelrara.publicinspect_jinzhong.feedback.FeedbackDAO;

/**
 * 提交改进意见：服务器返回0为成功，成功后关闭页面。
 */
public final class FeedbackSubmitTask extends AsyncTask<Object, Object, Integer>
{

	final FeedbackActivity activity;

	public FeedbackSubmitTask(FeedbackActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected final Integer doInBackground(Object... params)
	{
		// The edit box is read here, inside doInBackground, rather than before the task starts.
		return FeedbackDAO.sumbit(activity, FeedbackActivity.getFeedbackEdit(activity).getText()
				.toString(), FeedbackActivity.getPersonalInfo(activity));
	}

	@Override
	protected final void onPostExecute(Integer result)
	{
		// Any non-zero code, such as 1 or -1, takes the failure branch and leaves the page open
		// with its text.
		if (result == 0)
		{
			Toast.makeText(activity, "提交成功，谢谢您的反馈！", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
		else
		{
			Toast.makeText(activity, "提交失败，请稍后重试！", Toast.LENGTH_SHORT).show();
		}
	}
}
