/*
 * Looks up eleven views of UserDataActivity by resource id and stores each in its field, then
 * nulls the same fields in unbind. Every lookup is required, so bind must run after the layout is
 * set. A missing id makes findRequiredView fail with the quoted field description, and a type
 * mismatch makes castView fail the same way. The cast target comes from each field's declared
 * type, such as TextView for userName or AutoRelativeLayout for the clickable rows. Any view added
 * to the activity needs a matching line in both methods.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;

import butterknife.ButterKnife;

import evtatro.bjkyzh.yxpt.R;

public class UserDataActivity$$ViewBinder<T extends UserDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared local view is reused for each lookup-then-cast pair.
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.titlebar_close, "field 'titlebarClose'");
    target.titlebarClose = finder.castView(view, R.id.titlebar_close, "field 'titlebarClose'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo'");
    target.rlUserInfo = finder.castView(view, R.id.rl_user_info, "field 'rlUserInfo'");
    view = finder.findRequiredView(source, R.id.rl_user_name, "field 'rlUserName'");
    target.rlUserName = finder.castView(view, R.id.rl_user_name, "field 'rlUserName'");
    view = finder.findRequiredView(source, R.id.user_phone_num, "field 'userPhoneNum'");
    target.userPhoneNum = finder.castView(view, R.id.user_phone_num, "field 'userPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.rl_phone_num, "field 'rlPhoneNum'");
    target.rlPhoneNum = finder.castView(view, R.id.rl_phone_num, "field 'rlPhoneNum'");
    view = finder.findRequiredView(source, R.id.rl_password, "field 'rlPassword'");
    target.rlPassword = finder.castView(view, R.id.rl_password, "field 'rlPassword'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
  }

  @Override public void unbind(T target) {
    // Mirrors bind field for field, so the activity no longer holds its views; a field missed here
    // keeps its view referenced.
    target.userName = null;
    target.close = null;
    target.titlebarClose = null;
    target.titlebarTitle = null;
    target.rlUserInfo = null;
    target.rlUserName = null;
    target.userPhoneNum = null;
    target.tv1 = null;
    target.rlPhoneNum = null;
    target.rlPassword = null;
    target.btnLogout = null;
  }
}
