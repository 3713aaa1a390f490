/*
 * Binds the seven public view fields of GamesXQActivity, two image views and five text views. Each
 * id is looked up as required in source and cast to its field's type. unbind sets all seven back
 * to null.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;

import butterknife.ButterKnife;

import evtatro.bjkyzh.yxpt.R;

public class GamesXQActivity$$ViewBinder<T extends evtatro.bjkyzh.yxpt.activity.GamesXQActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, so every id here must
    // exist in act_game_xq, the layout GamesXQActivity sets before it calls ButterKnife.bind.
    view = finder.findRequiredView(source, R.id.iv_game_xq_close, "field 'iv_game_xq_close'");
    target.iv_game_xq_close = finder.castView(view, R.id.iv_game_xq_close, "field 'iv_game_xq_close'");
    view = finder.findRequiredView(source, R.id.iv_game_xq_icon, "field 'iv_game_xq_icon'");
    target.iv_game_xq_icon = finder.castView(view, R.id.iv_game_xq_icon, "field 'iv_game_xq_icon'");
    view = finder.findRequiredView(source, R.id.tv_game_name, "field 'tv_game_name'");
    target.tv_game_name = finder.castView(view, R.id.tv_game_name, "field 'tv_game_name'");
    view = finder.findRequiredView(source, R.id.tv_game_class, "field 'tv_game_class'");
    target.tv_game_class = finder.castView(view, R.id.tv_game_class, "field 'tv_game_class'");
    view = finder.findRequiredView(source, R.id.tv_game_size, "field 'tv_game_size'");
    target.tv_game_size = finder.castView(view, R.id.tv_game_size, "field 'tv_game_size'");
    view = finder.findRequiredView(source, R.id.tv_game_vision, "field 'tv_game_vision'");
    target.tv_game_vision = finder.castView(view, R.id.tv_game_vision, "field 'tv_game_vision'");
    view = finder.findRequiredView(source, R.id.tv_game_jj, "field 'tv_game_jj'");
    target.tv_game_jj = finder.castView(view, R.id.tv_game_jj, "field 'tv_game_jj'");
  }

  /**
   * After this, the seven fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.iv_game_xq_close = null;
    target.iv_game_xq_icon = null;
    target.tv_game_name = null;
    target.tv_game_class = null;
    target.tv_game_size = null;
    target.tv_game_vision = null;
    target.tv_game_jj = null;
  }
}
