/*
 * Holds one entry of a news item's comment list: its id, author, text and the Down replies shown
 * beneath it. Unlike PLXQ_Bean, it carries no time and no news id.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean;

import java.util.List;

/**
 * 资讯评论列表项
 */
public class PLXQ_Bean_pl {
    private String id;
    private User user;
    private String content;
    private List<Down> down;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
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
}
