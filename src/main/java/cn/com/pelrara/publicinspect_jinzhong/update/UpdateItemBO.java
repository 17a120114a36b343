/*
 * Holds one update entry's name, version, size, remark and force flag; being Serializable lets it
 * travel as the updateItem intent extra between UpdateActivity and UpdateService.
 */
package cn.com.pelrara.publicinspect_jinzhong.update;

import java.io.Serializable;

/**
 * 一个可更新项：apk、CityList、SysCfg或规则数据；size以KB计，isForce为0时可选更新
 */
public class UpdateItemBO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String version;
	private int size;
	private String remark = "";
	private int isForce;

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public int getSize() {
		return size;
	}

	public String getRemark() {
		return remark;
	}

	public int getIsForce() {
		return isForce;
	}
}
