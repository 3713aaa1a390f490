/*
 * Holds one game category: its id, name, picture path and game count. Home_fct_fl_GridViewAdapter
 * prefixes the picture path with a host, so image holds a path rather than a full address.
 */
package evtatro.bjkyzh.yxpt.bean;

/**
 * 游戏分类
 */
public class FL_INFO_Top {

	private String id;
	private String name;
	private String image;
	private String gameNum;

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
	public void setImage(String image) {
		this.image = image;
	}
	public String getImage() {
		return image;
	}
	public void setGameNum(String gameNum) {
		this.gameNum = gameNum;
	}
	public String getGameNum() {
		return gameNum;
	}

}
