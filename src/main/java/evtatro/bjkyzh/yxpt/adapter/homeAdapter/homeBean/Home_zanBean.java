/*
 * Carries a single like-type string through one getter and setter pair.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean;

/**
 * 点赞类型
 */

public class Home_zanBean {
    private String zan_type;

    public String getZan_type() {
        return zan_type;
    }

    public void setZan_type(String zan_type) {
        this.zan_type = zan_type;
    }
}
