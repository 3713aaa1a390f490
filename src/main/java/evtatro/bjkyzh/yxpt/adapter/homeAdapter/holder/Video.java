/*
 * Holds one video entry, set once in the constructor; only the cover image address can be read
 * back.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter.holder;

/**
 * 视频条目：标题、封面图地址、视频地址
 */
public class Video {
    private String title;
    private String imageUrl;
    private String videoUrl;

    public Video(String title, String imageUrl, String videoUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
