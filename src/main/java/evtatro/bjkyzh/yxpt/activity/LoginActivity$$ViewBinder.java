/*
 * Binds every view field of a LoginActivity to its view in the layout by resource ID, and later
 * clears those fields again. bind looks up each ID in the given source through the finder, casts
 * the result to the field's declared type and stores it on the target. unbind sets the same fields
 * back to null, so the activity no longer holds its views. The IDs and field names here must match
 * the @Bind annotations in LoginActivity one for one.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;

import butterknife.ButterKnife;

import evtatro.bjkyzh.yxpt.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when the ID is absent from the source, and the quoted text names the
     * field in that error. castView then converts the view to the type the target field declares,
     * so a layout element of a different type fails here at bind time, not at first use. The
     * fields are independent, so their order here does not matter.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.modifypassword = finder.castView((View) finder.findRequiredView(source, R.id.modifypassword, "field 'modifypassword'"), R.id.modifypassword, "field 'modifypassword'");
        target.btnQqLogin = finder.castView((View) finder.findRequiredView(source, R.id.btn_qq_login, "field 'btnQqLogin'"), R.id.btn_qq_login, "field 'btnQqLogin'");
        target.btnWxLogin = finder.castView((View) finder.findRequiredView(source, R.id.btn_wx_login, "field 'btnWxLogin'"), R.id.btn_wx_login, "field 'btnWxLogin'");
        target.actLoginClose = finder.castView((View) finder.findRequiredView(source, R.id.act_login_close, "field 'actLoginClose'"), R.id.act_login_close, "field 'actLoginClose'");
        target.iconUsernam = finder.castView((View) finder.findRequiredView(source, R.id.icon_usernam, "field 'iconUsernam'"), R.id.icon_usernam, "field 'iconUsernam'");
        target.loginUserName = finder.castView((View) finder.findRequiredView(source, R.id.login_user_name, "field 'loginUserName'"), R.id.login_user_name, "field 'loginUserName'");
        target.rlUser = finder.castView((View) finder.findRequiredView(source, R.id.rl_user, "field 'rlUser'"), R.id.rl_user, "field 'rlUser'");
        target.iconPassword = finder.castView((View) finder.findRequiredView(source, R.id.icon_password, "field 'iconPassword'"), R.id.icon_password, "field 'iconPassword'");
        target.loginPassword = finder.castView((View) finder.findRequiredView(source, R.id.login_password, "field 'loginPassword'"), R.id.login_password, "field 'loginPassword'");
        target.rlPassword = finder.castView((View) finder.findRequiredView(source, R.id.rl_password, "field 'rlPassword'"), R.id.rl_password, "field 'rlPassword'");
        target.btnLogin = finder.castView((View) finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'"), R.id.btn_login, "field 'btnLogin'");
        target.rlGoRegister = finder.castView((View) finder.findRequiredView(source, R.id.rl_go_register, "field 'rlGoRegister'"), R.id.rl_go_register, "field 'rlGoRegister'");
        target.rlGoRegisterDsf = finder.castView((View) finder.findRequiredView(source, R.id.rl_go_register_dsf, "field 'rlGoRegisterDsf'"), R.id.rl_go_register_dsf, "field 'rlGoRegisterDsf'");
        target.go_to_regist = finder.castView((View) finder.findRequiredView(source, R.id.go_to_regist, "field 'go_to_regist'"), R.id.go_to_regist, "field 'go_to_regist'");
    }

    /**
     * Every field assigned in bind is cleared here. A field added to bind but left out here would
     * keep its view referenced after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.modifypassword = null;
        target.btnQqLogin = null;
        target.btnWxLogin = null;
        target.actLoginClose = null;
        target.iconUsernam = null;
        target.loginUserName = null;
        target.rlUser = null;
        target.iconPassword = null;
        target.loginPassword = null;
        target.rlPassword = null;
        target.btnLogin = null;
        target.rlGoRegister = null;
        target.rlGoRegisterDsf = null;
        target.go_to_regist = null;
    }
}
