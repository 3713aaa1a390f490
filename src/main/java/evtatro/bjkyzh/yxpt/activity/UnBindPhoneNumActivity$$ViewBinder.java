/*
 * Looks up eleven views of UnBindPhoneNumActivity by resource id and stores each in the matching
 * field, then clears those same fields in unbind. bind has to run after the activity's layout is
 * set, because every lookup is required. findRequiredView fails with the quoted field description
 * when an id is missing from the layout, and castView fails the same way when the view's type does
 * not match the field's declared type. bind and unbind touch the same field list, so adding a
 * bound view means adding a line to each.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;

import butterknife.ButterKnife;

import evtatro.bjkyzh.yxpt.R;

public class UnBindPhoneNumActivity$$ViewBinder<T extends UnBindPhoneNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the one local view: look up by id, then cast to the target field's declared
    // type (here the ImageView titlebarClose).
    view = finder.findRequiredView(source, R.id.titlebar_close, "field 'titlebarClose'");
    target.titlebarClose = finder.castView(view, R.id.titlebar_close, "field 'titlebarClose'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.phone_logo, "field 'phoneLogo'");
    target.phoneLogo = finder.castView(view, R.id.phone_logo, "field 'phoneLogo'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.line_phone_num, "field 'linePhoneNum'");
    target.linePhoneNum = finder.castView(view, R.id.line_phone_num, "field 'linePhoneNum'");
    view = finder.findRequiredView(source, R.id.iv_yzm, "field 'ivYzm'");
    target.ivYzm = finder.castView(view, R.id.iv_yzm, "field 'ivYzm'");
    view = finder.findRequiredView(source, R.id.et_yzm, "field 'etYzm'");
    target.etYzm = finder.castView(view, R.id.et_yzm, "field 'etYzm'");
    view = finder.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm'");
    target.btnYzm = finder.castView(view, R.id.btn_yzm, "field 'btnYzm'");
    view = finder.findRequiredView(source, R.id.line_phone_yz, "field 'linePhoneYz'");
    target.linePhoneYz = finder.castView(view, R.id.line_phone_yz, "field 'linePhoneYz'");
    view = finder.findRequiredView(source, R.id.btn_success, "field 'btnSuccess'");
    target.btnSuccess = finder.castView(view, R.id.btn_success, "field 'btnSuccess'");
  }

  @Override public void unbind(T target) {
    // Nulling every reference drops the activity's hold on its views; the order and set of fields
    // mirror bind, and a field left out here would keep its view.
    target.titlebarClose = null;
    target.titlebarTitle = null;
    target.close = null;
    target.phoneLogo = null;
    target.etPhoneNum = null;
    target.linePhoneNum = null;
    target.ivYzm = null;
    target.etYzm = null;
    target.btnYzm = null;
    target.linePhoneYz = null;
    target.btnSuccess = null;
  }
}
