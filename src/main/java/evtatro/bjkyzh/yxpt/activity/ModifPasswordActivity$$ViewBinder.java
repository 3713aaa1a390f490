/*
 * Binds the view fields of a ModifPasswordActivity to their views by resource ID, and clears them
 * again on unbind. bind finds each required ID in the source and casts the view to the field's
 * declared type. unbind nulls the same eight fields so the activity no longer holds its views.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;

import butterknife.ButterKnife;

import evtatro.bjkyzh.yxpt.R;

public class ModifPasswordActivity$$ViewBinder<T extends ModifPasswordActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field name if the layout lacks the ID. castView fails
     * if the view's type differs from the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titlebarClose = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_close, "field 'titlebarClose'"), R.id.titlebar_close, "field 'titlebarClose'");
        target.titlebarTitle = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'"), R.id.titlebar_title, "field 'titlebarTitle'");
        target.close = finder.castView((View) finder.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'");
        target.iconPassword = finder.castView((View) finder.findRequiredView(source, R.id.icon_password, "field 'iconPassword'"), R.id.icon_password, "field 'iconPassword'");
        target.password = finder.castView((View) finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
        target.iconPassword1 = finder.castView((View) finder.findRequiredView(source, R.id.icon_password1, "field 'iconPassword1'"), R.id.icon_password1, "field 'iconPassword1'");
        target.rePassword = finder.castView((View) finder.findRequiredView(source, R.id.re_password, "field 'rePassword'"), R.id.re_password, "field 'rePassword'");
        target.btnSuccess = finder.castView((View) finder.findRequiredView(source, R.id.btn_success, "field 'btnSuccess'"), R.id.btn_success, "field 'btnSuccess'");
    }

    /**
     * Mirrors bind field for field. A field bound there but not cleared here keeps its view
     * referenced.
     */
    @Override
    public void unbind(T target) {
        target.titlebarClose = null;
        target.titlebarTitle = null;
        target.close = null;
        target.iconPassword = null;
        target.password = null;
        target.iconPassword1 = null;
        target.rePassword = null;
        target.btnSuccess = null;
    }
}
