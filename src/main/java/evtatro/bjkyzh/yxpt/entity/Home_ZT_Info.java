/*
 * Holds one topic entry: its id, image, keywords, title and view count, plus the linked game's gid
 * and gname.
 */
package evtatro.bjkyzh.yxpt.entity;

/**
 * 专题
 */
public class Home_ZT_Info {

	private String id;
	private String image;
	private String keywords;
	private String title;
	/**
	 * The only int among these beans. Unlike the string counts it needs no parsing, but a missing
	 * value reads as 0 rather than null.
	 */
	private int look;
	private String gid;
	private String gname;

	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getImage() {
		return image;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
	public void setLook(int look) {
		this.look = look;
	}
	public int getLook() {
		return look;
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

}
