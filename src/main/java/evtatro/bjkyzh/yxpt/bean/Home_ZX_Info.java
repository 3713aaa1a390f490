/*
 * Serializable record for one game in list and home data, holding the same String fields as the
 * detail record plus imgs. generateDownloadEntry bridges it to the downloader library by copying
 * the four fields the downloader needs into a new DownloadEntry. Every accessor is a plain get or
 * set with no checks.
 */
package evtatro.bjkyzh.yxpt.bean;

import com.norvevex.downloader.entities.DownloadEntry;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a String, so an instance can be written whole by
 * standard Java serialization.
 */
public class Home_ZX_Info  implements Serializable{

	private String id;
	private String name;
	private String type;
	private String version;
	private String point;
	private String size;
	private String time;
	private String fword;
	private String aurl;
	private String ios;
	private String icon;
	private String data;
	private String sort;
	private String jx;
	private String bw;
	private String summary;
	private String content;
	private String hot;
	private String number;
	private String image1;
	private String image2;
	private String system;
	private String bgimg;
	/**
	 * imgs is kept as one string; nothing here splits it into separate image values, so that is
	 * left to the code that reads it.
	 */
	private String imgs;
	private String appid;
	private String app_name;
	private String login_key;
	private String pay_key;
	private String callback_url;
	private String open_id;
	private String status;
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
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getVersion() {
		return version;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public String getPoint() {
		return point;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getSize() {
		return size;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getTime() {
		return time;
	}
	public void setFword(String fword) {
		this.fword = fword;
	}
	public String getFword() {
		return fword;
	}
	public void setAurl(String aurl) {
		this.aurl = aurl;
	}
	public String getAurl() {
		return aurl;
	}
	public void setIos(String ios) {
		this.ios = ios;
	}
	public String getIos() {
		return ios;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getIcon() {
		return icon;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getData() {
		return data;
	}
	public void setImgs(String imgs) {
		this.imgs = imgs;
	}
	public String getImgs() {
		return imgs;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getSort() {
		return sort;
	}
	public void setJx(String jx) {
		this.jx = jx;
	}
	public String getJx() {
		return jx;
	}
	public void setBw(String bw) {
		this.bw = bw;
	}
	public String getBw() {
		return bw;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getSummary() {
		return summary;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getContent() {
		return content;
	}
	public void setHot(String hot) {
		this.hot = hot;
	}
	public String getHot() {
		return hot;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getNumber() {
		return number;
	}
	public void setImage1(String image1) {
		this.image1 = image1;
	}
	public String getImage1() {
		return image1;
	}
	public void setImage2(String image2) {
		this.image2 = image2;
	}
	public String getImage2() {
		return image2;
	}
	public void setSystem(String system) {
		this.system = system;
	}
	public String getSystem() {
		return system;
	}
	public void setBgimg(String bgimg) {
		this.bgimg = bgimg;
	}
	public String getBgimg() {
		return bgimg;
	}


	public void setAppid(String appid) {
		this.appid = appid;
	}
	public String getAppid() {
		return appid;
	}
	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}
	public String getApp_name() {
		return app_name;
	}
	public void setLogin_key(String login_key) {
		this.login_key = login_key;
	}
	public String getLogin_key() {
		return login_key;
	}
	public void setPay_key(String pay_key) {
		this.pay_key = pay_key;
	}
	public String getPay_key() {
		return pay_key;
	}
	public void setCallback_url(String callback_url) {
		this.callback_url = callback_url;
	}
	public String getCallback_url() {
		return callback_url;
	}
	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}
	public String getOpen_id() {
		return open_id;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatus() {
		return status;
	}

	/**
	 * Builds a new entry on every call: id and name copy directly, aurl becomes url and icon
	 * becomes iconUrl. Null fields are copied as null, so a record with no aurl gives an entry
	 * with a null url. Size, version and the other fields are not carried over.
	 */
	public DownloadEntry generateDownloadEntry() {

		DownloadEntry downloadEntry = new DownloadEntry();
		downloadEntry.id = id;
		downloadEntry.name = name;
		downloadEntry.url = aurl;
		downloadEntry.iconUrl = icon;
		return downloadEntry;
	}
	/**
	 * Changing this value, or changing the fields in an incompatible way, makes earlier serialized
	 * instances fail to deserialize with InvalidClassException.
	 */
	public static final long serialVersionUID = 1L;

	
}
