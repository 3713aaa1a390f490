/*
 * Connects each view field of a VideoViewHolder to its view inside an item layout, and later
 * releases those links. bind looks up every id through the ButterKnife Finder on the given source,
 * casts the found view to the field's declared type and stores it on the target. unbind sets the
 * same nineteen fields back to null. ButterKnife.bind in the holder's constructor reaches this
 * class by the holder's name, so a new @Bind field on VideoViewHolder needs a matching pair of
 * lines here and a matching null assignment in unbind.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.zhy.autolayout.AutoRelativeLayout;

import evtatro.bjkyzh.yxpt.R;

/**
 * The type bound T lets one binder serve VideoViewHolder and any subclass of it, since only fields
 * declared on VideoViewHolder are touched.
 */
public class VideoViewHolder$$ViewBinder<T extends VideoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; the cast on the following line uses each value
        // before the next lookup overwrites it.
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is not found
        // under source, so a layout lacking any of these ids stops binding at that lookup.
        view = finder.findRequiredView(source, R.id.type3_rl_vidio_title, "field 'type3RlVidioTitle'");
        // castView casts to the field's declared type, here TextView; a layout that uses a
        // different widget for this id fails at this cast rather than later, when the field is
        // used.
        target.type3RlVidioTitle = finder.castView(view, R.id.type3_rl_vidio_title, "field 'type3RlVidioTitle'");
        view = finder.findRequiredView(source, R.id.nice_video_player, "field 'niceVideoPlayer'");
        // The cover view is bound as an ImageView, which the holder's constructor resizes right
        // after binding.
        target.niceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'niceVideoPlayer'");
        view = finder.findRequiredView(source, R.id.RL_type3_vidio, "field 'RLType3Vidio'");
        target.RLType3Vidio = finder.castView(view, R.id.RL_type3_vidio, "field 'RLType3Vidio'");
        view = finder.findRequiredView(source, R.id.type3_rl_nr, "field 'type3RlNr'");
        target.type3RlNr = finder.castView(view, R.id.type3_rl_nr, "field 'type3RlNr'");
        view = finder.findRequiredView(source, R.id.type3_vidio_rp, "field 'type3VidioRp'");
        target.type3VidioRp = finder.castView(view, R.id.type3_vidio_rp, "field 'type3VidioRp'");
        view = finder.findRequiredView(source, R.id.type3_tv_vidio_title, "field 'type3TvVidioTitle'");
        target.type3TvVidioTitle = finder.castView(view, R.id.type3_tv_vidio_title, "field 'type3TvVidioTitle'");
        view = finder.findRequiredView(source, R.id.type3_rp_user_name, "field 'type3RpUserName'");
        target.type3RpUserName = finder.castView(view, R.id.type3_rp_user_name, "field 'type3RpUserName'");
        view = finder.findRequiredView(source, R.id.type3_content, "field 'type3Content'");
        target.type3Content = finder.castView(view, R.id.type3_content, "field 'type3Content'");
        view = finder.findRequiredView(source, R.id.type3_rl_vidio_rp, "field 'type3RlVidioRp'");
        target.type3RlVidioRp = finder.castView(view, R.id.type3_rl_vidio_rp, "field 'type3RlVidioRp'");
        view = finder.findRequiredView(source, R.id.type3_rl_pl_line, "field 'type3RlPlLine'");
        target.type3RlPlLine = finder.castView(view, R.id.type3_rl_pl_line, "field 'type3RlPlLine'");
        view = finder.findRequiredView(source, R.id.type3_dz_egg, "field 'type3DzEgg'");
        target.type3DzEgg = finder.castView(view, R.id.type3_dz_egg, "field 'type3DzEgg'");
        view = finder.findRequiredView(source, R.id.type3_dz_egg_text, "field 'type3DzEggText'");
        target.type3DzEggText = finder.castView(view, R.id.type3_dz_egg_text, "field 'type3DzEggText'");
        view = finder.findRequiredView(source, R.id.type3_dz_xhs, "field 'type3DzXhs'");
        target.type3DzXhs = finder.castView(view, R.id.type3_dz_xhs, "field 'type3DzXhs'");
        view = finder.findRequiredView(source, R.id.type3_dz_xhs_text, "field 'type3DzXhsText'");
        target.type3DzXhsText = finder.castView(view, R.id.type3_dz_xhs_text, "field 'type3DzXhsText'");
        view = finder.findRequiredView(source, R.id.type3_dz_shit, "field 'type3DzShit'");
        target.type3DzShit = finder.castView(view, R.id.type3_dz_shit, "field 'type3DzShit'");
        view = finder.findRequiredView(source, R.id.type3_dz_shit_text, "field 'type3DzShitText'");
        target.type3DzShitText = finder.castView(view, R.id.type3_dz_shit_text, "field 'type3DzShitText'");
        view = finder.findRequiredView(source, R.id.type3_pl_xq_more, "field 'type3PlXqMore'");
        target.type3PlXqMore = finder.castView(view, R.id.type3_pl_xq_more, "field 'type3PlXqMore'");
        view = finder.findRequiredView(source, R.id.type3_dz_fx, "field 'type3DzFx'");
        target.type3DzFx = finder.castView(view, R.id.type3_dz_fx, "field 'type3DzFx'");
        view = finder.findRequiredView(source, R.id.type3_layout_news, "field 'type3LayoutNews'");
        target.type3LayoutNews = finder.castView(view, R.id.type3_layout_news, "field 'type3LayoutNews'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the item views; after this call,
        // any use of these fields throws NullPointerException until bind runs again.
        target.type3RlVidioTitle = null;
        target.niceVideoPlayer = null;
        target.RLType3Vidio = null;
        target.type3RlNr = null;
        target.type3VidioRp = null;
        target.type3TvVidioTitle = null;
        target.type3RpUserName = null;
        target.type3Content = null;
        target.type3RlVidioRp = null;
        target.type3RlPlLine = null;
        target.type3DzEgg = null;
        target.type3DzEggText = null;
        target.type3DzXhs = null;
        target.type3DzXhsText = null;
        target.type3DzShit = null;
        target.type3DzShitText = null;
        target.type3PlXqMore = null;
        target.type3DzFx = null;
        target.type3LayoutNews = null;
    }
}
