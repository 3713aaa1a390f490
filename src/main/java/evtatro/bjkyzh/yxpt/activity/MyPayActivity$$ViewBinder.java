/*
 * Connects the pay screen's twelve view fields to views in its inflated layout and clears them
 * again. bind looks up each id through the finder, casts the view to the field's declared type and
 * assigns it to the target. unbind sets the same twelve fields back to null. bind has to run
 * before any of these fields is used, and after unbind every one of them reads as null.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.zhy.autolayout.AutoLinearLayout;

import evtatro.bjkyzh.yxpt.R;

public class MyPayActivity$$ViewBinder<_MyPayActivityT extends MyPayActivity> implements ButterKnife.ViewBinder<_MyPayActivityT> {
    @Override
    public void bind(final ButterKnife.Finder finder, final _MyPayActivityT target, Object source) {
        // findRequiredView fails when the layout has no view with this id, and castView fails when
        // the view is not of the field's type. The "field 'close'" text names the field in that
        // error message. Each of the following lines repeats this lookup, cast and assign for one
        // more field.
        target.close = (AutoLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'");
        target.titlebarClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_close, "field 'titlebarClose'"), R.id.titlebar_close, "field 'titlebarClose'");
        target.titlebarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'"), R.id.titlebar_title, "field 'titlebarTitle'");
        target.tvUsername = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'"), R.id.tv_username, "field 'tvUsername'");
        target.etUsername = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_username, "field 'etUsername'"), R.id.et_username, "field 'etUsername'");
        target.payMonery = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_monery, "field 'payMonery'"), R.id.pay_monery, "field 'payMonery'");
        target.recylerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recylerview, "field 'recylerview'"), R.id.recylerview, "field 'recylerview'");
        target.tvPtb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ptb, "field 'tvPtb'"), R.id.tv_ptb, "field 'tvPtb'");
        target.textView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");
        target.tvZfb = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zfb, "field 'tvZfb'"), R.id.tv_zfb, "field 'tvZfb'");
        target.tvWx = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wx, "field 'tvWx'"), R.id.tv_wx, "field 'tvWx'");
        target.btnPay = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'"), R.id.btn_pay, "field 'btnPay'");
    }

    @Override
    public void unbind(_MyPayActivityT target) {
        // Nulls every field that bind assigned, in the same order, so the target no longer holds
        // references to views from the layout after unbinding.
        target.close = null;
        target.titlebarClose = null;
        target.titlebarTitle = null;
        target.tvUsername = null;
        target.etUsername = null;
        target.payMonery = null;
        target.recylerview = null;
        target.tvPtb = null;
        target.textView = null;
        target.tvZfb = null;
        target.tvWx = null;
        target.btnPay = null;
    }
}
