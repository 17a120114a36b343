/*
 * Produces WebsiteBO lists for the list screens, either from the server or from the user's case
 * statistics. getServerPOIList wraps a start id and a group id in an XML request, sends it through
 * DataAccessFacade and hands a successful reply to parseServerListXml, which maps each row element
 * to a WebsiteBO. getReportSerachContents builds entries locally, labels each with a count from
 * CaseDAO and points it at an in-app activity by relative class name.
 */
package cn.com.pelrara.publicinspect_jinzhong.website;

import cn.com.pelrara.publicinspect_jinzhong.StringConfigDAO.ShouYeCanstant;
import cn.com.pelrara.publicinspect_jinzhong.mycase.CaseDAO;
import cn.com.pelrara.publicinspect_jinzhong.mycase.CaseStatInfoBO;
import cn.com.pelrara.publicinspect_jinzhong.util.XmlHelper;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WebsiteDAO {

	/**
	 * 从服务器获取url列表
	 * 
	 * @param startId 起始ID
	 * @param groupId 分组ID
	 * @return 请求失败时返回null
	 */
	public static List<WebsiteBO> getServerPOIList(int startId,int groupId) {
		// Request shape: startId 0 and groupId 3 give <startID>0</startID><groupID>3</groupID>
		// inside params.
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version='1.0' encoding='gb2312'?>");
		sb.append("<request>");
		sb.append("<function name='getPublicOfficialDataList'/>");
		sb.append("<params>");
		sb.append("<startID>").append(startId).append("</startID>");
		sb.append("<groupID>").append(groupId).append("</groupID>");
		sb.append("</params>");
		sb.append("</request>");
		String request = sb.toString();
		CommonResult result = DataAccessFacade.getInstance().requestServer(
				request);
		// Any nonzero error code gives null, which callers can tell apart from the empty list
		// returned for a reply without rows.
		if (result.getErrorCode() == 0) {
			String responseXml = result.getResultStr();
			List<WebsiteBO> list = parseServerListXml(responseXml);
			return list;
		} else {
			return null;
		}
	}

	protected static List<WebsiteBO> parseServerListXml(String responseXml) {
		List<WebsiteBO> list = new ArrayList<WebsiteBO>();
		// Cheap pre-check: a reply without the "<row id=" text is treated as having no rows and
		// skips XML parsing.
		if (responseXml == null || "".equals(responseXml)
				|| !responseXml.contains("<row id="))
			return list;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// Entity references are left unexpanded while the server reply is parsed.
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(new InputSource(new StringReader(
					responseXml)));
			NodeList nodes = document.getElementsByTagName("row");
			if (nodes != null && nodes.getLength() > 0) {
				int size = nodes.getLength();
				for (int i = 0; i < size; i++) {
					Element node = (Element) nodes.item(i);
					WebsiteBO bo = new WebsiteBO();
					// Missing ID or RW fields default to 0; DN and DV supply the name and address
					// through XmlHelper.getNodeValue.
					bo.setId(XmlHelper.getNodeInt(node, "ID", 0));
					bo.setRowIndex(XmlHelper.getNodeInt(node, "RW", 0));
					bo.setName(XmlHelper.getNodeValue(node, "DN"));
					bo.setAddress(XmlHelper.getNodeValue(node, "DV"));
					list.add(bo);
				}
			}
		} catch (Exception e) {
		}
		// Parse failures are swallowed, so the caller gets whichever rows were added before the
		// exception, possibly none.
		return list;
	}

	/** 按用户的案件统计生成“我的案件”入口列表 */
	public static List<WebsiteBO> getReportSerachContents(String phoneNumber) {

		List<CaseStatInfoBO> myCaseCount = null;
		// Without a phone number the statistics query is skipped and all counts stay 0.
		if (null != phoneNumber)
			myCaseCount = CaseDAO.getReportListStatInfo(phoneNumber);
		int reportCount = 0;
		int suggestCount = 0;
		int adviceCount = 0;
		if (myCaseCount != null && myCaseCount.size() != 0) {
			// Only the first statistics record is read.
			reportCount = myCaseCount.get(0).getReportCount();
			suggestCount = myCaseCount.get(0).getSuggestCount();
			adviceCount = myCaseCount.get(0).getAdviceCount();
		}
		List<WebsiteBO> list = new ArrayList<WebsiteBO>();
		WebsiteBO websitebo = new WebsiteBO();
		websitebo.setId(1);
		// The count is appended in full-width parentheses, e.g. a report count of 5 shows the type
		// label followed by （5）.
		websitebo
				.setName(ShouYeCanstant.reportType1 + "（" + reportCount + "）");
		// Relative class name that SimpleServiceWebsiteActivity resolves under its package; there
		// the id becomes the report_type extra.
		websitebo.setAddress("mycase.MyCaseActivity");
		list.add(websitebo);

		websitebo = new WebsiteBO();
		websitebo.setId(2);
		websitebo.setName(ShouYeCanstant.reportType2 + "（" + suggestCount + "）");
		websitebo.setAddress("mycase.MyCaseActivity");
		list.add(websitebo);

		websitebo = new WebsiteBO();
		websitebo.setId(3);
		websitebo.setName(ShouYeCanstant.reportType3 + "（" + adviceCount + "）");
		websitebo.setAddress("mycase.MyCaseActivity");
		list.add(websitebo);

		websitebo = new WebsiteBO();
		websitebo.setId(4);
		websitebo.setName("积分排名查询");
		websitebo.setAddress("home.UserListActivity");

		websitebo = new WebsiteBO();
		websitebo.setId(5);
		websitebo.setName("积分奖励说明");
		websitebo.setAddress("help.HelpActivity");

		websitebo = new WebsiteBO();
		websitebo.setId(6);
		websitebo.setName("受理范围");
		websitebo.setAddress("help.HelpActivity");
		return list;
	}

}
