/*
 * Holds the header facts of a game's detail page: name, type, size, version, summary and icon.
 * Each is a string, with no parsing or checking.
 */
package evtatro.bjkyzh.yxpt.bean;

/**
 * 游戏资料（游戏详情页头部数据）
 */
public class GameDataInfo {

	private String name;
	private String type;
	/**
	 * Text only; no unit is stored with it.
	 */
	private String size;
	private String version;
	private String summary;
	/**
	 * An image address or path exactly as given; nothing here loads it.
	 */
	private String icon;

	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getSize() {
		return size;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getVersion() {
		return version;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getSummary() {
		return summary;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getIcon() {
		return icon;
	}

}
