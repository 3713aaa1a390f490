/*
 * Holds the three reaction counts of a news item and the reaction type of the current user, all as
 * strings.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean;

/**
 * 资讯的点赞数与当前用户的点赞类型（"1" 鸡蛋, "2" 西红柿, "3" shit）
 */
public class PL_ZANBean {
    private String type;
    /**
     * Counts are text, so changing one means parsing it and writing it back through its setter.
     */
    private String good;
    private String bad;
    private String shit;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public String getBad() {
        return bad;
    }

    public void setBad(String bad) {
        this.bad = bad;
    }

    public String getShit() {
        return shit;
    }

    public void setShit(String shit) {
        this.shit = shit;
    }
}
