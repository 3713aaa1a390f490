/*
 * Binds the seven views of the bind-success screen into the activity's fields by id, casting each
 * to its field's type. The unbind method sets those same fields back to null.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import evtatro.bjkyzh.yxpt.R;

public class BindPhoneNumberSuccessActivity$$ViewBinder<T extends evtatro.bjkyzh.yxpt.activity.BindPhoneNumberSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is looked up with findRequiredView, so a layout lacking one of these ids fails at
   * binding time. The field-name string identifies which view is missing.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_close, "field 'titlebarClose'");
    target.titlebarClose = finder.castView(view, R.id.titlebar_close, "field 'titlebarClose'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.icon_success, "field 'iconSuccess'");
    target.iconSuccess = finder.castView(view, R.id.icon_success, "field 'iconSuccess'");
    view = finder.findRequiredView(source, R.id.tv_success, "field 'tvSuccess'");
    target.tvSuccess = finder.castView(view, R.id.tv_success, "field 'tvSuccess'");
    view = finder.findRequiredView(source, R.id.tv_phone_success, "field 'tvPhoneSuccess'");
    target.tvPhoneSuccess = finder.castView(view, R.id.tv_phone_success, "field 'tvPhoneSuccess'");
    view = finder.findRequiredView(source, R.id.phonenumber, "field 'phonenumber'");
    target.phonenumber = finder.castView(view, R.id.phonenumber, "field 'phonenumber'");
  }

  /**
   * Clears exactly the fields assigned in bind, so the activity releases its views.
   */
  @Override public void unbind(T target) {
    target.titlebarClose = null;
    target.titlebarTitle = null;
    target.close = null;
    target.iconSuccess = null;
    target.tvSuccess = null;
    target.tvPhoneSuccess = null;
    target.phonenumber = null;
  }
}
