/*
 * Binds the comment-detail screen's thirteen views into a PL_XQ_Activity: the commenter's avatar,
 * name, time and content header, the reply list, the reply input box and send button with their
 * bottom bar, and the title bar with its close area. unbind releases all of them. Every id is
 * required, so binding fails if the layout lacks any of them or if a view does not match its
 * field's type.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import evtatro.bjkyzh.yxpt.R;

public class PL_XQ_Activity$$ViewBinder<T extends PL_XQ_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source and then cast to its field's type. The quoted field name
   * only appears in the error text for a missing or mismatched view. Lookups are independent, so
   * their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avat, "field 'ivAvat'");
    target.ivAvat = finder.castView(view, R.id.iv_avat, "field 'ivAvat'");
    view = finder.findRequiredView(source, R.id.plxq_userName, "field 'plxqUserName'");
    target.plxqUserName = finder.castView(view, R.id.plxq_userName, "field 'plxqUserName'");
    view = finder.findRequiredView(source, R.id.plxq_time, "field 'plxqTime'");
    target.plxqTime = finder.castView(view, R.id.plxq_time, "field 'plxqTime'");
    view = finder.findRequiredView(source, R.id.title_user, "field 'titleUser'");
    target.titleUser = finder.castView(view, R.id.title_user, "field 'titleUser'");
    view = finder.findRequiredView(source, R.id.plxq_content, "field 'plxqContent'");
    target.plxqContent = finder.castView(view, R.id.plxq_content, "field 'plxqContent'");
    view = finder.findRequiredView(source, R.id.plxq_title, "field 'plxqTitle'");
    target.plxqTitle = finder.castView(view, R.id.plxq_title, "field 'plxqTitle'");
    view = finder.findRequiredView(source, R.id.edittext, "field 'edittext'");
    target.edittext = finder.castView(view, R.id.edittext, "field 'edittext'");
    view = finder.findRequiredView(source, R.id.pl_hf, "field 'plHf'");
    target.plHf = finder.castView(view, R.id.pl_hf, "field 'plHf'");
    view = finder.findRequiredView(source, R.id.article_bottom_lay, "field 'articleBottomLay'");
    target.articleBottomLay = finder.castView(view, R.id.article_bottom_lay, "field 'articleBottomLay'");
    // The reply list is bound here. Its adapter and item-click handling are set later, after the
    // comment data has loaded.
    view = finder.findRequiredView(source, R.id.mylistView, "field 'mylistView'");
    target.mylistView = finder.castView(view, R.id.mylistView, "field 'mylistView'");
    view = finder.findRequiredView(source, R.id.titlebar_close, "field 'titlebarClose'");
    target.titlebarClose = finder.castView(view, R.id.titlebar_close, "field 'titlebarClose'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
  }

  /**
   * Nulls every field set in bind, one for one, so the activity no longer holds the views after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.ivAvat = null;
    target.plxqUserName = null;
    target.plxqTime = null;
    target.titleUser = null;
    target.plxqContent = null;
    target.plxqTitle = null;
    target.edittext = null;
    target.plHf = null;
    target.articleBottomLay = null;
    target.mylistView = null;
    target.titlebarClose = null;
    target.titlebarTitle = null;
    target.close = null;
  }
}
