/*
 * Holds one service provider's id, name, address and phone. It has getters only, so nothing in
 * this class ever sets the fields.
 */
package cn.com.pelrara.publicinspect_jinzhong.serverprovider;

/**
 * 服务商
 */
public class ServerBO {
	private int id;
	private String name;
	private String address;
	private String phone;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}
}
