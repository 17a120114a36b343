/*
 * Holds one month's statistics: a count, a reply count, a type, an optional list of per-category
 * maps and a description. The four-argument constructor fills the numbers. The empty constructor
 * leaves every number at 0 and both references null until their setters are called.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import java.util.List;
import java.util.Map;

public class PublicChartBO {

	int month;
	int num;
	int replyNum;
	int type;
	List<Map<String,Object>> typeList;
	String codeDesc;
	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public PublicChartBO(int month, int num ,int replyNum, int type) {
		this.month = month;
		this.num = num;
		this.replyNum = replyNum;
		this.type = type;
		
	}

	// 获取回复
	public int getReplyNum() {
		return replyNum;
	}

	// 设置回复
	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}

	// 获取月的分类
	public List<Map<String,Object>> getTypeList() {
		return typeList;
	}

	// 设置月的分类
	public void setTypeList(List<Map<String,Object>> typeList) {
		this.typeList = typeList;
	}

	public PublicChartBO() {
	}

	public String getCodeDesc() {
		return codeDesc;
	}

	public void setCodeDesc(String codeDesc) {
		this.codeDesc = codeDesc;
	}

}
