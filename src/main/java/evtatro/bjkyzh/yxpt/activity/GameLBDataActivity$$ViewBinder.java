/*
 * Connects the views of GameLBDataActivity's layout to the activity's fields, and later releases
 * them. bind looks up each id in the source, checks that the view matches the field's type, and
 * stores it. unbind sets the same nineteen fields back to null. The quoted string passed with each
 * lookup names the field and is used to describe a failure, so it has to follow a renamed field.
 * bind must run after the layout has been set on the source, and the fields hold views only
 * between bind and unbind.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import evtatro.bjkyzh.yxpt.R;

/**
 * T may be GameLBDataActivity or a subclass of it, so every field written below exists on the
 * target with a matching view type.
 */
public class GameLBDataActivity$$ViewBinder<T extends evtatro.bjkyzh.yxpt.activity.GameLBDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // source, so every id here must exist in the layout. castView then fails the same way if the
    // view is not of the field's type; for example, it fails if the view with id close were not an
    // AutoLinearLayout.
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.titlebar_close, "field 'titlebarClose'");
    target.titlebarClose = finder.castView(view, R.id.titlebar_close, "field 'titlebarClose'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.game_lb_data, "field 'gameLbData'");
    target.gameLbData = finder.castView(view, R.id.game_lb_data, "field 'gameLbData'");
    view = finder.findRequiredView(source, R.id.game_lb_name, "field 'gameLbName'");
    target.gameLbName = finder.castView(view, R.id.game_lb_name, "field 'gameLbName'");
    view = finder.findRequiredView(source, R.id.game_lb_data_sy, "field 'gameLbDataSy'");
    target.gameLbDataSy = finder.castView(view, R.id.game_lb_data_sy, "field 'gameLbDataSy'");
    view = finder.findRequiredView(source, R.id.game_lb_xq_progress, "field 'gameLbXqProgress'");
    target.gameLbXqProgress = finder.castView(view, R.id.game_lb_xq_progress, "field 'gameLbXqProgress'");
    view = finder.findRequiredView(source, R.id.tv_bfb, "field 'tvBfb'");
    target.tvBfb = finder.castView(view, R.id.tv_bfb, "field 'tvBfb'");
    view = finder.findRequiredView(source, R.id.btn_togo, "field 'btnTogo'");
    target.btnTogo = finder.castView(view, R.id.btn_togo, "field 'btnTogo'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = finder.castView(view, R.id.line1, "field 'line1'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = finder.castView(view, R.id.line2, "field 'line2'");
    view = finder.findRequiredView(source, R.id.tv_tj, "field 'tvTj'");
    target.tvTj = finder.castView(view, R.id.tv_tj, "field 'tvTj'");
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = finder.castView(view, R.id.line3, "field 'line3'");
    view = finder.findRequiredView(source, R.id.tv_xq, "field 'tvXq'");
    target.tvXq = finder.castView(view, R.id.tv_xq, "field 'tvXq'");
    view = finder.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line4 = finder.castView(view, R.id.line4, "field 'line4'");
    view = finder.findRequiredView(source, R.id.tv_ff, "field 'tvFf'");
    target.tvFf = finder.castView(view, R.id.tv_ff, "field 'tvFf'");
    view = finder.findRequiredView(source, R.id.game_item_lb_gridview, "field 'gameItemLbGridview'");
    target.gameItemLbGridview = finder.castView(view, R.id.game_item_lb_gridview, "field 'gameItemLbGridview'");
    view = finder.findRequiredView(source, R.id.button_gameData, "field 'buttonGameData'");
    target.buttonGameData = finder.castView(view, R.id.button_gameData, "field 'buttonGameData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views and their context be released once the activity is
    // done. Any later use of these fields dereferences null and throws NullPointerException.
    target.close = null;
    target.titlebarClose = null;
    target.titlebarTitle = null;
    target.gameLbData = null;
    target.gameLbName = null;
    target.gameLbDataSy = null;
    target.gameLbXqProgress = null;
    target.tvBfb = null;
    target.btnTogo = null;
    target.line1 = null;
    target.tvTime = null;
    target.line2 = null;
    target.tvTj = null;
    target.line3 = null;
    target.tvXq = null;
    target.line4 = null;
    target.tvFf = null;
    target.gameItemLbGridview = null;
    target.buttonGameData = null;
  }
}
