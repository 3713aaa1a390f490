/*
 * Fills the search screen's view fields from the inflated layout and clears them again. bind looks
 * up each of seven IDs with findRequiredView, which fails with an error naming the quoted field
 * when the layout lacks that ID. castView then converts the found view to the field's declared
 * type. unbind sets the same seven fields back to null.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;

import butterknife.ButterKnife;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and its cast use the same ID and field text, so an error message points at the
    // view that is actually missing or of the wrong type.
    view = finder.findRequiredView(source, evtatro.bjkyzh.yxpt.R.id.edittext, "field 'edittext'");
    target.edittext = finder.castView(view, evtatro.bjkyzh.yxpt.R.id.edittext, "field 'edittext'");
    view = finder.findRequiredView(source, evtatro.bjkyzh.yxpt.R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, evtatro.bjkyzh.yxpt.R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, evtatro.bjkyzh.yxpt.R.id.rl_search, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, evtatro.bjkyzh.yxpt.R.id.rl_search, "field 'rlSearch'");
    view = finder.findRequiredView(source, evtatro.bjkyzh.yxpt.R.id.search_close, "field 'searchClose'");
    target.searchClose = finder.castView(view, evtatro.bjkyzh.yxpt.R.id.search_close, "field 'searchClose'");
    view = finder.findRequiredView(source, evtatro.bjkyzh.yxpt.R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, evtatro.bjkyzh.yxpt.R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, evtatro.bjkyzh.yxpt.R.id.icon_search, "field 'iconSearch'");
    target.iconSearch = finder.castView(view, evtatro.bjkyzh.yxpt.R.id.icon_search, "field 'iconSearch'");
    view = finder.findRequiredView(source, evtatro.bjkyzh.yxpt.R.id.rl_search_title, "field 'rlSearchTitle'");
    target.rlSearchTitle = finder.castView(view, evtatro.bjkyzh.yxpt.R.id.rl_search_title, "field 'rlSearchTitle'");
  }

  /**
   * Runs when the binding is released, so the activity stops holding the views.
   */
  @Override public void unbind(T target) {
    target.edittext = null;
    target.imageview = null;
    target.rlSearch = null;
    target.searchClose = null;
    target.listview = null;
    target.iconSearch = null;
    target.rlSearchTitle = null;
  }
}
