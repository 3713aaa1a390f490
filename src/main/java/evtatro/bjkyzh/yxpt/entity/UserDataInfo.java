/*
 * Holds a user's profile: id, mobile number, user name, pet_name, gender, face, points, vip and
 * vipmax. All values are strings, so numbers such as points need parsing before arithmetic. Any
 * field the setters never touch stays null.
 */
package evtatro.bjkyzh.yxpt.entity;

/**
 * 用户资料
 */
public class UserDataInfo {

	private String user_id;
	private String mobile;
	private String user_name;
	private String pet_name;
	/**
	 * Kept as the string code it was received as; nothing here maps it to a label.
	 */
	private String gender;
	private String face;
	private String points;
	/**
	 * If vip and vipmax are ever compared, parse both first, because as strings "10" sorts before
	 * "9".
	 */
	private String vipmax;
	private String vip;

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getMobile() {
		return mobile;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setPet_name(String pet_name) {
		this.pet_name = pet_name;
	}
	public String getPet_name() {
		return pet_name;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getGender() {
		return gender;
	}
	public void setFace(String face) {
		this.face = face;
	}
	public String getFace() {
		return face;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public String getPoints() {
		return points;
	}
	public void setVipmax(String vipmax) {
		this.vipmax = vipmax;
	}
	public String getVipmax() {
		return vipmax;
	}
	public void setVip(String vip) {
		this.vip = vip;
	}
	public String getVip() {
		return vip;
	}

}
