/*
 * Holds one game-size filter option as an id and a display name, both strings.
 */
package evtatro.bjkyzh.yxpt.bean;

/**
 * 筛选：游戏大小
 */
public class FL_INFO_Size {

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
