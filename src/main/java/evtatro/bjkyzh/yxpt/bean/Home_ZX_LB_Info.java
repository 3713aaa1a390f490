/*
 * Holds one picture of the latest page's horizontal list.
 */
package evtatro.bjkyzh.yxpt.bean;

/**
 * 最新页横向列表图片
 */
public class Home_ZX_LB_Info {

	private String image;

	public void setImage(String image) {
		this.image = image;
	}
	public String getImage() {
		return image;
	}

}
