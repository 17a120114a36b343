/*
 * Asks the server for public messages and returns the outcome as a map. The method builds a gb2312
 * XML request for getPublicMessages carrying the human code, update time and message type. It
 * sends the request through the shared DataAccessFacade instance. It then turns the reply's error
 * code and "PollMessageData" list into three entries read back with the KEY_ constants.
 */
package cn.com.pelrara.publicinspect_jinzhong.poll;

import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class PollMessageDAO
{

	/**
	 * Entries under these three keys are written on every return path, so callers can read all of
	 * them without a presence check.
	 */
	public static final String KEY_CODE = "errorcode";

	public static final String KEY_PASS = "bPass";

	public static final String KEY_RESULT = "result";

	private static String logTag = "[PollMessageDAO]";

	public PollMessageDAO()
	{
		super();
	}

	@SuppressWarnings("unchecked")
	public Hashtable<String, Object> getNewsFromServivceByType(
			final String humanCode, final int messageType, final String updateTime)
	{
		final StringBuilder sb = new StringBuilder();
		sb.append("<?xml version='1.0' encoding='gb2312'?>");
		sb.append("<request><product name='11'/><function name='getPublicMessages'/>");
		sb.append("<params>");
		sb.append("<humanCode>").append(humanCode).append("</humanCode>");
		sb.append("<updateTime>").append(updateTime).append("</updateTime>");
		sb.append("<messageType>").append(messageType).append("</messageType>");
		sb.append("</params></request>");
		// The call blocks until the facade hands back a result, so this method should not run on a
		// UI thread.
		final CommonResult result = DataAccessFacade.getInstance().requestServer(
				sb.toString());
		Hashtable<String, Object> returns = null;
		List<PollMessageBO> pollList = null;

		returns = new Hashtable<String, Object>();
		pollList = new ArrayList<PollMessageBO>();
		if (result.getErrorCode() == 0)
		{
			pollList = (ArrayList<PollMessageBO>) result
					.getBoList("PollMessageData");
			returns.put(KEY_PASS, true);
			returns.put(KEY_CODE, 0);
			// Hashtable rejects null values, so a missing list is replaced by an empty one rather
			// than throwing.
			returns.put(KEY_RESULT, (pollList == null) ? new ArrayList<PollMessageBO>()
					: pollList);
		}
		else if (result.getErrorCode() == -999)
		{
			// This branch and the next store the same shape of map, an empty list with bPass
			// false. For example, error code 5 gives {bPass=false, errorcode=5, result=[]}.
			returns.put(KEY_PASS, false);
			returns.put(KEY_CODE, -999);
			returns.put(KEY_RESULT, pollList);
		}
		else
		{
			returns.put(KEY_PASS, false);
			returns.put(KEY_CODE, result.getErrorCode());
			returns.put(KEY_RESULT, pollList);

		}
		return returns;
	}

}
