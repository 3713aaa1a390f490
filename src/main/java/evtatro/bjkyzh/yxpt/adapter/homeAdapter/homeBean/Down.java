/*
 * Carries one reply under a comment: its author and the user it answers as User objects, and its
 * time, text and ids as strings. PLXQ_Bean and PLXQ_Bean_pl each keep these in their down lists.
 * Nothing here checks the ids or parses the time.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean;

/**
 * 评论回复。puid 为 "0" 时回复的是评论本身，否则回复 puser
 */
public class Down {
    private User user;
    private User puser;
    /**
     * Kept as text; no parsing happens here.
     */
    private String time;
    private String content;
    private String puid;
    private String uid;
    private String pid;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getPuser() {
        return puser;
    }

    public void setPuser(User puser) {
        this.puser = puser;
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

    public String getPuid() {
        return puid;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
