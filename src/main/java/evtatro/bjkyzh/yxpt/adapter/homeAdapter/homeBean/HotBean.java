/*
 * Holds one hot comment on a news item, with every field, counts included, kept as a String.
 * PingLunBean carries a list of these in its hot field.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean;

/**
 * 资讯的热门评论
 */
public class HotBean {
    private String id;
    private String uid;
    private String time;
    private String content;
    private String pid;
    private String news_id;
    /**
     * The like count arrives as text. Turning it into a number is up to the reader, and a null or
     * non-numeric value makes Integer.parseInt throw.
     */
    private String zan;
    private String puid;
    /**
     * Only the name is stored here, not a User object as Down and PLXQ_Bean use.
     */
    private String user_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public String getPuid() {
        return puid;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
