/*
 * Requests one page of points records from the server as an XML string through DataAccessFacade.
 * It returns the CreditAddBO list built from the reply and stores the reported total in the static
 * totalnum.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;

import java.util.ArrayList;

/**
 * 积分明细
 */
public class CreditAddDAO {

	/** 最近一次查询的记录总数 */
	public static int totalnum = 0;

	/**
	 * 分页查询积分明细 (页号从 1 开始, 小于 1 按第 1 页), 失败时返回 null
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<CreditAddBO> getCreditAddFromServivce(int page, int pageSize, String cellPhone) {
		StringBuilder request = new StringBuilder();
		// Math.max turns page 0 or a negative page into 1.
		request.append("<?xml version='1.0' encoding='gb2312'?><request><product name='11'/><function name='getCreditAdd'/><params>")
				.append("<pageNo>").append(Math.max(page, 1)).append("</pageNo>")
				.append("<pageRecCount>").append(pageSize).append("</pageRecCount>")
				.append("<cellPhone>").append(cellPhone).append("</cellPhone>")
				.append("</params></request>");
		CommonResult result = DataAccessFacade.getInstance().requestServer(request.toString());
		if (result == null || result.getErrorCode() != 0) {
			Logger.error("[CreditAddDAO]", "getCreditAdd 失败:" + result);
			return null;
		}
		// The total is read from errorDesc through TypeConvert.parseInt with 0 as its second
		// argument. A failed request leaves totalnum at its earlier value.
		totalnum = TypeConvert.parseInt(result.getErrorDesc(), 0);
		// The reply's records are picked by the simple class name "CreditAddBO".
		return (ArrayList<CreditAddBO>) result.getBoList(CreditAddBO.class.getSimpleName());
	}
}
