/*
 * Polls for replies to the current user's reports. On a worker thread it reads the stored phone
 * and asks PollMessageDAO for type-1 messages newer than that phone's last saved time. On the UI
 * thread it hands the messages to the PollingService, notifies for the newest one and saves its
 * time. The phone field carries the key from the background step to the completion step.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;
import cn.com.pelrara.publicinspect_jinzhong.poll.PollMessageBO;
import cn.com.pelrara.publicinspect_jinzhong.poll.PollMessageDAO;
import cn.com.pelrara.publicinspect_jinzhong.poll.PollingService;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 轮询上报的回复：取上次时间之后的回复消息，有新回复时发通知并记下最新时间
 */
public final class PollMessageFetchTask extends AsyncTask<Void, Void, Hashtable<String, Object>> {
	final PollingService service;
	/**
	 * Written in doInBackground and read in onPostExecute as the preference key, so the same task
	 * instance must run both steps.
	 */
	private String phone;

	public PollMessageFetchTask(PollingService service) {
		this.service = service;
	}

	@Override
	protected Hashtable<String, Object> doInBackground(Void... params) {
		InfoPersonalBO bo = new InfoPersonalDAO().queryCurinfoPersonal();
		phone = bo == null ? null : bo.getTelPhone();
		// With no personal record or an empty phone, null is returned and onPostExecute returns
		// before touching anything.
		if (phone == null || phone.length() == 0) {
			return null;
		}
		return new PollMessageDAO().getNewsFromServivceByType(phone, 1,
				SharedPrefTool.getValue("SP_POLL_MESSAGE", phone, ""));
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onPostExecute(Hashtable<String, Object> result) {
		// Only a result whose KEY_PASS entry is exactly Boolean.TRUE goes on; a missing or false
		// flag ends the task silently.
		if (result == null || !Boolean.TRUE.equals(result.get(PollMessageDAO.KEY_PASS))) {
			return;
		}
		ArrayList<PollMessageBO> list = (ArrayList<PollMessageBO>) result.get(PollMessageDAO.KEY_RESULT);
		// An empty reply list leaves the service's list, the notification and the saved time
		// unchanged.
		if (list.isEmpty()) {
			return;
		}
		PollingService.setMessageList(service, list);
		PollMessageBO newest = list.get(0);
		for (PollMessageBO message : list) {
			// Update times are compared as text, character by character, and only a strictly
			// greater value replaces the current pick, so on ties the earliest entry in the list
			// wins.
			if (String.valueOf(message.getUpdateTime()).compareTo(String.valueOf(newest.getUpdateTime())) > 0) {
				newest = message;
			}
		}
		PollingService.showNotification(service, newest);
		// Saving the newest time makes the next poll ask only for replies after it.
		SharedPrefTool.setValue("SP_POLL_MESSAGE", phone, newest.getUpdateTime());
	}
}
