/*
 * Serializable holder for a place's name, address, two double coordinates and a list of photo
 * media; it only stores values and has no logic of its own.
 */
package cn.com.pelrara.publicinspect_jinzhong.data;

import cn.com.pelrara.publicinspect_jinzhong.multimedia.MultimediaBO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 公共兴趣点（机构、案件、公厕、停车场等），经纬度为百万分之一度
 */
public class PublicPOIBO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String POIName;
	private String address;
	private double latitude;
	private double longitude;
	/**
	 * The photo list is created here and has no setter, so callers add photos to the list returned
	 * by getPhotoLists, which is this same live list.
	 */
	private List<MultimediaBO> photoLists = new ArrayList<MultimediaBO>();

	public PublicPOIBO() {
	}

	public String getPOIName() {
		return POIName;
	}

	public void setPOIName(String POIName) {
		this.POIName = POIName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public List<MultimediaBO> getPhotoLists() {
		return photoLists;
	}
}
