/*
 * Holds one upcoming game announcement: its id, name and icon, plus three further strings, open,
 * time and type, stored as received.
 */
package evtatro.bjkyzh.yxpt.bean;

/**
 * 新游预告
 */
public class NewGameInfo {

	private String id;
	private String name;
	private String icon;
	private String open;
	/**
	 * Kept as text with no date parsing, so any sort on it compares characters, not moments.
	 */
	private String time;
	private String type;

	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getIcon() {
		return icon;
	}
	public void setOpen(String open) {
		this.open = open;
	}
	public String getOpen() {
		return open;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getTime() {
		return time;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}

}
