/*
 * Reads public reports, their counts and chart data either from the local ReportRecord store or
 * from the server, and maps state and type codes to display text. Server calls all follow one
 * path: build a gb2312-declared XML request string and send it through the DataAccessFacade
 * singleton. A null result or a non-zero error code counts as failure: it is logged and null is
 * returned; otherwise a typed list is pulled out of the CommonResult by a name key.
 * getReportListData chooses between the local and server paths with SysConfig.isDBdata(). Local
 * reads create a fresh ReportRecord on each call and filter its records in memory.
 */
package cn.com.pelrara.publicinspect_jinzhong.mycase;

import android.content.Context;

import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.home.PublicChartBO;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MultimediaBO;
import cn.com.pelrara.publicinspect_jinzhong.report.util.ReportRecord;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;

import java.util.ArrayList;
import java.util.List;

public class CaseDAO {
	/**
	 * Per-instance counter behind getCaseNum and setCaseNum; it is separate from the static
	 * MyCaseDAO.caseNum that MyCaseBO shows and decrements.
	 */
	private int caseNum = 0;
	/**
	 * Server page size: it is sent as pageRecCount, and getReportListData uses it to turn a
	 * 1-based record index into a page number.
	 */
	public static final int BUFFER_NUM = 10;
	public static final int START_NUM = 1;

	/**
	 * Maps a state code to its label; codes other than 0, 1, 2, 3 and 9 yield an empty string.
	 * State 3 is the state that the local list filters and getReplyCount select.
	 */
	public static String getStateName(int stateID) {
		String strStateName = "";
		switch (stateID) {
		case 0:
			strStateName = "审核未通过";
			break;
		case 1:
			strStateName = "待处理";
			break;
		case 2:
			strStateName = "处理中";
			break;
		case 3:
			strStateName = "已处理";
			break;
		case 9:
			strStateName = "不需处理";
			break;
		default:
			break;
		}
		return strStateName;
	}

	/**
	 * Resolves type 1, 2 or 3 to a string resource through the given context; any other type gives
	 * an empty string without touching the context.
	 */
	public static String getPublicReportTypeName(Context context, int nTypeID) {
		String strTypeName = "";
		switch (nTypeID) {
		case 1:
			strTypeName = context.getString(R.string.reprot_title);
			break;
		case 2:
			strTypeName = context.getString(R.string.suggestion_title);
			break;
		case 3:
			strTypeName = context.getString(R.string.consultation_title);
			break;
		default:
			break;
		}
		return strTypeName;
	}

	/**
	 * Counts local records in state 3. Type 0, the all-types selection, and a type outside 0..3
	 * count every type, as getReportListFromDB lists them.
	 */
	public static int getReportListCountFromDB(int nTypeID) {
		List<PublicReportBO> reportListBuffer = new ArrayList<PublicReportBO>();
		ReportRecord reportRecord = new ReportRecord();
		List<PublicReportBO> reportList = reportRecord.getRecords();
		for (PublicReportBO reportBO : reportList) {
			if (reportBO.getStateID() == 3) {
				if ((nTypeID <= 0 || nTypeID > 3) || (reportBO.getTypeID() == nTypeID)) {
					reportListBuffer.add(reportBO);
				}
			}
		}
		return reportListBuffer.size();
	}
	

	public static List<PublicReportBO> getReportListFromDB(int nIndex,int nPageCount, int nTypeID, String strCellPhone) {
		List<PublicReportBO> reportListBuffer = new ArrayList<PublicReportBO>();
		ReportRecord reportRecord = new ReportRecord();
		List<PublicReportBO> reportList = reportRecord.getRecords();
		// With no phone, type 1 to 3 keeps the state-3 records of that type, and type 0 keeps
		// every state-3 record. Any other type, such as -1 or 5, keeps every record whatever its
		// state.
		for (PublicReportBO reportBO : reportList) {
			// A non-null phone filters by case-insensitive phone match only and ignores state and
			// type. getReportListData passes a null phone on as null, so the state and type
			// branches apply.
			if(strCellPhone != null){
				if(reportBO.getCellPhone() != null && strCellPhone.equalsIgnoreCase(reportBO.getCellPhone()))
				{
					reportListBuffer.add(reportBO);
				}
			}else if (nTypeID > 0 && nTypeID < 4) {
				if(reportBO.getStateID() == 3&& reportBO.getTypeID() == nTypeID )
				{
					reportListBuffer.add(reportBO);
				}
			}else if((nTypeID == 0 ) && (strCellPhone == null)) {
				if(reportBO.getStateID() == 3)
				{
					reportListBuffer.add(reportBO);
				}
			}else{
				reportListBuffer.add(reportBO);
			}
		}

		return reportListBuffer;
	}

	
	public static List<CaseStatInfoBO> getReportListStatInfo(
			String strCellPhone) {
		// Stays null on failure, so callers must handle null as well as an empty list.
		List<CaseStatInfoBO> caseStatInfoBOList = null;
		if (strCellPhone == null) {
			// A null phone is sent as an empty cellPhone element; appending a null String to a
			// StringBuilder would write the text null instead.
			strCellPhone = "";
		}
		StringBuilder strPostData = new StringBuilder();

		strPostData.append("<?xml version='1.0' encoding='gb2312'?>").append(
				"<request><product name='11'/><function name='getReportNum'/>");
		strPostData.append("<params><cellPhone>").append(strCellPhone).append(
				"</cellPhone>");
		strPostData.append("</params></request>");

		DataAccessFacade dataAccessFacade = DataAccessFacade.getInstance();
		CommonResult commonResult = dataAccessFacade
				.requestServer(strPostData.toString());
		if (commonResult == null || commonResult.getErrorCode() != 0) {
			Logger.error("[CaseDAO]", "CaseBasicData 获取失败:"
					+ commonResult);
		} else {
			// The list is looked up by CaseStatInfoBO's simple class name, so renaming that class
			// changes the key asked of the reply.
			caseStatInfoBOList = commonResult
					.getBoList(CaseStatInfoBO.class.getSimpleName());
		}

		return caseStatInfoBOList;
	}

	
	@SuppressWarnings("unchecked")
	public static List<PublicReportBO> getReportListData(int nIndex,
			int nPageCount, int nTypeID, String strCellPhone) {
		List<PublicReportBO> lstReport = null;
		// A null phone is sent as an empty cellPhone element; local mode keeps it null.
		if (strCellPhone == null && !SysConfig.isDBdata()) {
			strCellPhone = "";
		}
		if (SysConfig.isDBdata()) {
			lstReport = getReportListFromDB( nIndex,nPageCount,nTypeID,strCellPhone);
		} else {
			// 计算分页序号
			nIndex = (nIndex - 1) / BUFFER_NUM + 1;
			StringBuilder strPostData = new StringBuilder();
			strPostData
					.append("<?xml version='1.0' encoding='gb2312'?><request><product name='11'/><function name='getPublicReportList'/>");
			strPostData.append("<params><typeID>").append(nTypeID).append(
					"</typeID><cellPhone>").append(strCellPhone).append(
					"</cellPhone><pageNo>").append(nIndex).append(
					"</pageNo><pageRecCount>").append(BUFFER_NUM).append(
					"</pageRecCount>");
			strPostData.append("</params></request>");

			DataAccessFacade dataAccessFacade = DataAccessFacade.getInstance();
			CommonResult commonResult = dataAccessFacade
					.requestServer(strPostData.toString());
			if (commonResult == null || commonResult.getErrorCode() != 0) {
				Logger.error("[CaseDAO]", "CaseBasicData 获取失败:"
						+ commonResult);
			} else {
				lstReport = commonResult
						.getBoList(PublicReportBO.class.getSimpleName());
				// The reply's errorDesc is parsed to an int, with 0 as the given default, and
				// stored as the index of the first record only; a null or empty list carries no
				// index.
				if(lstReport!= null && lstReport.size() > 0){
					lstReport.get(0).setIndex(TypeConvert.parseInt(commonResult.getErrorDesc(), 0));
				}
			}

		}
		return lstReport;
	}

	
	public int getCaseNum() {
		return caseNum;
	}

	public void setCaseNum(int caseNum) {
		this.caseNum = caseNum;
	}

	/**
	 * Unlike getReportListStatInfo, this request has no product element and reads the first item
	 * of the CaseNumData list. It returns null on failure or when that list is absent or empty.
	 */
	public static PublicReportBO getReportNumData(String strCellPhone) {
		PublicReportBO publicReportBO = null;
		StringBuilder strPostData = new StringBuilder();
		String cellPhoneNumber = "";
		if (strCellPhone != null) {
			cellPhoneNumber = strCellPhone;
		}
		strPostData
				.append("<?xml version='1.0' encoding='gb2312'?><request><function name='getReportNum'/>");
		strPostData.append("<params><cellPhone>").append(cellPhoneNumber)
				.append("</cellPhone>");
		strPostData.append("</params></request>");

		DataAccessFacade dataAccessFacade = DataAccessFacade.getInstance();
		CommonResult commonResult = dataAccessFacade
				.requestServer(strPostData.toString());
		if (commonResult == null || commonResult.getErrorCode() != 0) {
			Logger.error("[CaseDAO]", "CaseBasicData 获取失败:"
					+ commonResult);
		} else {
			List<PublicReportBO> CaseNumDatas = commonResult
					.getBoList("CaseNumData");
			if (CaseNumDatas != null && CaseNumDatas.size() > 0) {
				publicReportBO = CaseNumDatas.get(0);
			}
		}
		return publicReportBO;
	}

	/**
	 * Returns those local records, as ReportRecord.getRecords(0, strCellPhone) gives them, whose
	 * needDelete equals bNeedDelete and which count as failed; each returned record is marked
	 * failed in place.
	 */
	public static List<PublicReportBO> getFailedListFromDB(String strCellPhone,
			int bNeedDelete) {
		List<PublicReportBO> reportListBuffer = new ArrayList<PublicReportBO>();
		ReportRecord reportRecord = new ReportRecord();
		List<PublicReportBO> reportList = reportRecord.getRecords(0,
				strCellPhone);

		int nBufferSize = reportList.size();

		for (int i = 0; i < nBufferSize; ++i) {
			PublicReportBO reportBO = reportList.get(i);
			if (reportBO.getNeedDelete() != bNeedDelete) {
				continue;
			}
			// A stage-2 record fails only if some media item is not at stage 2: media stages 2 and
			// 1 make it failed, while all-2 or no media leave it out. A record at any other stage
			// fails outright.
			if (reportBO.getStage() == 2) {
				// 只要有一个多媒体未处于阶段2，就算失败
				boolean bFind = false;
				for (MultimediaBO multimediaBO : reportBO.getAllMediaList()) {
					if (multimediaBO.getStage() != 2) {
						bFind = true;
						break;
					}
				}
				if (bFind) {
					reportBO.setFailed(true);
					reportListBuffer.add(reportBO);
				}
			} else {
				reportBO.setFailed(true);
				reportListBuffer.add(reportBO);
			}
		}

		return reportListBuffer;
	}

	/**
	 * Counts local records whose state is neither 0 nor 9, so states 1, 2, 3 and any other code
	 * are counted; a null or empty store gives 0.
	 */
	public static int getReportCount() {
		ArrayList<PublicReportBO> reportListBuffer = new ArrayList<PublicReportBO>();
		ReportRecord reportRecord = new ReportRecord();
		ArrayList<PublicReportBO> reportList = (ArrayList<PublicReportBO>) reportRecord.getRecords();
		if (reportList != null && reportList.size() > 0) {
			for (PublicReportBO reportBO : reportList) {
				if (reportBO.getStateID() == 0) {
					continue;
				}
				if (reportBO.getStateID() == 9) {
					continue;
				} else {
					reportListBuffer.add(reportBO);
				}
			}
		}
		return reportListBuffer.size();
	}

	/** 统计已处理的上报数 */
	public static int getReplyCount() {
		ArrayList<PublicReportBO> reportListBuffer = new ArrayList<PublicReportBO>();
		ReportRecord reportRecord = new ReportRecord();
		ArrayList<PublicReportBO> reportList = (ArrayList<PublicReportBO>) reportRecord.getRecords();
		if (reportList != null && reportList.size() > 0) {
			for (PublicReportBO reportBO : reportList) {
				if (reportBO.getStateID() == 3) {
					reportListBuffer.add(reportBO);
				}
			}
		}
		return reportListBuffer.size();
	}

	/**
	 * Synchronized on the instance, so chart and news-count requests on the same CaseDAO run one
	 * after the other. statType is always sent as 0, and the method returns null on failure.
	 */
	public synchronized List<PublicChartBO> getChartsDataFromNet(int nTypeID) {
		List<PublicChartBO> lstChart = new ArrayList<PublicChartBO>();
		StringBuilder strPostData = new StringBuilder();

		strPostData
				.append("<?xml version='1.0' encoding='gb2312'?><request><function name='statPublicMsg'/>");
		strPostData.append("<params><typeID>").append(nTypeID).append(
				"</typeID><statType>0</statType>");
		strPostData.append("</params></request>");

		DataAccessFacade dataAccessFacade = DataAccessFacade.getInstance();
		CommonResult commonResult = dataAccessFacade
				.requestServer(strPostData.toString());
		if (commonResult == null || commonResult.getErrorCode() != 0) {
			Logger.error("[CaseDAO]", "CaseBasicData 获取失败:"
					+ commonResult);
			lstChart = null;
		} else {
			Logger.debug("[CaseDAO]", "commonResult :" + commonResult.toString());
			lstChart = commonResult.getBoList(PublicChartBO.class
					.getSimpleName());
			String errorDesc = commonResult.getErrorDesc();
			// The reply's errorDesc is attached to the first item; an empty list stays empty.
			if (lstChart.size() > 0) {
				lstChart.get(0).setCodeDesc(errorDesc);
			}
		}
		return lstChart;
	}
	
	/**
	 * Sends the news type, with the client's last update time as createTime. On failure the result
	 * is null; otherwise the returned text is the CommonResult's toString().
	 */
	public synchronized String getPublicNewsCountFromNet(int newsType, String clientLastUpdateTime){
		List<PublicChartBO> lstChart = new ArrayList<PublicChartBO>();
		StringBuilder strPostData = new StringBuilder();

		strPostData
				.append("<?xml version='1.0' encoding='gb2312'?><request><function name='getPublicNewsCount'/>");
		strPostData.append("<params><newsType>").append(newsType).append(
				"</newsType><createTime>").append(clientLastUpdateTime).append("</createTime>");
		strPostData.append("</params></request>");

		DataAccessFacade dataAccessFacade = DataAccessFacade.getInstance();
		CommonResult commonResult = dataAccessFacade
				.requestServer(strPostData.toString());
		String count = null;
		if (commonResult == null || commonResult.getErrorCode() != 0) {
			Logger.error("[CaseDAO]", "CaseBasicData 获取失败:"
					+ commonResult);
		} else {
			Logger.debug("[CaseDAO]", "commonResult :" + commonResult.toString());
			count = commonResult.getErrorDesc();
			count = commonResult.toString();
		}
		return count;
	}
}
