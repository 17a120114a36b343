/*
 * Sends user feedback as an XML request naming the feedback function, with the message, name and
 * cell phone escaped into elements. It returns the server's error code, or -1 when the facade
 * gives no result.
 */
package cn.com.pelrara.publicinspect_jinzhong.feedback;

import android.content.Context;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;

public class FeedbackDAO {

	/**
	 * 提交改进意见
	 */
	public static int sumbit(Context context, String feedbackMsg, InfoPersonalBO personalInfo) {
		// Escaping stops < or & in user text from ending an element early; a message of a<b is
		// sent as a&lt;b.
		String postStr = "<?xml version='1.0' encoding='gb2312'?>"
				+ "<request>" + "<function name='feedback'/>" + "<params>"
				+ "<content>" + escapeXml(feedbackMsg) + "</content>" +
				"<personName>" + escapeXml(personalInfo.getName()) + "</personName>" + 
				"<cellPhone>" + escapeXml(personalInfo.getTelPhone())+ "</cellPhone>"+				
				"</params>"
				+ "</request>";

		Logger.debug("[FeedbackDAO]", postStr);
		CommonResult result = DataAccessFacade.getInstance().requestServer(
				postStr);
		if (result != null) {
			return result.getErrorCode();
		}
		return -1;
	}

	// 转义XML特殊字符，避免用户输入破坏请求结构
	private static String escapeXml(String text) {
		// Null passes through, and string concatenation then writes the text null into the
		// element.
		if (text == null) {
			return null;
		}
		// & is replaced first so that the & of entities added by the later replacements is not
		// escaped a second time.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("'", "&apos;").replace("\"", "&quot;");
	}

}
