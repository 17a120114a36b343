/*
 * Changes the user's password with two userManage requests: the old password is checked first, and
 * only after it passes is the new one sent, each outcome mapped to a message or SUCCESS.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.config;

import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

/**
 * 修改密码：先用原密码登录验证(userManage actionType 1)，再设置新密码(userManage actionType=type)
 */
public class UpdatePasswordDAO {
	public static final String SUCCESS = "success";

	/**
	 * @return SUCCESS，或失败原因
	 */
	public String getUpdateResult(int type, String oldPassword, String newPassword) {
		// The phone in SP_USER_INFO identifies the user; without one no request is sent.
		String phone = SharedPrefTool.getValue("SP_USER_INFO", "USER_INFO_PHONE", "");
		if (phone.length() == 0) {
			return "请先登录";
		}
		CommonResult check = DataAccessFacade.getInstance().requestServer(request(phone, oldPassword, 1));
		if (check.getErrorCode() == -999) {
			return "网络连接失败";
		}
		// Only code 3 lets the change proceed; code 4 passes the server's description through, and
		// anything else reads as a wrong old password.
		if (check.getErrorCode() != 3) {
			return check.getErrorCode() == 4 ? check.getErrorDesc() : "原密码错误";
		}
		CommonResult set = DataAccessFacade.getInstance().requestServer(request(phone, newPassword, type));
		return set.getErrorCode() == 3 ? SUCCESS : "密码修改失败";
	}

	private static String request(String phone, String password, int actionType) {
		return "<?xml version='1.0' encoding='gb2312'?><request><product name='11'/><function name='userManage'/>"
				+ "<params><cellPhone>" + escape(phone) + "</cellPhone><password>" + escape(password)
				+ "</password><actionType>" + actionType + "</actionType></params></request>";
	}

	private static String escape(String s) {
		// & is replaced first so entities added by later steps are not escaped again, e.g. <
		// becomes &lt; rather than &amp;lt;.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;")
				.replace("\"", "&quot;");
	}
}
