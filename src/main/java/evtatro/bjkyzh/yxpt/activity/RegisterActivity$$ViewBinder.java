/*
 * Connects each annotated view field of a RegisterActivity to the view with the matching id, and
 * later clears them all again. bind looks up every id in the source through the Finder, which
 * fails when a view is missing and names the field in its message. castView then assigns the view
 * as the field's declared type. unbind sets the same twelve fields back to null so the activity
 * stops holding the views, so bind must run before any field is read.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;

import butterknife.ButterKnife;

import evtatro.bjkyzh.yxpt.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error text raised when the id is absent or the cast
    // does not fit.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.reg_user_icon, "field 'regUserIcon'");
    target.regUserIcon = finder.castView(view, R.id.reg_user_icon, "field 'regUserIcon'");
    view = finder.findRequiredView(source, R.id.login_user_name, "field 'loginUserName'");
    target.loginUserName = finder.castView(view, R.id.login_user_name, "field 'loginUserName'");
    view = finder.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm'");
    target.btnYzm = finder.castView(view, R.id.btn_yzm, "field 'btnYzm'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is declared as a plain View, so the found view is assigned directly with no cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.reg_user_rl, "field 'regUserRl'");
    target.regUserRl = finder.castView(view, R.id.reg_user_rl, "field 'regUserRl'");
    view = finder.findRequiredView(source, R.id.reg_pawd_icon, "field 'regPawdIcon'");
    target.regPawdIcon = finder.castView(view, R.id.reg_pawd_icon, "field 'regPawdIcon'");
    view = finder.findRequiredView(source, R.id.reg_pawd, "field 'regPawd'");
    target.regPawd = finder.castView(view, R.id.reg_pawd, "field 'regPawd'");
    view = finder.findRequiredView(source, R.id.rl_reg_pswd, "field 'rlRegPswd'");
    target.rlRegPswd = finder.castView(view, R.id.rl_reg_pswd, "field 'rlRegPswd'");
    view = finder.findRequiredView(source, R.id.btn_success, "field 'btnSuccess'");
    target.btnSuccess = finder.castView(view, R.id.btn_success, "field 'btnSuccess'");
    view = finder.findRequiredView(source, R.id.reg_code, "field 'regCode'");
    target.regCode = finder.castView(view, R.id.reg_code, "field 'regCode'");
  }

  /**
   * This must clear exactly the fields set in bind; a field added to one method needs a matching
   * entry in the other.
   */
  @Override public void unbind(T target) {
    target.titlebarTitle = null;
    target.close = null;
    target.regUserIcon = null;
    target.loginUserName = null;
    target.btnYzm = null;
    target.line = null;
    target.regUserRl = null;
    target.regPawdIcon = null;
    target.regPawd = null;
    target.rlRegPswd = null;
    target.btnSuccess = null;
    target.regCode = null;
  }
}
