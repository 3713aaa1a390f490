/*
 * Holds the views of one video item in a RecyclerView list. The constructor binds all view fields
 * through ButterKnife, then sizes the cover image to the full screen width at a 16:9 ratio.
 * bindData later fills that cover by loading the video's image URL with Glide.
 * createVideoThumbnail reads a single frame from a local path or an http address with
 * MediaMetadataRetriever.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter.holder;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;

import evtatro.bjkyzh.yxpt.R;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.type3_rl_vidio_title)
    public TextView type3RlVidioTitle;
    @Bind(R.id.nice_video_player)
    public ImageView niceVideoPlayer;
    @Bind(R.id.RL_type3_vidio)
    public AutoRelativeLayout RLType3Vidio;
    @Bind(R.id.type3_rl_nr)
    public AutoRelativeLayout type3RlNr;
    @Bind(R.id.type3_vidio_rp)
    public ImageView type3VidioRp;
    @Bind(R.id.type3_tv_vidio_title)
    public TextView type3TvVidioTitle;
    @Bind(R.id.type3_rp_user_name)
    public TextView type3RpUserName;
    @Bind(R.id.type3_content)
    public TextView type3Content;
    @Bind(R.id.type3_rl_vidio_rp)
    public AutoRelativeLayout type3RlVidioRp;
    @Bind(R.id.type3_rl_pl_line)
    public TextView type3RlPlLine;
    @Bind(R.id.type3_dz_egg)
    public ShineButton type3DzEgg;
    @Bind(R.id.type3_dz_egg_text)
    public TextView type3DzEggText;
    @Bind(R.id.type3_dz_xhs)
    public ShineButton type3DzXhs;
    @Bind(R.id.type3_dz_xhs_text)
    public TextView type3DzXhsText;
    @Bind(R.id.type3_dz_shit)
    public ShineButton type3DzShit;
    @Bind(R.id.type3_dz_shit_text)
    public TextView type3DzShitText;
    @Bind(R.id.type3_pl_xq_more)
    public TextView type3PlXqMore;
    @Bind(R.id.type3_dz_fx)
    public ImageView type3DzFx;
    @Bind(R.id.type3_layout_news)
    public AutoRelativeLayout type3LayoutNews;

    public VideoViewHolder(View itemView) {
        super(itemView);
        // This must run before the resizing below, because niceVideoPlayer stays null until it is
        // bound.
        ButterKnife.bind(this, itemView);
        // 视频封面按屏幕宽度 16:9 显示
        ViewGroup.LayoutParams layoutParams = niceVideoPlayer.getLayoutParams();
        layoutParams.width = itemView.getResources().getDisplayMetrics().widthPixels;
        // Multiplying before dividing by 16f keeps the fraction: a 1080-pixel width gives 9 * 1080
        // / 16 = 607.5, which is truncated to 607.
        layoutParams.height = (int) (9 * layoutParams.width / 16f);
        niceVideoPlayer.setLayoutParams(layoutParams);
    }


    /**
     * 绑定视频
     */
    public void bindData(Video video) {
        // The load is asynchronous, so the cover may appear after this method returns; crossFade
        // fades the image in when it arrives.
        Glide.with(itemView.getContext()).load(video.getImageUrl()).crossFade()
                .into(niceVideoPlayer);
    }

    /**
     * 获取视频的第一帧
     *
     * @param videoPath 视频的本地路径或者http路径
     */
    private Bitmap createVideoThumbnail(String videoPath, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // On API 14 and above, the overload that takes a header map is used, with an empty map
            // so no extra headers are sent.
            if (Build.VERSION.SDK_INT >= 14) {
                retriever.setDataSource(videoPath, new HashMap());
            } else {
                retriever.setDataSource(videoPath);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
        } catch (RuntimeException e) {
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException e) {
            }
        }
        // Both catch blocks swallow the error, so null comes back when the source cannot be opened
        // or decoded; release in the finally block frees the retriever either way.
        return bitmap;
    }
}
