package cn.com.pelrara.publicinspect_jinzhong.unittellist;

/**
 * 部门电话。id is numeric; the next page starts after the last id.
 */
public class UnitBO {
	private String id;
	private String name;
	private String unit;
	private String phone;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUnit() {
		return unit;
	}

	public String getPhone() {
		return phone;
	}
}
