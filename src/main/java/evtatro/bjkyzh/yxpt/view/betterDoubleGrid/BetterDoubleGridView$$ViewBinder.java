/*
 * Butter Knife binder that wires BetterDoubleGridView's recyclerView field and its confirm and
 * clear buttons to clickDone and doClear. bind runs from ButterKnife.bind in the view's init after
 * the layout is inflated; unbind clears only the field.
 */
package evtatro.bjkyzh.yxpt.view.betterDoubleGrid;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import evtatro.bjkyzh.yxpt.R;

public class BetterDoubleGridView$$ViewBinder<T extends BetterDoubleGridView>
    implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the inflated layout has no view with this id, so the layout must
    // define recyclerView, bt_confirm and bt_clear.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.bt_confirm, "method 'clickDone'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.clickDone();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_clear, "method 'doClear'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.doClear();
      }
    });
  }

  /**
   * Only the field is nulled; the click listeners set in bind stay on the buttons.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
