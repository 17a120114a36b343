/*
 * Holds one car park's name, total and free space counts, rate, address, contact phone and X/Y
 * coordinates. It has only getters. gson matches JSON keys to field names by default, so renaming
 * a private field changes which key it reads.
 */
package cn.com.pelrara.publicinspect_jinzhong.service;

/**
 * 停车场信息 (由 gson 从停车场列表的 JSON 生成)
 */
public class ParkDetailBO {

	private String parkName;
	private int totalCount;
	private int spaceCount;
	private String rateInfo;
	private String address;
	private String consultTel;
	private double coordinateX;
	private double coordinateY;

	public String getParkName() {
		return parkName;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getSpaceCount() {
		return spaceCount;
	}

	public String getRateInfo() {
		return rateInfo;
	}

	public String getAddress() {
		return address;
	}

	public String getConsultTel() {
		return consultTel;
	}

	public double getCoordinateX() {
		return coordinateX;
	}

	public double getCoordinateY() {
		return coordinateY;
	}
}
