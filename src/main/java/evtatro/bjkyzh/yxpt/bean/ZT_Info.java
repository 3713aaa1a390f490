/*
 * Holds the detail of one topic: a background image, a description, a body and a picture, all kept
 * as strings.
 */
package evtatro.bjkyzh.yxpt.bean;

/**
 * 专题详情
 */
public class ZT_Info {

	private String bgimg;
	private String description;
	/**
	 * Stored exactly as received; no rendering or escaping happens here.
	 */
	private String content;
	private String image;

	public void setBgimg(String bgimg) {
		this.bgimg = bgimg;
	}
	public String getBgimg() {
		return bgimg;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescription() {
		return description;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getContent() {
		return content;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getImage() {
		return image;
	}

}
