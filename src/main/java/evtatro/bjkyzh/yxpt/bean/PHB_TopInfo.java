/*
 * Eight-field game summary with String accessors and a conversion to the downloader's
 * DownloadEntry. Its body is the same as PHB_itemInfo's, so changes to one usually belong in both.
 */
package evtatro.bjkyzh.yxpt.bean;

import com.norvevex.downloader.entities.DownloadEntry;

public class PHB_TopInfo {
	
	private String id;
	private String name;
	private String type;
	private String point;
	private String size;
	private String summary;
	private String aurl;
	private String icon;
	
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
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getSummary() {
		return summary;
	}
	public void setAurl(String aurl) {
		this.aurl = aurl;
	}
	public String getAurl() {
		return aurl;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getIcon() {
		return icon;
	}

	/**
	 * Copies id and name, aurl into url and icon into iconUrl into a fresh entry; point, size,
	 * type and summary are dropped, and nulls pass through unchanged.
	 */
	public DownloadEntry generateDownloadEntry() {

		DownloadEntry downloadEntry = new DownloadEntry();
		downloadEntry.id = id;
		downloadEntry.name = name;
		downloadEntry.url = aurl;
		downloadEntry.iconUrl = icon;
		return downloadEntry;
	}
	
}
