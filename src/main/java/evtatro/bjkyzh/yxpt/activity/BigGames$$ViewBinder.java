/*
 * Binds the BigGames close field to the required view with id close, failing at bind time if it is
 * absent or of another type, and sets it back to null on unbind.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import evtatro.bjkyzh.yxpt.R;

public class BigGames$$ViewBinder<T extends BigGames> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
  }

  @Override public void unbind(T target) {
    target.close = null;
  }
}
