/*
 * Holds the detail of one gift pack: its own id, the game's gid and gname, icon, category, count,
 * type, time, content, and the strings tiaojian and meth. Every field is a string with a plain
 * setter and getter, so a count like num must be parsed before any arithmetic. A field that is
 * never set stays null.
 */
package evtatro.bjkyzh.yxpt.entity;

/**
 * 礼包详情
 */
public class Game_Lb_DataInfo {

	private String id;
	private String gid;
	private String gname;
	private String icon;
	private String cate;
	/**
	 * A value such as "50" needs Integer.parseInt before any comparison, and a null value makes
	 * that call throw.
	 */
	private String num;
	private String type;
	private String time;
	private String content;
	private String tiaojian;
	private String meth;

	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	public void setGid(String gid) {
		this.gid = gid;
	}
	public String getGid() {
		return gid;
	}
	public void setGname(String gname) {
		this.gname = gname;
	}
	public String getGname() {
		return gname;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getIcon() {
		return icon;
	}
	public void setCate(String cate) {
		this.cate = cate;
	}
	public String getCate() {
		return cate;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getNum() {
		return num;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getTime() {
		return time;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getContent() {
		return content;
	}
	public void setTiaojian(String tiaojian) {
		this.tiaojian = tiaojian;
	}
	public String getTiaojian() {
		return tiaojian;
	}
	public void setMeth(String meth) {
		this.meth = meth;
	}
	public String getMeth() {
		return meth;
	}

}
