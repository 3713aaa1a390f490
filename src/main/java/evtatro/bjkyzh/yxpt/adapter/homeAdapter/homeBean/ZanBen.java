/*
 * Keeps three independent boolean flags named jidan, xihongshi and shit, each starting false and
 * exposed through an is-getter and a setter; nothing here stops more than one from being true.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean;

public class ZanBen {
    private boolean jidan = false;
    private boolean xihongshi = false;
    private boolean shit = false;

    public boolean isJidan() {
        return jidan;
    }

    public void setJidan(boolean jidan) {
        this.jidan = jidan;
    }

    public boolean isXihongshi() {
        return xihongshi;
    }

    public void setXihongshi(boolean xihongshi) {
        this.xihongshi = xihongshi;
    }

    public boolean isShit() {
        return shit;
    }

    public void setShit(boolean shit) {
        this.shit = shit;
    }
}
