/*
 * Sends reports and report deletions to the server as XML requests through DataAccessFacade. param
 * escapes each value and wraps it in an element named after the field. report maps the server's
 * CommonResult to a Hashtable, while reportALL saves the record first and then uploads on a
 * ReportUploadThread. delReport removes the server copy first when the report has a reportID, and
 * deletes the local record only after that succeeds.
 */
package cn.com.pelrara.publicinspect_jinzhong.report;

import android.content.Context;

import cn.com.pelrara.publicinspect.ReportUploadThread;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.report.util.ReportRecord;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;

import java.util.Hashtable;

/**
 * 上报与删除上报. 结果以 BROADCAST_REPORT_RESULT 广播(uniqueID, result)通知.
 */
public class ReportDAO {
	public static final String BROADCAST_REPORT_RESULT = "cn.com.pelrara.publicinspect_jinzhong.report.RESULT";
	private static final String TAG = "[ReportDAO]";

	/** 保存本地记录后在后台上报问题及其多媒体 */
	public void reportALL(PublicReportBO report, Context ctx) {
		// Saved before the upload thread starts so the report stays stored locally even if the
		// upload fails.
		report.saveRecord();
		new ReportUploadThread(this, report, ctx).start();
	}

	/**
	 * 上报问题. 返回 bPass(Boolean), strReason, reportID(String), nCode(Integer, -999 为网络错误).
	 */
	public Hashtable report(Context ctx, PublicReportBO report) {
		StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='gb2312'?><request><product name='11'/>"
				+ "<function name='publicReport'/><params>");
		param(xml, "uniqueID", report.getUniqueID());
		param(xml, "typeID", "" + report.getTypeID());
		param(xml, "mainTypeID", report.getMainTypeID());
		param(xml, "mainTypeName", report.getMainTypeName());
		param(xml, "subTypeID", report.getSubTypeID());
		param(xml, "subTypeName", report.getSubTypeName());
		param(xml, "content", report.getContent());
		param(xml, "personName", report.getPersonName());
		param(xml, "cellPhone", report.getCellPhone());
		param(xml, "certificateNO", report.getCertificateNO());
		// The cast to long drops any fraction, e.g. 37687000.9 is sent as 37687000.
		param(xml, "latitude", "" + (long) report.getLatitude());
		param(xml, "longitude", "" + (long) report.getLongitude());
		param(xml, "anjianAddr", report.getAnjianAddr());
		param(xml, "district", report.getDistrict());
		param(xml, "street", report.getStreet());
		param(xml, "isFeedback", "" + report.getIsFeedback());
		param(xml, "isPublic", "" + report.getIsPublic());
		param(xml, "photoCount", "" + report.getPhotoList().size());
		param(xml, "soundCount", "" + report.getSoundList().size());
		// Video count is whatever is neither photo nor sound: 5 media with 2 photos and 1 sound
		// gives 2.
		param(xml, "videoCount", "" + (report.getAllMediaList().size() - report.getPhotoList().size()
				- report.getSoundList().size()));
		xml.append("</params></request>");
		CommonResult result = DataAccessFacade.getInstance().requestServer(xml.toString());
		Hashtable<String, Object> table = new Hashtable<String, Object>();
		// bPass is true only for error code 0; nCode keeps the raw code, for example for telling
		// network errors apart.
		table.put("bPass", result.getErrorCode() == 0);
		table.put("nCode", result.getErrorCode());
		table.put("strReason", result.getErrorDesc());
		// The reply's result text, trimmed of surrounding whitespace, becomes the reportID string.
		table.put("reportID", result.getResultStr().trim());
		if (result.getErrorCode() != 0) {
			Logger.error(TAG, "上报失败:" + result);
		}
		return table;
	}

	/** 删除上报: 服务器上的先删服务器记录, 成功后删本地记录 */
	public boolean delReport(PublicReportBO report) {
		// A reportID of 0 or less means the server never stored it, so only the local record is
		// deleted.
		if (report.getReportID() > 0) {
			StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='gb2312'?><request><product name='11'/>"
					+ "<function name='deletePublicReport'/><params>");
			param(xml, "reportID", "" + report.getReportID());
			param(xml, "uniqueID", report.getUniqueID());
			param(xml, "cellPhone", report.getCellPhone());
			xml.append("</params></request>");
			CommonResult result = DataAccessFacade.getInstance().requestServer(xml.toString());
			if (result.getErrorCode() != 0) {
				Logger.error(TAG, "删除失败:" + result);
				// On a server error the local record is kept, so the server and local copies stay
				// in step.
				return false;
			}
		}
		new ReportRecord().deleteRecord(report.getUniqueID());
		return true;
	}

	private static void param(StringBuilder xml, String name, String value) {
		// Ampersands are replaced first so the entities added by later replacements are not
		// escaped again: "a<b&c" becomes "a&lt;b&amp;c". A null value gives an empty element.
		String text = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		xml.append('<').append(name).append('>').append(text).append("</").append(name).append('>');
	}
}
