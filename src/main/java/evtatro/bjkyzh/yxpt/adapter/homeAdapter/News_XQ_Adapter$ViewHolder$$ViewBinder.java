/*
 * Connects the views of a News_XQ_Adapter row to its ViewHolder fields. bind looks up each id in
 * the inflated row with findRequiredView, which fails with the quoted field name when the id is
 * absent, then casts the view to the field's declared type. unbind sets every field back to null
 * so the holder drops its view references. ButterKnife.bind in the holder's constructor reaches
 * this class through its name, so the name must stay tied to the holder.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoRelativeLayout;

import evtatro.bjkyzh.yxpt.R;

public class News_XQ_Adapter$ViewHolder$$ViewBinder<T extends News_XQ_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these nine ids, or holds one as the
   * wrong view type, fails here at bind time rather than later when the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avat, "field 'ivAvat'");
    target.ivAvat = finder.castView(view, R.id.iv_avat, "field 'ivAvat'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.rp_user_name, "field 'rpUserName'");
    target.rpUserName = finder.castView(view, R.id.rp_user_name, "field 'rpUserName'");
    view = finder.findRequiredView(source, R.id.chiledPL, "field 'chiledPL'");
    target.chiledPL = finder.castView(view, R.id.chiledPL, "field 'chiledPL'");
    view = finder.findRequiredView(source, R.id.pl_xq_more, "field 'plXqMore'");
    target.plXqMore = finder.castView(view, R.id.pl_xq_more, "field 'plXqMore'");
    view = finder.findRequiredView(source, R.id.rl_jzgd, "field 'rlJzgd'");
    target.rlJzgd = finder.castView(view, R.id.rl_jzgd, "field 'rlJzgd'");
    view = finder.findRequiredView(source, R.id.title_user, "field 'titleUser'");
    target.titleUser = finder.castView(view, R.id.title_user, "field 'titleUser'");
    view = finder.findRequiredView(source, R.id.pl_xq, "field 'plXq'");
    target.plXq = finder.castView(view, R.id.pl_xq, "field 'plXq'");
  }

  @Override public void unbind(T target) {
    target.ivAvat = null;
    target.userName = null;
    target.content = null;
    target.rpUserName = null;
    target.chiledPL = null;
    target.plXqMore = null;
    target.rlJzgd = null;
    target.titleUser = null;
    target.plXq = null;
  }
}
