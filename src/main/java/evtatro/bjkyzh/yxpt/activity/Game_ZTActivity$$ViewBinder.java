/*
 * Binds the close area, the title bar views and the topic RecyclerView of Game_ZTActivity to its
 * fields, and nulls them in unbind. Each lookup fails with an exception naming the field if an id
 * is missing or the view has another type.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import evtatro.bjkyzh.yxpt.R;

public class Game_ZTActivity$$ViewBinder<T extends evtatro.bjkyzh.yxpt.activity.Game_ZTActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // Here the field names differ from the ids: titlebar_close goes to iv_close and titlebar_title
    // goes to tv_title. The quoted string names the field, not the id.
    view = finder.findRequiredView(source, R.id.titlebar_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.titlebar_close, "field 'iv_close'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.home_fct_zt_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.home_fct_zt_recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.close = null;
    target.iv_close = null;
    target.tv_title = null;
    target.recyclerView = null;
  }
}
