package cn.com.pelrara.publicinspect_jinzhong.home;

/**
 * 积分用户。The fields mirror UserDAO.COLS_USER; the server's getPublicUser rows fill them by
 * name, and curMark and pos carry the points and the rank; certificateNo comes with the login reply.
 */
public class UserBO {
	public int userID;
	public String userName;
	public String gender;
	public String password;
	public String cellPhone;
	public String certificateNo;
	public String lastLoginTime;
	public String clientVer;
	public int mark;
	public int grade;
	public String imei;
	public String headImgPath;
	public String createTime;
	public String remark;
	private int curMark;    //当前积分
	private int pos;        //积分排名
	private int index;      //总条数，只在第一条上

	public int getCurMark() {
		return curMark;
	}
	public int getPos() {
		return pos;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
}
