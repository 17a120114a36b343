/*
 * Uploads media through multipart POSTs to the configured server and turns each reply into a
 * CommonResult. uploadMedia walks the report's media list, posting every file not yet uploaded
 * with the report's identifiers. It marks each success as stage 2 and then saves the report record
 * once. uploadHeadImage sends one image with the phone number. Both go through post, which appends
 * the function name to the server URL and adds the file as the last part.
 */
package cn.com.pelrara.publicinspect_jinzhong.multimedia;

import android.content.Context;

import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多媒体上传: 每个文件一次 multipart POST 到服务器, 回复为通用结果.
 */
public class MultimediaDAO {

	/**
	 * 上传上报的未上传多媒体, 成功的标为阶段 2 并保存记录; 返回每个文件的结果.
	 */
	public static List uploadMedia(PublicReportBO report, Context ctx) {
		List<CommonResult> results = new ArrayList<CommonResult>();
		for (MultimediaBO media : report.getAllMediaList()) {
			// Already uploaded files are skipped, so calling this again only resends the ones that
			// failed.
			if (media.getStage() == 2) {
				continue;
			}
			CommonResult result = post("uploadMedia", media.getFile(), new StringPart[] {
					new StringPart("uniqueID", report.getUniqueID(), "UTF-8"),
					new StringPart("reportID", "" + report.getReportID(), "UTF-8"),
					new StringPart("type", "" + media.getType(), "UTF-8") });
			// Error code 0 is success; any other code leaves the stage unchanged so the file is
			// retried next time.
			if (result.getErrorCode() == 0) {
				media.setStage(2);
			}
			results.add(result);
		}
		// Saved once after the loop so the new stages persist; it runs even when every upload
		// failed or the list was empty.
		report.saveRecord();
		return results;
	}

	/** 上传头像 */
	public static CommonResult uploadHeadImage(String path, String cellPhone) {
		return post("uploadHeadImage", path,
				new StringPart[] { new StringPart("cellPhone", cellPhone, "UTF-8") });
	}

	private static CommonResult post(String function, String path, StringPart[] fields) {
		String url = SysConfig.getServerURL();
		url += (url.endsWith("/") ? "" : "/") + function;
		PostMethod post = new PostMethod(url);
		try {
			// The text fields come first and the file goes last as the part named "file".
			Part[] parts = new Part[fields.length + 1];
			System.arraycopy(fields, 0, parts, 0, fields.length);
			parts[fields.length] = new FilePart("file", new File(path));
			post.setRequestEntity(new MultipartRequestEntity(parts, post.getParams()));
			HttpClient client = new HttpClient();
			client.getHttpConnectionManager().getParams().setConnectionTimeout(15000);
			int status = client.executeMethod(post);
			// 非 200 的回复按网络错误(-999)处理
			return CommonResult.parse(status == 200 ? post.getResponseBody() : new byte[0],
					CommonResult.RESULT_TYPE.TYPE_XML);
		} catch (Exception e) {
			Logger.error("[MultimediaDAO]", "上传失败:" + path, e);
			// An exception is handled like a non-200 reply: an empty body is parsed into the error
			// result.
			return CommonResult.parse(new byte[0], CommonResult.RESULT_TYPE.TYPE_XML);
		} finally {
			// Runs on success, error reply and exception alike, returning the connection to
			// HttpClient.
			post.releaseConnection();
		}
	}
}
