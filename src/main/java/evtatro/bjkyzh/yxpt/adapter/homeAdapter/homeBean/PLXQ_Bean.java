/*
 * Holds one comment with its author, time and text. It also carries the full list of Down replies
 * under it and the id of the news item it belongs to.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean;

import java.util.List;

/**
 * 评论详情（含全部回复）
 */
public class PLXQ_Bean {
    private User user;
    private String time;
    private String content;
    /**
     * Stays null until setDown is called, so readers must check it before looping.
     */
    private List<Down> down;
    private String news_id;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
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

    public List<Down> getDown() {
        return down;
    }

    public void setDown(List<Down> down) {
        this.down = down;
    }

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }
}
