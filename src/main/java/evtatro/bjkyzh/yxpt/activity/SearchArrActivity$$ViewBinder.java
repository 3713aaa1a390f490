/*
 * Binds the result screen's close button, title text and RecyclerView to the activity's fields by
 * ID, failing with the quoted field name if the layout lacks one, and unbind sets all three back
 * to null.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;

import butterknife.ButterKnife;

public class SearchArrActivity$$ViewBinder<T extends SearchArrActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, evtatro.bjkyzh.yxpt.R.id.titlebar_close, "field 'titlebarClose'");
    target.titlebarClose = finder.castView(view, evtatro.bjkyzh.yxpt.R.id.titlebar_close, "field 'titlebarClose'");
    view = finder.findRequiredView(source, evtatro.bjkyzh.yxpt.R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, evtatro.bjkyzh.yxpt.R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, evtatro.bjkyzh.yxpt.R.id.detailed_listView, "field 'detailedListView'");
    target.detailedListView = finder.castView(view, evtatro.bjkyzh.yxpt.R.id.detailed_listView, "field 'detailedListView'");
  }

  /**
   * Leaves the activity without references to the three views once the binding is released.
   */
  @Override public void unbind(T target) {
    target.titlebarClose = null;
    target.titlebarTitle = null;
    target.detailedListView = null;
  }
}
