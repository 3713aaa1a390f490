/*
 * Connects the six annotated view fields of an AccountBalanceActivity to views found in a source
 * by resource id, and clears them again. bind looks up each id as a required view and casts it to
 * the field's declared type, so a missing id or a wrong view type fails at bind time rather than
 * later.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import evtatro.bjkyzh.yxpt.R;

public class AccountBalanceActivity$$ViewBinder<T extends AccountBalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.titlebar_close, "field 'titlebarClose'");
    target.titlebarClose = finder.castView(view, R.id.titlebar_close, "field 'titlebarClose'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.icon_pay, "field 'iconPay'");
    target.iconPay = finder.castView(view, R.id.icon_pay, "field 'iconPay'");
    view = finder.findRequiredView(source, R.id.go_to_pay, "field 'goToPay'");
    target.goToPay = finder.castView(view, R.id.go_to_pay, "field 'goToPay'");
  }

  @Override public void unbind(T target) {
    // Nulling every bound field drops the target's references to the views once the binding is no
    // longer wanted.
    target.close = null;
    target.titlebarClose = null;
    target.titlebarTitle = null;
    target.tvBalance = null;
    target.iconPay = null;
    target.goToPay = null;
  }
}
