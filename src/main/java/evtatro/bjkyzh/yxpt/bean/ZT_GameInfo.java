/*
 * Holds the facts of one game shown on a topic page: size, system, language, version, type, time
 * and a download address. Unlike the other fields, aurl has a getter but no setter. So outside
 * this class, only reflection can fill it.
 */
package evtatro.bjkyzh.yxpt.bean;

/**
 * 专题游戏信息
 */
public class ZT_GameInfo {

	private String size;
	private String system;
	private String language;
	private String version;
	private String type;
	private String time;
	/** The game's download address. */
	private String aurl;

	public void setSize(String size) {
		this.size = size;
	}
	public String getSize() {
		return size;
	}
	public void setSystem(String system) {
		this.system = system;
	}
	public String getSystem() {
		return system;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getLanguage() {
		return language;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getVersion() {
		return version;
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
	public String getAurl() {
		return aurl;
	}

}
