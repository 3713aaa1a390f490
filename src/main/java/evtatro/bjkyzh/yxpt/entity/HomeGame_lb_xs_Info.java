/*
 * Holds one gift pack list entry: pack id, game id, type, icon, game name, card name, category,
 * count and content. It has the fields of HomeGame_Lb_Like_Info plus gid, type, cate, num and
 * content.
 */
package evtatro.bjkyzh.yxpt.entity;

/**
 * 礼包
 */
public class HomeGame_lb_xs_Info {

	private String id;
	private String gid;
	private String type;
	private String icon;
	private String gname;
	private String cardname;
	private String cate;
	/**
	 * The count is text, so parse it before any arithmetic; a null value makes Integer.parseInt
	 * throw.
	 */
	private String num;
	private String content;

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
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getIcon() {
		return icon;
	}
	public void setGname(String gname) {
		this.gname = gname;
	}
	public String getGname() {
		return gname;
	}
	public void setCardname(String cardname) {
		this.cardname = cardname;
	}
	public String getCardname() {
		return cardname;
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
	public void setContent(String content) {
		this.content = content;
	}
	public String getContent() {
		return content;
	}

}
