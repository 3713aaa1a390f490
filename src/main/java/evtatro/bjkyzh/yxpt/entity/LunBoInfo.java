/*
 * Holds one carousel picture as a single image string.
 */
package evtatro.bjkyzh.yxpt.entity;

/**
 * 轮播图
 */
public class LunBoInfo {

	private String image;

	public void setImage(String image) {
		this.image = image;
	}
	public String getImage() {
		return image;
	}

}
