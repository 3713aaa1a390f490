/*
 * Holds one news summary: id, image, title and description, each a string stored as given and
 * returned unchanged by its getter.
 */
package evtatro.bjkyzh.yxpt.entity;

/**
 * 资讯
 */
public class InformationInfo {

	private String id;
	private String image;
	private String title;
	/**
	 * Short text for a list row; no length limit is applied here.
	 */
	private String description;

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
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescription() {
		return description;
	}

}
