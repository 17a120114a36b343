/*
 * Keeps the current user's profile on the device and sends account requests to the server.
 * queryCurinfoPersonal and saveInfoPerson keep 13 profile values in the SP_USER_INFO
 * shared-preference group, with userInfoKeys fixing each value's position. The methods whose names
 * end in back instead use a SQLite table whose single row has UnitID 1. Five static methods each
 * build a gb2312-declared XML request, escape text fields with escapeXml and log the request,
 * masking any password. They then call DataAccessFacade.requestServer and map the returned error
 * code to a string or a UserBO. requestIdentify instead puts the phone number into a URL query
 * string.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.pelrara.publicinspect_jinzhong.home.UserBO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.dbaccess.DBOpenHelper;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息DAO
 * 
 */

@SuppressLint("ParserError")
public class InfoPersonalDAO {
	/**
	 * Only the methods whose names end in back read or write this table.
	 */
	public static final String TABLE_NAME = "InfoPerson";

	/**
	 * 电话号码已被注册
	 */
	public static final int ERROR_TEL_REGISTERED = 1;
	
	/**
	 * 身份证号码已被注册
	 */
	public static final int ERROR_CERTIFICATENO_REGISTERED = 2;
	/**
	 * 人员信息字段集合
	 */
	public final static String[] COLS_PERSON = {"UnitID"/*个人注册ID*/, "PersonName"/*姓名*/,
			"PersonTel"/*手机号*/, "PersonWeiXin"/*微信ID*/, "PersonWeiXinCode" /*微信验证码*/,
			"PersonWeiBoSina"/*新浪微博ID*/, "PersonWeiBoSinaCode"/*新浪微博验证码*/,
			"PersonWeiBoTencent"/*腾讯微博ID*/, "PersonWeiBoTencentCode"/*腾讯微博验证码*/,
			"PersonWeiBoSohu"/*搜狐微博ID*/, "PersonWeiBoSohuCode"/*搜狐微博验证码*/,
			"Mark"/*信息积分*/, "Ranking"/*信息排名*/, "CurMark"/*本月信息积分*/, "ExcMark"/*本月信息排名*/};
	
	
	/**
	 * Each table method reassigns this from DBOpenHelper at its start instead of keeping one open
	 * handle.
	 */
	private SQLiteDatabase database;
	/**
	 * Holds the last row read by queryCurinfoPersonalback. Because it is a field, a later call
	 * that finds no rows returns the earlier result, or null if nothing was ever read.
	 */
	private InfoPersonalBO personalInfo;
	
	
	/**
	 * Positions form the contract: key i pairs with userInfo[i] in queryCurinfoPersonal and with
	 * values[i] in saveInfoPerson. A new key must therefore go at the same index in all three
	 * places.
	 */
	String[] userInfoKeys={"USER_INFO_NAME", "USER_INFO_PHONE", "USER_INFO_CERTIFICATENO",
			"USER_INFO_MARK", "USER_INFO_RANK","USER_INFO_CURMARK", "USER_INFO_EXCMARK", "USER_INFO_AGE",
			"USER_INFO_SEX", "USER_INFO_DISTRICTID", "USER_INFO_STREETID",
			"USER_INFO_COMMUNITYID", "USER_INFO_HEADIMGPATH"};
	
	
	/**
	 * 获取个人信息
	 * 
	 * @return
	 */
	public InfoPersonalBO queryCurinfoPersonal() {
		
		// The object is created before the read, so callers never get null. When the preference
		// group yields null, it keeps its defaults: 0 for numbers, id 1, and empty or null
		// strings.
		InfoPersonalBO bo=new InfoPersonalBO();
		String[] userInfo = SharedPrefTool.getValueArray("SP_USER_INFO",userInfoKeys);
		
		
		if(null!=userInfo){
			bo.setName(userInfo[0]);
			bo.setTelPhone(userInfo[1]);//phone
			bo.setCertificateNo(userInfo[2]);//证件号码
			// saveInfoPerson stores numbers as decimal text, so each numeric entry is converted
			// back here with 0 as the second argument to TypeConvert.parseInt.
			bo.setMark(TypeConvert.parseInt(userInfo[3],0));//信息积分
			bo.setRanking(TypeConvert.parseInt(userInfo[4],0));//信息排名
			bo.setCurMark(TypeConvert.parseInt(userInfo[5],0));//本月信息积分
			bo.setExcMark(TypeConvert.parseInt(userInfo[6],0));//本月信息排名
			bo.setAge(userInfo[7]);//年龄
			bo.setSex(userInfo[8]);//性别
			bo.setDistrictID(TypeConvert.parseInt(userInfo[9], 0));//区县
			bo.setStreetID(TypeConvert.parseInt(userInfo[10], 0));//街道
			bo.setCommunityID(TypeConvert.parseInt(userInfo[11], 0));//社区
			bo.setHeadImgPath(userInfo[12]);//头像存储路径
			
		}
		
		return bo;
	}
	
	
	
	/**
	 * 获取个人信息
	 * 
	 * @return
	 */
	public InfoPersonalBO queryCurinfoPersonalback() {

		Cursor cursor = null;
		try {
			// The query has no selection and sorts by UnitId ascending, so every row in the table
			// is read.
			database = DBOpenHelper.getWritableDatabase();
			// 按标识升序获取人员信息
            cursor = database.query(TABLE_NAME, COLS_PERSON, null, null,
					null, null, "UnitId");
			// Each row replaces personalInfo, so with several rows the one with the highest UnitId
			// is returned.
			while (cursor.moveToNext()) {
				personalInfo = new InfoPersonalBO();
				personalInfo.setId(cursor.getInt(0));
				personalInfo.setName(cursor.getString(1));// name
				personalInfo.setTelPhone(cursor.getString(2));// phone
				// The WeiXin, Sina and Tencent ID setters discard their argument, so cursor
				// columns 3, 5 and 7 are read but not kept.
				personalInfo.setWeiXinNum(cursor.getString(3));// 微信ID
				personalInfo.setWeiXinCode(cursor.getString(4));// 微信验证码
				personalInfo.setWeiBoSinaNum(cursor.getString(5));//新浪微博号
				personalInfo.setWeiBoSinaCode(cursor.getString(6));//新浪微博验证码
				personalInfo.setWeiBoTencentNum(cursor.getString(7));//腾讯微博号
				personalInfo.setWeiBoTencentCode(cursor.getString(8));//腾讯微博验证码
				personalInfo.setWeiBoSohuNum(cursor.getString(9));//搜狐微博ID
				personalInfo.setWeiBoSohuCode(cursor.getString(10));//搜狐微博验证码
				personalInfo.setMark(cursor.getInt(11));//信息积分
				personalInfo.setRanking(cursor.getInt(12));//信息排名
				personalInfo.setCurMark(cursor.getInt(13));//本月信息积分
				personalInfo.setExcMark(cursor.getInt(14));//本月信息排名
			} 
		} catch (Exception ex) {
			// On any failure the error is logged and the method still returns the personalInfo
			// field, which may hold an earlier call's result.
			Logger.error("[InfoPersonalDAO]", "[queryCurinfoPersonal]", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return personalInfo;
	}

	/**
	 * 保存个人信息
	 * 
	 * @param personalBO
	 * @return 保存结果
	 */
	public boolean saveInfoPerson(InfoPersonalBO personalBO) {
		
		boolean result = false;
		if(null==personalBO){
			return result;
		}
		// Every value becomes a string: ints are turned into decimal text by joining with "", so
		// districtID 3 becomes "3". Text fields pass as they are, so headImgPath may be null.
		String[] values={personalBO.getName(), personalBO.getTelPhone(), personalBO.getCertificateNo(),
				""+personalBO.getMark(), ""+personalBO.getRanking(), ""+personalBO.getCurMark(), ""+personalBO.getExcMark(),
				personalBO.getAge(), personalBO.getSex(), ""+personalBO.getDistrictID(), ""+personalBO.getStreetID(),
				""+personalBO.getCommunityID(), personalBO.getHeadImgPath()};
		Logger.debug("[InfoPersonalDAO]", "values:"+values[7]);
		
		// Each value is written under the key at the same index of userInfoKeys.
		SharedPrefTool.setValueArray("SP_USER_INFO",userInfoKeys, values);
		
		
		// Any non-null argument yields true, because nothing returned by setValueArray is
		// inspected.
		result=true;
		
		
		return result;
		
		
	}
	
	/**
	 * 保存个人信息
	 * 
	 * @param infoPerson
	 * @return 保存结果
	 */
	public boolean saveInfoPersonback(InfoPersonalBO infoPerson) {
		boolean result = false;
		if(null==infoPerson){
			return result;
		}
		ContentValues values = null;
		try {
			database = DBOpenHelper.getWritableDatabase();
			values = new ContentValues();
			// UnitID is fixed at 1, the row updateInfoPersonback targets. curMark and excMark are
			// not written.
			values.put("UnitID", 1);
			values.put("PersonName", infoPerson.getName());// 设置姓名
			values.put("PersonTel",
					infoPerson.getTelPhone());// 设置电话
			values.put("PersonWeiXin",
					infoPerson.getWeiXinNum());// 微信ID
			values.put("PersonWeiBo",
					infoPerson.getWeiBoSinaNum());//新浪微博
			values.put("PersonWeiBoCode",
					infoPerson.getWeiBoSinaCode());//新浪微博验证码
			values.put("PersonWeiBoTencent",
					infoPerson.getWeiBoTencentNum());//tecent
			values.put("PersonWeiBoTencentCode",
					infoPerson.getWeiBoTencentCode());//tecent
			values.put("PersonWeiBoSohu",
					infoPerson.getWeiBoSohuNum());//搜狐微博ID
			values.put("PersonWeiBoSohuCode",
					infoPerson.getWeiBoSohuCode());//搜狐微博验证码
			values.put("PersonWeiXinCode",
					infoPerson.getWeiXinCode());//微信验证码
			values.put("Mark",
					infoPerson.getMark());//信息积分
			values.put("Ranking",
					infoPerson.getRanking());//信息排名
			
			
			database.insert(TABLE_NAME, null, values);
		} catch (Exception ex) {
			Logger.error("[InfoPersonalDAO]", "[saveInfoPerson]", ex);
			return result;
		} 
		// Reached whenever insert completes without throwing; the row id it returns is not
		// checked.
		result = true;
		
		return result;
	}
	
	/**
	 * 更新用户信息
	 * 
	 * @param fieldName 字段名
	 * @param fieldValue 字段值
	 * @return 更新结果
	 */
	public boolean updateInfoPersonback(String fieldName, String fieldValue) {
		boolean result = false;
		ContentValues values = new ContentValues();
		Cursor cursor = null;
		String cmd;
		Object[] bindArgs;
		try {
			database = DBOpenHelper.getWritableDatabase();
			// 按标识升序获取人员信息
            cursor = database.query(TABLE_NAME,
					COLS_PERSON, null, null, null, null,
					"UnitId");
			// A first row in the cursor means the UnitID 1 row exists, so it is updated in place
			// rather than inserted again.
			if (cursor != null && cursor.moveToNext()) {
				values.put(fieldName, fieldValue);
				// For Mark and Ranking, the value is parsed and written into the SQL as an
				// integer. For example, ("Mark", "12") yields update InfoPerson set Mark=12 where
				// UnitID=1, with no bind arguments.
				if (fieldName.equals("Mark")
						|| fieldName.equals("Ranking")) {
					cmd = String.format(
							"update " + TABLE_NAME
									+ " set %s=%d where UnitID=1", fieldName,
							TypeConvert.parseInt(fieldValue, 0));
					bindArgs = new Object[0];
				} else {
					// 字段值以参数绑定方式写入
					cmd = String.format(
							"update " + TABLE_NAME
									+ " set %s=? where UnitID=1", fieldName);
					// Only the value is bound; fieldName goes into the SQL text itself, so it must
					// be a real column name. For example, ("PersonName", "Li") runs set
					// PersonName=? bound to "Li".
					bindArgs = new Object[]{fieldValue};
				}
				database.execSQL(cmd, bindArgs);
			} else {
				// An empty table gets a new row holding UnitID 1 plus the one field, so later
				// calls take the update branch. When the cursor is null nothing is written, yet
				// the method still returns true.
				if (cursor != null) {
					values.put(fieldName, fieldValue);
					values.put("UnitID", 1);
					database.insert(TABLE_NAME, null,
							values);
				}
			}
		} catch (Exception ex) {
			Logger.error("[InfoPersonalDAO]", "[updateInfoPerson]", ex);
			return result;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		result = true;
		return result;
	}
	
	
	public static String setCommunityInfoToServer(InfoPersonalBO data) {
		// Sends the phone number and the three location IDs. The IDs are ints, so they are
		// appended without escaping.
		StringBuilder request = new StringBuilder();
		request.append("<?xml version='1.0' encoding='gb2312'?>")
				.append("<request>")
				.append("<product name='11'/>")
				.append("<function name='submitCommunityInfo'/>")
				.append("<params>")
				.append("<cellPhone>").append(escapeXml(data.getTelPhone())).append("</cellPhone>")
				
				.append("<districtID>").append(data.getDistrictID()).append("</districtID>")
				.append("<streetID>").append(data.getStreetID()).append("</streetID>")
				.append("<communityID>").append(data.getCommunityID()).append("</communityID>")
				
				.append("</params>")
				.append("</request>");
		Logger.info("[InfoPersonalDAO]", "请求信息为："+request.toString());
		// 调用后台接口
		CommonResult ret = DataAccessFacade.getInstance().requestServer(
				request.toString());
        String res=null;
		// The server error code is returned as text, so code 0 gives "0". When requestServer
		// yields nothing, the method returns null.
		if (ret != null) {
			res=""+ret.getErrorCode();
		}
		return res;
	}
	
	
	
	/**
	 * 设置密码
	 * 
	 * @param data
	 * @return 错误信息
	 */

	public static String setPwd(InfoPersonalBO data) {
		StringBuilder request = new StringBuilder();
		// Same userManage request as userManage below, with actionType fixed at 2.
		request.append("<?xml version='1.0' encoding='gb2312'?>")
				.append("<request>")
				.append("<product name='11'/>")
				.append("<function name='userManage'/>")
				.append("<params>")
				.append("<personName>")
				.append(escapeXml(data.getName()))
				.append("</personName>")
				.append("<cellPhone>")
				.append(escapeXml(data.getTelPhone()))
				.append("</cellPhone>")
				.append("<password>")
				.append(escapeXml(data.getPassword()))
				.append("</password>")
				.append("<certificateNo>")
				.append(escapeXml(data.getCertificateNo()))
				.append("</certificateNo>")
				.append("<actionType>2</actionType>")
				.append("</params>")
				.append("</request>");
		// The logged copy has its password replaced by *** while the unmasked request is sent.
		Logger.info("[InfoPersonalDAO]", "请求信息为："+maskPassword(request.toString()));
		// 调用后台接口
		CommonResult ret = DataAccessFacade.getInstance().requestServer(
				request.toString());
		String res;
		// Code 3 maps to "sucess" and code 0 to "none". Every other code, and a null result, map
		// to null, so callers must compare against these exact strings.
		if (ret != null && ret.getErrorCode() == 3) {//3:设置成功
			res="sucess";
			return res;
		} else if (ret != null) {
			if (ret.getErrorCode() == 0) {//0:无返回结果
				res="none";
				return res;
			} else {
				res=null;
			}
		} else {
			Logger.error("[InfoPersonalDAO]", "NewUser 上传失败:" + ret);
			res=null;
		} 
        return res;
	}
	
	/**
	 * 用户管理
	 * 
	 * @param data
	 * @param type 操作类型
	 * @return 错误信息
	 */

	public static String userManage(InfoPersonalBO data, int type) {
		StringBuilder request = new StringBuilder();
		// Builds the same request as setPwd, except that actionType comes from the type argument.
		request.append("<?xml version='1.0' encoding='gb2312'?>")
				.append("<request>")
				.append("<product name='11'/>")
				.append("<function name='userManage'/>")
				.append("<params>")
				.append("<personName>")
				.append(escapeXml(data.getName()))
				.append("</personName>")
				.append("<cellPhone>")
				.append(escapeXml(data.getTelPhone()))
				.append("</cellPhone>")
				.append("<password>")
				.append(escapeXml(data.getPassword()))
				.append("</password>")
				.append("<certificateNo>")
				.append(escapeXml(data.getCertificateNo()))
				.append("</certificateNo>")
				.append("<actionType>").append(type).append("</actionType>")
				.append("</params>")
				.append("</request>");
		Logger.info("[InfoPersonalDAO]", "请求信息为："+maskPassword(request.toString()));
		// 调用后台接口
		CommonResult ret = DataAccessFacade.getInstance().requestServer(
				request.toString());
		String res;
		// Code 4 returns the server's own description text. Codes 3 and 5 map to "success", 0 maps
		// to "fail", and any other code or a null result maps to null.
		if (ret != null && ret.getErrorCode() == 4) {
			res=ret.getErrorDesc();
			return res;
		} else if (ret != null) {
			if (ret.getErrorCode() == 3) {
				res="success";
			} else if (ret.getErrorCode() == 5) {
				res="success";
			} else if (ret.getErrorCode() == 0) {
				res="fail";
			} else {
				res=null;
			}
		} else {
			Logger.error("[InfoPersonalDAO]", "NewUser 上传失败:" + ret);
			res=null;
		}
        return res;
	}
	/**
	 * 用户登录
	 * 
	 * @param data
	 * @return 用户信息
	 */

	public static UserBO userLogin(InfoPersonalBO data) {
		StringBuilder request = new StringBuilder();
		// Only the phone number is sent, as extendIn, asking for page 1 with up to 10 records; no
		// password goes into this lookup.
		request.append("<?xml version='1.0' encoding='gb2312'?>")
				.append("<request>")
				.append("<product name='11'/>")
				.append("<function name='getPublicUser'/>")
				.append("<params>")
				.append("<extendIn>")
				.append(escapeXml(data.getTelPhone()))
				.append("</extendIn>")
				.append("<pageNo>1</pageNo>")
				.append("<pageRecCount>10</pageRecCount>")
				.append("</params>")
				.append("</request>");
		Logger.info("[InfoPersonalDAO]", "请求信息为："+request.toString());
		// 调用后台接口
		CommonResult ret = DataAccessFacade.getInstance().requestServer(
				request.toString());
		UserBO userBO=null;
		List<UserBO> useList=new ArrayList<UserBO>();
		// On code 0 the first UserBO in the list is returned. An empty or missing list, any other
		// code or a null result returns null.
		if (ret != null && ret.getErrorCode() == 0) {
			useList = (List<UserBO>) ret.getBoList("UserBO");
			if(null!=useList&&useList.size()>0){
				return useList.get(0);
			}
		}
		return userBO;
	}
	
	
	/**
	 * 上传NewUser信息到服务器
	 * 
	 * @param data
	 * @return 错误信息
	 */

	public static String setNewUserToServer(InfoPersonalBO data) {
		StringBuilder request = new StringBuilder();
		// Registers a new account with name, phone, password, age, sex and certificate number,
		// each escaped.
		request.append("<?xml version='1.0' encoding='gb2312'?>")
				.append("<request>")
				.append("<product name='11'/>")
				.append("<function name='publicNewUser'/>")
				.append("<params>")
				.append("<personName>")
				.append(escapeXml(data.getName()))
				.append("</personName>")
				.append("<cellPhone>")
				.append(escapeXml(data.getTelPhone()))
				.append("</cellPhone>")
				.append("<password>")
				.append(escapeXml(data.getPassword()))
				.append("</password>")
				.append("<age>")
				.append(escapeXml(data.getAge()))
				.append("</age>")
				.append("<sex>")
				.append(escapeXml(data.getSex()))
				.append("</sex>")
				.append("<certificateNo>")
				.append(escapeXml(data.getCertificateNo()))
				.append("</certificateNo>")
				.append("</params>")
				.append("</request>");
		Logger.info("[InfoPersonalDAO]", "请求信息为："+maskPassword(request.toString()));
		// 调用后台接口
		CommonResult ret = DataAccessFacade.getInstance().requestServer(
				request.toString());
		String res;
		// Code 0 returns the server's result string. ERROR_TEL_REGISTERED (1) gives "already" and
		// ERROR_CERTIFICATENO_REGISTERED (2) gives "2". Anything else, or a null result, gives
		// null.
		if (ret != null && ret.getErrorCode() == 0) {
			res=ret.getResultStr(); //返回成功
			return res;
		} else if (ret != null) {
			if (ret.getErrorCode() == ERROR_TEL_REGISTERED) {//1 手机号已被注册
				res="already";
				return  res;
			} else if(ret.getErrorCode() == ERROR_CERTIFICATENO_REGISTERED){//2 身份证号已被注册
				res="2";
				return  res;
			}
			else {
				res=null;
			}
		} else {
			Logger.error("[InfoPersonalDAO]", "NewUser 上传失败:" + ret);
			res=null;
		} 
        return  res;
	}
	
	
	/**
	 * 手机验证码请求
	 * 
	 * @param phoneNo
	 * @return 请求结果
	 */
	
	public static CommonResult  requestIdentify(String phoneNo){
        
		// The configured server URL must be non-null, because lastIndexOf is called on it
		// directly.
		String URL=SysConfig.getServerURL();
		// Adds a separator only when the configured URL lacks a trailing slash, so "…/app/" and
		// "…/app" both yield "…/app/sendIdentifyCode?…". phoneNo is URL-encoded before being appended.
		if(URL.lastIndexOf("/")==URL.length()-1){
			URL+="sendIdentifyCode?phoneNum="+encodeParam(phoneNo)+"&corName=examplecorp";
		}else{
			URL+="/sendIdentifyCode?phoneNum="+encodeParam(phoneNo)+"&corName=examplecorp";				
		}
		// The result is returned as is, so the caller reads its error code.
		CommonResult result = DataAccessFacade.getInstance().postData(URL, null, false);
		return result;
	}
	
	/**
	 * URL参数编码
	 */
	private static String encodeParam(String value) {
		// A null value stays null, and string concatenation then writes it into the URL as the
		// text null.
		if (value == null) {
			return null;
		}
		try {
			// Uses form encoding, so "a b&c" becomes "a+b%26c". The Java platform always supports
			// UTF-8, so the catch that returns the raw value is not expected to run.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
	
	/**
	 * 日志输出前隐去请求中的密码
	 */
	private static String maskPassword(String request) {
		// The non-greedy match stops at the first closing tag. escapeXml has already turned any <
		// inside the password into &lt;, so that first tag is the real end. For example,
		// <password>p&lt;1</password> becomes <password>***</password>.
		return request.replaceAll("<password>.*?</password>", "<password>***</password>");
	}
	
	/**
	 * 转义XML文本内容中的特殊字符
	 */
	private static String escapeXml(String text) {
		// A null field returns null, and StringBuilder.append then writes it as the four
		// characters null inside the element.
		if (text == null) {
			return null;
		}
		// Single pass, so entities produced here are never escaped again: "a<b" becomes "a&lt;b",
		// and an input "&lt;" becomes "&amp;lt;".
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Escaping all five XML special characters keeps the text valid in element content and
			// in quoted attributes. Every other character, including non-ASCII text, is copied
			// unchanged.
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
