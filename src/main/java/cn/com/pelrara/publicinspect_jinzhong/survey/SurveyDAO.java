/*
 * Builds each server call as an XML request string declared gb2312, sends it through
 * DataAccessFacade, and turns the CommonResult into a list of business objects or an error code.
 * The two query methods collapse any failure into null. reportSurveyData returns the server's
 * numeric code, or ERROR_NET when no result came back. Null string parameters become empty
 * elements through nvl.
 */
package cn.com.pelrara.publicinspect_jinzhong.survey;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;
import cn.com.pelrara.publicinspect_jinzhong.vote.VoteBO;

import java.util.List;

/**
 * 调查问卷的服务器访问
 */
public class SurveyDAO {

	private static final String TAG = "[SurveyDAO]";

	/** 网络错误 */
	public static final int ERROR_NET = -999;

	/**
	 * Keeps null out of the request, so an absent value is sent as an empty element rather than
	 * the text null.
	 */
	private static String nvl(String s) {
		return s == null ? "" : s;
	}

	/**
	 * Replaces & first: if it ran later, the & inside &lt; would become &amp;lt;. Example: a<b &
	 * "c" becomes a&lt;b &amp; &quot;c&quot;.
	 */
	private static String esc(String s) {
		return nvl(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * 查询调查问卷列表, 失败时返回 null
	 */
	@SuppressWarnings("unchecked")
	public static List<SurveyBO> getPublicSurveyList(String cellPhone, String title, int cityID,
			String startTime, String endTime, int state, String orderBy, int pageNo,
			int pageRecCount, String extendIn) {
		StringBuilder request = new StringBuilder();
		// Numeric parameters are appended as decimal text; string parameters pass through nvl
		// only.
		request.append("<?xml version='1.0' encoding='gb2312'?><request><product name='11'/><function name='getPublicSurveyList'/><params>")
				.append("<cellPhone>").append(nvl(cellPhone)).append("</cellPhone>")
				.append("<title>").append(nvl(title)).append("</title>")
				.append("<cityID>").append(cityID).append("</cityID>")
				.append("<startTime>").append(nvl(startTime)).append("</startTime>")
				.append("<endTime>").append(nvl(endTime)).append("</endTime>")
				.append("<state>").append(state).append("</state>")
				.append("<orderBy>").append(nvl(orderBy)).append("</orderBy>")
				.append("<pageNo>").append(pageNo).append("</pageNo>")
				.append("<pageRecCount>").append(pageRecCount).append("</pageRecCount>")
				.append("<extendIn>").append(nvl(extendIn)).append("</extendIn>")
				.append("</params></request>");
		CommonResult result = DataAccessFacade.getInstance().requestServer(request.toString());
		// A null result or any nonzero error code is logged and reported as null, so callers
		// cannot tell a network failure from a server error here.
		if (result == null || result.getErrorCode() != 0) {
			Logger.error(TAG, "getPublicSurveyList 失败:" + result);
			return null;
		}
		// The simple class name, SurveyBO, is the key passed to getBoList to select the records
		// returned.
		return result.getBoList(SurveyBO.class.getSimpleName());
	}

	/**
	 * 查询调查的选项及各选项的票数. errorDesc 为 "1" 表示该手机号已参与过此调查, 此时 answered[0] 置为 true.
	 * 失败时返回 null.
	 */
	@SuppressWarnings("unchecked")
	public static List<VoteBO> getSurveyOptions(String surveyID, String cellPhone, boolean[] answered) {
		StringBuilder request = new StringBuilder();
		request.append("<?xml version='1.0' encoding='gb2312'?><request><product name='11'/><function name='getPublicSurveyOptions'/><params>")
				.append("<surveyID>").append(nvl(surveyID)).append("</surveyID>")
				.append("<cellPhone>").append(nvl(cellPhone)).append("</cellPhone>")
				.append("</params></request>");
		CommonResult result = DataAccessFacade.getInstance().requestServer(request.toString());
		if (result == null || result.getErrorCode() != 0) {
			Logger.error(TAG, "getPublicSurveyOptions 失败:" + result);
			return null;
		}
		// When given, answered needs at least one slot; it is written only on success, so after a
		// null return it keeps its earlier value.
		if (answered != null)
			answered[0] = "1".equals(result.getErrorDesc().trim());
		return result.getBoList(VoteBO.class.getSimpleName());
	}

	/**
	 * 提交调查结果. 返回 0 成功, -999 网络错误, 其余为服务器的错误码 (-1/-2 无此调查或已结束, -3 已参与, -4/-5/-400
	 * 数据非法, -10 手机号为空)
	 */
	public static int reportSurveyData(String userID, String surveyID, String personName,
			String cellPhone, String answer, String reportID, String remark) {
		StringBuilder request = new StringBuilder();
		request.append("<?xml version='1.0' encoding='gb2312'?><request><product name='11'/><function name='reportSurveyData'/><params>")
				.append("<userID>").append(nvl(userID)).append("</userID>")
				.append("<surveyID>").append(nvl(surveyID)).append("</surveyID>")
				.append("<personName>").append(esc(personName)).append("</personName>")
				.append("<cellPhone>").append(esc(cellPhone)).append("</cellPhone>")
				.append("<answer>").append(esc(answer)).append("</answer>")
				.append("<reportID>").append(esc(reportID)).append("</reportID>")
				.append("<remark>").append(esc(remark)).append("</remark>")
				.append("</params></request>");
		CommonResult result = DataAccessFacade.getInstance().requestServer(request.toString());
		// Only a missing result maps to ERROR_NET; every other outcome, success included, is the
		// server's own code.
		if (result == null)
			return ERROR_NET;
		return result.getErrorCode();
	}
}
