/*
 * Holds one update-time filter option as an id and a display name, both strings.
 */
package evtatro.bjkyzh.yxpt.bean;

/**
 * 筛选：更新时间
 */
public class FL_INFO_YEAR {

	private String id;
	private String name;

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

}
