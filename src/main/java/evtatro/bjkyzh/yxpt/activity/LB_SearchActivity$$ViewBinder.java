/*
 * Binds LB_SearchActivity's four view fields, looking each id up as required in source and casting
 * it to the field's type, and sets them to null on unbind.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;

import butterknife.ButterKnife;

import evtatro.bjkyzh.yxpt.R;

public class LB_SearchActivity$$ViewBinder<T extends evtatro.bjkyzh.yxpt.activity.LB_SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_close, "field 'titlebarClose'");
    target.titlebarClose = finder.castView(view, R.id.titlebar_close, "field 'titlebarClose'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    // A missing id stops binding at the first failing lookup, so any fields after it stay unset.
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.myRecycle, "field 'myRecycle'");
    target.myRecycle = finder.castView(view, R.id.myRecycle, "field 'myRecycle'");
  }

  /**
   * After this, the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.titlebarClose = null;
    target.titlebarTitle = null;
    target.close = null;
    target.myRecycle = null;
  }
}
