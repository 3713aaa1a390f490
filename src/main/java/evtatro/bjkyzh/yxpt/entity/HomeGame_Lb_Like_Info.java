/*
 * Holds one gift pack entry for the guess-you-like or newcomer lists: pack id, game icon, game
 * name and card name, all strings with no checks.
 */
package evtatro.bjkyzh.yxpt.entity;

/**
 * 猜你喜欢/新手礼包
 */
public class HomeGame_Lb_Like_Info {

	private String id;
	private String icon;
	private String gname;
	private String cardname;

	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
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

}
