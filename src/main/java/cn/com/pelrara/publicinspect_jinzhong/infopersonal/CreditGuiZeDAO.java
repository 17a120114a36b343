/*
 * Builds fixed XML requests for the server reached through DataAccessFacade: one fetches the
 * exchange rules and the other submits an exchange. Both methods are static and return only once
 * requestServer hands back a result, so callers run them off the UI thread, as sendDataAsyncTask
 * does for exchange.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;

import java.util.ArrayList;

/**
 * 积分兑换规则及兑换
 */
public class CreditGuiZeDAO {

	/** 兑换时积分不足 */
	public static final int ERROR_MARK_NOT_ENOUGH = -1;

	/**
	 * 查询兑换规则, 失败时返回 null
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<CreditGuiZeBO> getCreditGuiZe() {
		// The params element is empty because listing rules needs no arguments.
		String request = "<?xml version='1.0' encoding='gb2312'?><request><product name='11'/><function name='getCreditGuiZe'/><params></params></request>";
		CommonResult result = DataAccessFacade.getInstance().requestServer(request);
		// A null result and any nonzero error code both give null, so callers must treat null as
		// failure; this method does not return an empty list for errors.
		if (result == null || result.getErrorCode() != 0) {
			Logger.error("[CreditGuiZeDAO]", "getCreditGuiZe 失败:" + result);
			return null;
		}
		// The rules are read back from the result's BO list, keyed by the simple class name
		// CreditGuiZeBO.
		return (ArrayList<CreditGuiZeBO>) result.getBoList(CreditGuiZeBO.class.getSimpleName());
	}

	/**
	 * 兑换话费. 成功时返回的 result 的 errorDesc 为兑换后剩余的积分
	 */
	public static CommonResult exchange(int guiZeId, int count, int mark, String cellPhone) {
		StringBuilder request = new StringBuilder();
		// The parameters become child elements in this order, appended as given, so a null
		// cellPhone becomes the text null.
		request.append("<?xml version='1.0' encoding='gb2312'?><request><product name='11'/><function name='exchangeCredit'/><params>")
				.append("<guiZeId>").append(guiZeId).append("</guiZeId>")
				.append("<count>").append(count).append("</count>")
				.append("<mark>").append(mark).append("</mark>")
				.append("<cellPhone>").append(cellPhone).append("</cellPhone>")
				.append("</params></request>");
		// The result is returned unchecked: callers tell success (0), ERROR_MARK_NOT_ENOUGH and
		// other failures apart themselves.
		return DataAccessFacade.getInstance().requestServer(request.toString());
	}
}
