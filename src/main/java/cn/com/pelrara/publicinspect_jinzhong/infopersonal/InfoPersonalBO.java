/*
 * Carries one user's profile between the screens, local storage and the server requests.
 * InfoPersonalDAO fills it from shared preferences or from a table row, then reads it back to
 * build XML requests, so nearly every field is a plain get/set pair with no checks. The fields
 * cover location IDs, the login password, contact and certificate numbers, age and sex as text,
 * four social-account ID/code pairs, points and rankings, and avatar file data. Numbers default to
 * 0 and most text fields to empty strings. The password and the two avatar fields start as null,
 * and personId starts at 1.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import java.io.Serializable;

public class InfoPersonalBO implements Serializable{
	/**
	 * Keeping this value fixed lets instances serialized before a field is added or removed still
	 * deserialize.
	 */
	private static final long serialVersionUID = -492691485711287095L;

	/**
	 * 行政区ID
	 */
	private int districtID=0;
	
	/**
	 * 街道ID
	 */
	private int streetID=0;
	/**
	 * 社区Id
	 */
	private int communityID=0;
	
	/**
	 * 密码
	 */
	private String password;
	
	
	/**
	 * 新浪微博ID
	 */
	private String weiBoSinaNum="";
	/**
	 * 新浪微博验证码
	 */
	private String weiBoSinaCode="";
	/**
	 * 腾讯微博ID
	 */
	private String weiBoTencentNum="";
	/**
	 * 腾讯微博验证码
	 */
	private String weiBoTencentCode="";
	/**
	 * 搜狐微博ID
	 */
	private String weiBoSohuNum="";
	/**
	 * 搜狐微博验证码
	 */

	private String weiBoSohuCode="";
	/**
	 * 微信ID
	 */
	private String weiXinNum="";
	/**
	 * 微信验证码
	 */
	private String weiXinCode="";
	/**
	 * 姓名
	 */
	private String name="";
	
	/**
	 * 电话
	 */
	private String telPhone="";
	/**
	 * 性别
	 */
	private String sex="";
	/**
	 * 年龄
	 */
	private String age="";
	
	/**
	 * userId
	 */
	private int personId=1;
	
	/**
	 * 信息积分
	 */
	private int mark=0;
	/**
	 * 积分排名
	 */
	private int ranking=0;
	
	 /**
     * 本月信息积分
     */
    private int curMark=0;
    
    /**
     * 本月信息排名
     */
    private int excMark=0;
    
    
    
    /**
     * 身份证号
     */
    private String certificateNo="";
    

    /**
     * 头像文件名 包括后缀名
     */
    private String touXiangName;
    
    /**
     * 头像文件的绝对路径
     */
    private String touXiangFilePath;
    
    
    public void setDistrictID(int districtID){
    	this.districtID=districtID;
    }
    public int getDistrictID(){
    	return districtID;
    }
    public void setStreetID(int streetID){
    	this.streetID=streetID;
    }
    public int getStreetID(){
    	return streetID;
    }
    public void setCommunityID(int communityID){
    	this.communityID=communityID;
    }
    public int getCommunityID(){
    	return communityID;
    }
    /**
     * Only this setter fills the password, which starts as null. setPwd, userManage and
     * setNewUserToServer send it, and saveInfoPerson does not put it into shared preferences.
     */
    public void setPassword(String password){
    	this.password=password;
    }
    public String getPassword(){
    	return password;
    }
	/**
	 * 不保存新浪微博ID
	 */
	public void setWeiBoSinaNum(String weiBoSinaNum){
    }
	
	/**
	 * No setter writes weiBoSinaNum, so this returns the initial empty string even after
	 * queryCurinfoPersonalback reads the column.
	 */
	public String getWeiBoSinaNum(){
		return weiBoSinaNum;
	}
	
	
	/**
	 * 不保存腾讯微博ID
	 */
	public void setWeiBoTencentNum(String weiBoTencentNum){
    }
	
	/**
	 * The setter above ignores its argument, so this always returns the initial empty string.
	 */
	public String getWeiBoTencentNum(){
		return weiBoTencentNum;
	}
	
	/**
	 * Unlike the Sina, Tencent and WeiXin ID setters, this one keeps its argument, so the Sohu ID
	 * read from the table survives.
	 */
	public void setWeiBoSohuNum(String weiBoSohuNum){
		this.weiBoSohuNum=weiBoSohuNum;
    }
	
	public String getWeiBoSohuNum(){
		return weiBoSohuNum;
	}
	
	
	/**
	 * 不保存微信ID
	 */
	public void setWeiXinNum(String weiXinNum){
    }
	
	/**
	 * The WeiXin ID setter ignores its argument, so this always returns the initial empty string.
	 */
	public String getWeiXinNum(){
		return weiXinNum;
	}
	

	public void setWeiBoSinaCode(String weiBoSinaCode){
		this.weiBoSinaCode=weiBoSinaCode;
    }
	
	public String getWeiBoSinaCode(){
		return weiBoSinaCode;
	}
	
	public void setWeiBoTencentCode(String weiBoTencentCode){
		this.weiBoTencentCode=weiBoTencentCode;
    }
	
	public String getWeiBoTencentCode(){
		return weiBoTencentCode;
	}
	
	public void setWeiBoSohuCode(String weiBoSohuCode){
		this.weiBoSohuCode=weiBoSohuCode;
    }
	
	public String getWeiBoSohuCode(){
		return weiBoSohuCode;
	}
	
	public void setWeiXinCode(String weiXinCode){
		this.weiXinCode=weiXinCode;
    }
	
	public String getWeiXinCode(){
		return weiXinCode;
	}
	public void setName(String name){
		this.name=name;
    }
	
	public String getName(){
		return name;
	}
	
	public void setTelPhone(String telPhone){
		this.telPhone=telPhone;
    }
	
	public String getTelPhone(){
		return telPhone;
	}
	
	public void setSex(String sex){
		this.sex=sex;
    }
	
	public String getSex(){
		return sex;
	}
	
	public void setAge(String age){
		this.age=age;
    }
	
	public String getAge(){
		return age;
	}
	
	/**
	 * The accessor names differ from the field they write, personId. queryCurinfoPersonalback
	 * passes the UnitID column here, and the default 1 matches the UnitID=1 row the DAO inserts
	 * and updates.
	 */
	public void setId(int personId){
		this.personId=personId;
    }
	
	public int getId(){
		return personId;
	}
	
	/**
	 * This is separate from headImgPath, and InfoPersonalDAO stores headImgPath rather than this
	 * path.
	 */
	public void setTouXiangFilePath(String touXiangFilePath){
		this.touXiangFilePath=touXiangFilePath;
    }
	
	public String getTouXiangFilePath(){
		return touXiangFilePath;
	}
	
	
	public void setTouXiangName(String touXiangName){
		this.touXiangName=touXiangName;
    }
	
	public String getTouXiangName(){
		return touXiangName;
	}
	
    /**
     *  积分
     * @return the mark
     */

	public int getMark() {
		return mark;
	}
	
	/**
     * 积分
     * @param mark
     */
	public void setMark(int mark) {
		// saveInfoPerson stores this as decimal text, for example 15 becomes "15", and
		// queryCurinfoPersonal parses it back.
		this.mark = mark;
	}
	/**
     * 积分排名
     * @return
     */
	public int getRanking() {
		return ranking;
	}
	
	/**
     * 积分排名
     * @param ranking the ranking to set
     */

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}
   
    /**
     *  本月信息积分
     * @param curMark the curMark to set
     */
	public void setCurMark(int curMark) {
		this.curMark = curMark;
	}
	
	/**
     * 本月信息积分  curMark
     * @return curMark
     */
	
	public int getCurMark() {
		return curMark;
	}
	
    
    /**
     * 本月信息排名
     * @param excMark the excMark to set
     */
	public void setExcMark(int excMark) {
		this.excMark = excMark;
	}
	
	/**
     * 本月信息排名
     * @return the excMark
     */
	
	public int getExcMark() {
		return excMark;
	}
	
	/**
     * 证件号码
     * @return the certificateNo
     */
	
	public String getCertificateNo() {
		return certificateNo;
	}
	
	/**
     * 证件号码
     * @param certificateNo the certificateNo to set
     */

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}
	
	/**
	 * 用户头像图片路径
	 */
	public String headImgPath;
	
	
	/**
     * 用户头像图片路径
     */
	
	public String getHeadImgPath(){
		// The field is also public, so code can change it without this accessor. saveInfoPerson
		// stores it as the last of the 13 preference values, and it may be null.
		return headImgPath;
	}
	
	/**
	 * 用户头像图片路径
	 */
	
	public void setHeadImgPath(String headImgPath){
		this.headImgPath=headImgPath;
	}
	

}
