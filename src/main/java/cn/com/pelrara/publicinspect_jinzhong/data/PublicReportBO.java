/*
 * Holds one citizen report: the reporter's details, type and state fields, location, and three
 * media lists for photos, sounds and videos. saveRecord hands the whole object to ReportRecord.
 * getAllMediaList merges the three lists and leaves out entries of type 100. getMissMediaCount and
 * getMediaSize both walk that merged list: the first counts media not at stage 2 whose file is
 * absent, the second totals the bytes of media still to send. Equality and hashing use uniqueID
 * alone, so two objects with the same uniqueID count as one in sets and maps.
 */
package cn.com.pelrara.publicinspect_jinzhong.data;

import cn.com.pelrara.publicinspect_jinzhong.multimedia.MultimediaBO;
import cn.com.pelrara.publicinspect_jinzhong.report.util.ReportRecord;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 市民上报信息. Travels in a Bundle, in the local ReportRecord store and in the server's
 * getPublicReportList / getReportNum (CaseNumData) replies. Coordinates are degrees x 1E6.
 */
public class PublicReportBO implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * uniqueID starts empty rather than null, and equals and hashCode depend only on it, so
	 * changing it while the object sits in a HashSet or HashMap leaves it under the wrong hash.
	 */
	private String uniqueID = "";
	private int reportID;
	private int typeID;
	private int stateID;
	// 2: 服务器已受理; 10: 取消的草稿
	private int stage;
	private int needDelete;
	private boolean failed;
	private boolean sending;
	private int index;
	private String content = "";
	private String personName = "";
	private String cellPhone = "";
	private String certificateNO = "";
	private String subTypeName = "";
	private String subTypeID = "";
	private String mainTypeID = "";
	private String mainTypeName = "";
	private int isFeedback;
	private int isPublic;
	private String reportTime = "";
	private String checkOpinion = "";
	private double latitude;
	private double longitude;
	private String anjianAddr = "";
	private String district = "";
	private String street = "";
	/**
	 * The media lists start empty and can be replaced through the setters; getAllMediaList
	 * iterates whatever list objects are current, so a null list stored here makes that loop throw
	 * NullPointerException.
	 */
	private List<MultimediaBO> photoList = new ArrayList<MultimediaBO>();
	private List<MultimediaBO> soundList = new ArrayList<MultimediaBO>();
	private List<MultimediaBO> videoList = new ArrayList<MultimediaBO>();
	private int photoAddListCount;
	private int soundAddListCount;
	private int videoAddListCount;
	private int totalNum;
	private int totalBackNum;

	public PublicReportBO() {
	}

	/** 保存到本地上报记录 */
	public boolean saveRecord() {
		// A new ReportRecord is made on each call, and its boolean result is returned unchanged.
		return new ReportRecord().saveRecord(this);
	}

	/** 全部多媒体(不含"添加"图标) */
	public List<MultimediaBO> getAllMediaList() {
		List<MultimediaBO> list = new ArrayList<MultimediaBO>();
		// The merged order is photos, then sounds, then videos, each in its own list order.
		for (List<MultimediaBO> part : new List[] { photoList, soundList, videoList }) {
			for (MultimediaBO bo : part) {
				// Entries whose type is 100 are dropped here, so they never count toward the
				// missing total or the size total.
				if (bo.getType() != 100) {
					list.add(bo);
				}
			}
		}
		return list;
	}

	/** 未上传且本地文件已不存在的多媒体数 */
	public int getMissMediaCount() {
		int count = 0;
		for (MultimediaBO bo : getAllMediaList()) {
			// Stage 2 entries are skipped; every other entry counts when its path is null or names
			// no existing file. Example: photos at stages 2, 0 and 0, with only the last file
			// present, give 1.
			if (bo.getStage() != 2 && (bo.getFile() == null || !new File(bo.getFile()).exists())) {
				count++;
			}
		}
		return count;
	}

	/** 待上传多媒体的大小, 如 "0KB"、"1.5MB" */
	public String getMediaSize() {
		long size = 0;
		for (MultimediaBO bo : getAllMediaList()) {
			// Null paths add nothing, and File.length returns 0 for a file that does not exist, so
			// missing media add nothing either.
			if (bo.getStage() != 2 && bo.getFile() != null) {
				size += new File(bo.getFile()).length();
			}
		}
		// Below 1 MiB the size is rounded up to whole kilobytes: 0 bytes gives "0KB", 1 byte gives
		// "1KB", and 1048575 bytes gives "1024KB".
		if (size < 1024 * 1024) {
			return (size + 1023) / 1024 + "KB";
		}
		// From 1 MiB up the size is shown in megabytes with one decimal; 1572864 bytes gives
		// "1.5MB".
		return String.format("%.1fMB", size / (1024.0 * 1024.0));
	}

	@Override
	public boolean equals(Object o) {
		// Only uniqueID is compared, so two reports with the same id but different content are
		// equal.
		return o instanceof PublicReportBO && uniqueID != null
				&& uniqueID.equals(((PublicReportBO) o).uniqueID);
	}

	@Override
	public int hashCode() {
		// Kept in step with equals: equal ids give equal hashes, and a null id hashes to 0.
		return uniqueID == null ? 0 : uniqueID.hashCode();
	}

	public String getUniqueID() { return uniqueID; }
	public void setUniqueID(String uniqueID) { this.uniqueID = uniqueID; }
	public int getReportID() { return reportID; }
	public void setReportID(int reportID) { this.reportID = reportID; }
	public int getTypeID() { return typeID; }
	public void setTypeID(int typeID) { this.typeID = typeID; }
	public int getStateID() { return stateID; }
	public void setStateID(int stateID) { this.stateID = stateID; }
	public int getStage() { return stage; }
	public void setStage(int stage) { this.stage = stage; }
	public int getNeedDelete() { return needDelete; }
	public void setNeedDelete(int needDelete) { this.needDelete = needDelete; }
	public boolean isFailed() { return failed; }
	public void setFailed(boolean failed) { this.failed = failed; }
	public boolean isSending() { return sending; }
	public void setSending(boolean sending) { this.sending = sending; }
	public int getIndex() { return index; }
	public void setIndex(int index) { this.index = index; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getPersonName() { return personName; }
	public void setPersonName(String personName) { this.personName = personName; }
	public String getCellPhone() { return cellPhone; }
	public void setCellPhone(String cellPhone) { this.cellPhone = cellPhone; }
	public String getCertificateNO() { return certificateNO; }
	public void setCertificateNO(String certificateNO) { this.certificateNO = certificateNO; }
	public String getSubTypeName() { return subTypeName; }
	public void setSubTypeName(String subTypeName) { this.subTypeName = subTypeName; }
	public String getSubTypeID() { return subTypeID; }
	public void setSubTypeID(String subTypeID) { this.subTypeID = subTypeID; }
	public String getMainTypeID() { return mainTypeID; }
	public void setMainTypeID(String mainTypeID) { this.mainTypeID = mainTypeID; }
	public String getMainTypeName() { return mainTypeName; }
	public void setMainTypeName(String mainTypeName) { this.mainTypeName = mainTypeName; }
	public int getIsFeedback() { return isFeedback; }
	public void setIsFeedback(int isFeedback) { this.isFeedback = isFeedback; }
	public int getIsPublic() { return isPublic; }
	public void setIsPublic(int isPublic) { this.isPublic = isPublic; }
	public String getReportTime() { return reportTime; }
	public void setReportTime(String reportTime) { this.reportTime = reportTime; }
	public String getCheckOpinion() { return checkOpinion; }
	public void setCheckOpinion(String checkOpinion) { this.checkOpinion = checkOpinion; }
	public double getLatitude() { return latitude; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public double getLongitude() { return longitude; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
	public String getAnjianAddr() { return anjianAddr; }
	public void setAnjianAddr(String anjianAddr) { this.anjianAddr = anjianAddr; }
	public String getDistrict() { return district; }
	public void setDistrict(String district) { this.district = district; }
	public String getStreet() { return street; }
	public void setStreet(String street) { this.street = street; }
	public List<MultimediaBO> getPhotoList() { return photoList; }
	public void setPhotoList(List<MultimediaBO> photoList) { this.photoList = photoList; }
	public List<MultimediaBO> getSoundList() { return soundList; }
	public void setSoundList(List<MultimediaBO> soundList) { this.soundList = soundList; }
	public List<MultimediaBO> getVideoList() { return videoList; }
	public void setVideoList(List<MultimediaBO> videoList) { this.videoList = videoList; }
	public int getPhotoAddListCount() { return photoAddListCount; }
	public void setPhotoAddListCount(int n) { this.photoAddListCount = n; }
	public int getSoundAddListCount() { return soundAddListCount; }
	public void setSoundAddListCount(int n) { this.soundAddListCount = n; }
	public int getVideoAddListCount() { return videoAddListCount; }
	public void setVideoAddListCount(int n) { this.videoAddListCount = n; }
	public int getTotalNum() { return totalNum; }
	public void setTotalNum(int totalNum) { this.totalNum = totalNum; }
	public int getTotalBackNum() { return totalBackNum; }
	public void setTotalBackNum(int totalBackNum) { this.totalBackNum = totalBackNum; }
}
