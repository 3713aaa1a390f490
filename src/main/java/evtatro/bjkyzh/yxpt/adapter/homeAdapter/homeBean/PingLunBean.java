/*
 * Holds one home feed news entry and tells a multi-type list adapter which row layout to use.
 * Images, counts, flags and the video address all arrive as strings. getItemType reads only type,
 * mapping it to one of the ItemType constants; everything else is plain data for the row that
 * layout binds. Each entry also carries its hot comments and a ZanBen.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.ArrayList;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.ItemType;

/**
 * 首页资讯条目。type "1" 单图, "2" 三图, "3" 视频
 */
public class PingLunBean implements MultiItemEntity {
    private String id;
    private String title;
    private String class_id;
    private String image;
    private String image2;
    private String image3;
    private String sort;
    private String time;
    /**
     * A string flag, not a boolean, so compare it as text.
     */
    private String is_best;
    private String keywords;
    private String description;
    private String bad;
    private String good;
    private String shit;
    private String type;
    private String video;
    /**
     * Declared as ArrayList rather than List, so a caller of the setter must pass an ArrayList.
     */
    private ArrayList<HotBean> hot;
    private ZanBen zan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIs_best() {
        return is_best;
    }

    public void setIs_best(String is_best) {
        this.is_best = is_best;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBad() {
        return bad;
    }

    public void setBad(String bad) {
        this.bad = bad;
    }

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public String getShit() {
        return shit;
    }

    public void setShit(String shit) {
        this.shit = shit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public ArrayList<HotBean> getHot() {
        return hot;
    }

    public void setHot(ArrayList<HotBean> hot) {
        this.hot = hot;
    }

    public ZanBen getZan() {
        return zan;
    }

    public void setZan(ZanBen zan) {
        this.zan = zan;
    }

    /**
     * "1" single image, "2" three images, "3" video; any other type uses the single image layout.
     */
    @Override
    public int getItemType() {
        // equals is called on the literal, so a null type does not throw; it falls through to the
        // single image layout.
        if ("2".equals(type)) {
            return ItemType.MULTI_IMAGE_ITEM;
        } else if ("3".equals(type)) {
            // Matching is exact: a type of "3" gives VIDEO_ITEM, while " 3" or "03" falls through
            // to SINGLE_IMAGE_ITEM.
            return ItemType.VIDEO_ITEM;
        }
        // Unknown types land here, including "1", null and any new value. So every entry gets some
        // layout, and the adapter never sees an unmapped type.
        return ItemType.SINGLE_IMAGE_ITEM;
    }
}
