/*
 * Copies six views out of the inflated layout into the matching fields of a PL_Activity, and
 * clears them again on unbind. Each view is first looked up as required, then cast to the type of
 * its field.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoRelativeLayout;

import evtatro.bjkyzh.yxpt.R;

public class PL_Activity$$ViewBinder<T extends PL_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the layout,
   * so the activity's layout must contain all six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.edittext, "field 'edittext'");
    target.edittext = finder.castView(view, R.id.edittext, "field 'edittext'");
    view = (View) finder.findRequiredView(source, R.id.shoucang, "field 'shoucang'");
    target.shoucang = finder.castView(view, R.id.shoucang, "field 'shoucang'");
    view = (View) finder.findRequiredView(source, R.id.article_bottom_lay, "field 'articleBottomLay'");
    target.articleBottomLay = finder.castView(view, R.id.article_bottom_lay, "field 'articleBottomLay'");
    view = (View) finder.findRequiredView(source, R.id.mylistView, "field 'mylistView'");
    target.mylistView = finder.castView(view, R.id.mylistView, "field 'mylistView'");
    view = (View) finder.findRequiredView(source, R.id.all_pl, "field 'allPl'");
    target.allPl = finder.castView(view, R.id.all_pl, "field 'allPl'");
    view = (View) finder.findRequiredView(source, R.id.search_intent, "field 'searchIntent'");
    target.searchIntent = finder.castView(view, R.id.search_intent, "field 'searchIntent'");
  }

  /**
   * Setting the fields to null drops the target's references to the views once they are no longer
   * in use.
   */
  @Override public void unbind(T target) {
    target.edittext = null;
    target.shoucang = null;
    target.articleBottomLay = null;
    target.mylistView = null;
    target.allPl = null;
    target.searchIntent = null;
  }
}
