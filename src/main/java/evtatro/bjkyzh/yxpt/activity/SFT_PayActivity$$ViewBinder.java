/*
 * Binds the single WebView field of SFT_PayActivity to the sft_pay view, failing when that view is
 * absent, and clears the field again in unbind.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;

import butterknife.ButterKnife;

import evtatro.bjkyzh.yxpt.R;

public class SFT_PayActivity$$ViewBinder<T extends SFT_PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sft_pay, "field 'sftPay'");
    target.sftPay = finder.castView(view, R.id.sft_pay, "field 'sftPay'");
  }

  @Override public void unbind(T target) {
    target.sftPay = null;
  }
}
