/*
 * Walks account flows through the app's real screens against PortalRule: login, registration,
 * password reset, sign-in and feedback, profile edits, avatar upload, phone rebinding and logout.
 * Preferences are wiped before each test, so every flow starts with no stored account. The helpers
 * wait on visible outcomes: click waits on a new toast, start on a started activity, and
 * requestCode on the countdown text. screen then builds the started activity from its intent.
 * Assertions read toasts, the user_id, user_name and phoneNum preferences, and the request log
 * kept by portal.
 */
package evtatro.bjkyzh.yxpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import evtatro.bjkyzh.yxpt.activity.BindPhoneNumActivity;
import evtatro.bjkyzh.yxpt.activity.BindPhoneNumberSuccessActivity;
import evtatro.bjkyzh.yxpt.activity.FeedbackActivity;
import evtatro.bjkyzh.yxpt.activity.LoginActivity;
import evtatro.bjkyzh.yxpt.activity.ModifPasswordActivity;
import evtatro.bjkyzh.yxpt.activity.ModifyUserdataActivity;
import evtatro.bjkyzh.yxpt.activity.PasswordRetrievalActivity;
import evtatro.bjkyzh.yxpt.activity.RegisterActivity;
import evtatro.bjkyzh.yxpt.activity.UnBindPhoneNumActivity;
import evtatro.bjkyzh.yxpt.activity.UserDataActivity;
import portal.PortalRule;

/** Account jobs, from MainActivity against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
    @Rule
    public PortalRule portal = new PortalRule();

    /**
     * The app's default shared preferences, where the tests read user_id, user_name and phoneNum.
     */
    private SharedPreferences prefs;

    @Before
    public void clearAccount() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the wipe is done before any screen starts.
        prefs.edit().clear().commit();
    }

    /** 资讯 tab, logged out: a vote leads to LoginActivity (the only way the app reaches it). */
    private LoginActivity loginFromFeed() throws Exception {
        MainActivity main = Ui.launch(portal);
        Ui.tap(main, "资讯");
        Ui.settle(portal);
        Ui.view(main, R.id.type1_dz_egg).performClick();
        // The refusal toast must appear before LoginActivity is started.
        assertEquals("登陆后才能点赞！", Ui.toast());
        return Ui.next(LoginActivity.class, portal);
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view; a tap that asks the stand-in waits for the toast of its answer. */
    private void click(Activity a, int id) throws Exception {
        // Counting toasts before the tap lets a repeated toast with the same text still count as a
        // new answer.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(id).performClick();
        portal.until(() -> ShadowToast.shownToastCount() > toasts);
    }

    /** The screen the app started last, for screens that load nothing (Ui.next waits for loads). */
    private static <T extends Activity> T screen(Class<T> type) {
        // getNextStartedActivity consumes the intent, and building the activity from it passes its
        // extras on; the class name check fails fast when a different screen was started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, started).setup().get();
        // Runs the work the new screen posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Taps the view and waits until it starts the next screen. */
    private void start(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // peek leaves the intent queued, so screen can take it afterwards.
        portal.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Asks for an SMS code; the answer starts the countdown on the button. */
    private void requestCode(Activity a) throws Exception {
        TextView button = (TextView) a.findViewById(R.id.btn_yzm);
        button.performClick();
        // The text containing "秒后" appears only after portal has answered the request.
        portal.until(() -> button.getText().toString().contains("秒后"));
    }

    /** 我的 tab, then the avatar: account settings. */
    private UserDataActivity settings(String uid) throws Exception {
        Ui.loggedIn(uid);
        MainActivity main = Ui.launch(portal);
        Ui.tap(main, "我的");
        // Waiting for user_name in preferences means the 我的 page has loaded the profile before the
        // avatar is tapped.
        portal.until(() -> prefs.contains("user_name"));
        Ui.view(main, R.id.user_av).performClick();
        return screen(UserDataActivity.class);
    }

    private static void confirm(String message) {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog must carry exactly this message before its positive button is pressed.
        assertEquals(message, shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registeredUserLogsIn() throws Exception {
        LoginActivity login = loginFromFeed();
        login.findViewById(R.id.go_to_regist).performClick();
        RegisterActivity reg = screen(RegisterActivity.class);
        type(reg, R.id.login_user_name, "13912345678");
        requestCode(reg);
        // The code portal issued for this number.
        type(reg, R.id.reg_code, portal.smsCode("13912345678"));
        type(reg, R.id.reg_pawd, "pass99");
        click(reg, R.id.btn_success);
        assertEquals("注册成功", Ui.toast());
        // The register request goes to api.example, while the login checked later goes to
        // portal.example, so the host is part of what is checked.
        assertTrue(portal.log().toString(), portal.log().toString().contains("POST https://api.example/?ct=azregister&phone="));
        // Remembered so that the later login must store the same id.
        String uid = prefs.getString("user_id", null);
        MainActivity registered = Ui.next(MainActivity.class, portal);
        assertTrue(Ui.texts(registered).toString(), Ui.texts(registered).contains("13912345678"));

        // Clears the stored account, then logs in on the LoginActivity still open from before
        // registration.
        prefs.edit().clear().commit();
        type(login, R.id.login_user_name, "13912345678");
        type(login, R.id.login_password, "pass99");
        click(login, R.id.btn_login);
        assertEquals("登录成功", Ui.toast());
        // The space after azlogin marks the end of the URL in the log, so a longer
        // ct=azlogin&ac=... request would not match.
        assertTrue(portal.log().toString(), portal.log().toString().contains("POST https://portal.example/?ct=azlogin "));
        // A successful login finishes the login screen.
        assertTrue(login.isFinishing());
        assertEquals(uid, prefs.getString("user_id", null));
        MainActivity main = Ui.next(MainActivity.class, portal);
        assertTrue(Ui.texts(main).toString(), Ui.texts(main).contains("13912345678"));
    }

    @Test
    public void loginMistakesAndWeChat() throws Exception {
        LoginActivity login = loginFromFeed();
        // Both fields are still empty.
        click(login, R.id.btn_login);
        assertEquals("账号或密码为空", Ui.toast());
        type(login, R.id.login_user_name, "13800000001");
        type(login, R.id.login_password, "wrong1");
        click(login, R.id.btn_login);
        assertEquals("账号或密码错误", Ui.toast());
        assertFalse(login.isFinishing());
        // A refused login stores no user id.
        assertNull(prefs.getString("user_id", null));

        click(login, R.id.btn_wx_login);
        // btn_wx_login only toasts here, since no client for that login is installed.
        assertEquals("您还未安装微信客户端", Ui.toast());
    }

    @Test
    public void registerMistakes() throws Exception {
        loginFromFeed().findViewById(R.id.go_to_regist).performClick();
        RegisterActivity reg = screen(RegisterActivity.class);
        type(reg, R.id.login_user_name, "12345");
        click(reg, R.id.btn_success);
        assertEquals("手机号码格式错误", Ui.toast());
        // A code request with the same bad number is refused the same way.
        click(reg, R.id.btn_yzm);
        assertEquals("手机号码格式错误", Ui.toast());
        // The submit button stays disabled after the refused requests.
        assertFalse(reg.findViewById(R.id.btn_success).isEnabled());

        type(reg, R.id.login_user_name, "13800000001");
        click(reg, R.id.btn_yzm);
        // A well-formed number that portal already has registered.
        assertEquals("该手机号已注册", Ui.toast());

        type(reg, R.id.login_user_name, "13912345678");
        requestCode(reg);
        click(reg, R.id.btn_success);
        assertEquals("验证码不能为空！", Ui.toast());
        // Picks a code sure to differ from the one issued: 111111 if portal happened to send
        // 000000, else 000000.
        type(reg, R.id.reg_code, "000000".equals(portal.lastSmsCode()) ? "111111" : "000000");
        click(reg, R.id.btn_success);
        assertEquals("请输入密码", Ui.toast());
        type(reg, R.id.reg_pawd, "123456");
        click(reg, R.id.btn_success);
        // Digits only fail the local rule; pass99 has both letters and digits and passes it.
        assertEquals("请输入正确密码（6-16位包含数字与字母）", Ui.toast());
        type(reg, R.id.reg_pawd, "pass99");
        click(reg, R.id.btn_success);
        // Only once all local checks pass does portal judge the code, and a wrong one stores no
        // account.
        assertEquals("验证码错误", Ui.toast());
        assertNull(prefs.getString("user_id", null));
    }

    @Test
    public void passwordResetThenLoginWithTheNewOne() throws Exception {
        LoginActivity login = loginFromFeed();
        login.findViewById(R.id.modifypassword).performClick();
        PasswordRetrievalActivity find = screen(PasswordRetrievalActivity.class);
        // Seven digits, too short for a phone number.
        type(find, R.id.et_phone_num, "1380000");
        click(find, R.id.btn_yzm);
        assertEquals("手机号码格式错误", Ui.toast());
        type(find, R.id.et_phone_num, "13900000000");
        click(find, R.id.btn_yzm);
        // Well-formed, but bound to no account at portal.
        assertEquals("该手机号未绑定账号", Ui.toast());
        click(find, R.id.btn_success);
        assertEquals("验证码不能为空", Ui.toast());
        type(find, R.id.et_yzm, "123456");
        click(find, R.id.btn_success);
        // A code typed before any was requested is refused.
        assertEquals("请重新获取验证码", Ui.toast());

        type(find, R.id.et_phone_num, "13800000001");
        requestCode(find);
        type(find, R.id.et_yzm, portal.smsCode("13800000001"));
        // start, not click: a correct code opens the next screen instead of showing a toast.
        start(find, R.id.btn_success);
        ModifPasswordActivity modif = screen(ModifPasswordActivity.class);
        click(modif, R.id.btn_success);
        assertEquals("密码不能为空", Ui.toast());
        // Letters only fail the rule of 6 to 16 digits and letters.
        type(modif, R.id.password, "abcdef");
        type(modif, R.id.re_password, "abcdef");
        click(modif, R.id.btn_success);
        assertEquals("密码格式不正确，请输入6-16位数字字母组合", Ui.toast());
        // Only the first field changes, so the two entries differ.
        type(modif, R.id.password, "newpw7");
        click(modif, R.id.btn_success);
        assertEquals("两次输入的密码不一致", Ui.toast());
        assertFalse(modif.isFinishing());
        type(modif, R.id.re_password, "newpw7");
        click(modif, R.id.btn_success);
        assertEquals("密码修改成功", Ui.toast());
        assertTrue(modif.isFinishing());
        // The reset request goes to api.example with ac=re_passwd.
        assertTrue(portal.log().toString(), portal.log().toString().contains("POST https://api.example/?ct=azlogin&ac=re_passwd"));

        type(login, R.id.login_user_name, "13800000001");
        type(login, R.id.login_password, "newpw7");
        click(login, R.id.btn_login);
        assertEquals("登录成功", Ui.toast());
        // The account with 13800000001 has user id 1 at portal.
        assertEquals("1", prefs.getString("user_id", null));
    }

    @Test
    public void wrongCodeFromTheStandInStopsTheReset() throws Exception {
        loginFromFeed().findViewById(R.id.modifypassword).performClick();
        PasswordRetrievalActivity find = screen(PasswordRetrievalActivity.class);
        type(find, R.id.et_phone_num, "13800000001");
        requestCode(find);
        type(find, R.id.et_yzm, "000000".equals(portal.lastSmsCode()) ? "111111" : "000000");
        // The retrieval screen still opens the next screen with a wrong code; portal refuses it
        // only when the new password is submitted, and that screen stays open.
        start(find, R.id.btn_success);
        ModifPasswordActivity modif = screen(ModifPasswordActivity.class);
        type(modif, R.id.password, "newpw7");
        type(modif, R.id.re_password, "newpw7");
        click(modif, R.id.btn_success);
        assertEquals("验证码错误", Ui.toast());
        assertFalse(modif.isFinishing());
    }

    @Test
    public void mePageSignInAndFeedback() throws Exception {
        Ui.loggedIn("2");
        MainActivity main = Ui.launch(portal);
        Ui.tap(main, "我的");
        // Waits until user 2's name is shown on the 我的 page.
        portal.until(() -> Ui.texts(main).contains("player02"));
        // "20/" is on the page before signing in.
        assertTrue(Ui.texts(main).contains("20/"));

        click(main, R.id.btn_qd);
        assertTrue(Ui.toast(), Ui.toast().startsWith("签到成功"));
        // Signing in changes the shown figure, so "20/" must disappear.
        portal.until(() -> !Ui.texts(main).contains("20/"));
        click(main, R.id.btn_qd);
        // A second sign-in the same day is refused.
        assertEquals("今天已经签到过了", Ui.toast());

        Ui.tap(main, "意见反馈");
        FeedbackActivity feedback = screen(FeedbackActivity.class);
        type(feedback, R.id.feed_edit, "下载太慢");
        type(feedback, R.id.feed_userphone, "13800000002");
        click(feedback, R.id.btn_togo);
        assertEquals("感谢您的反馈", Ui.toast());
        // Sent feedback clears the text field.
        assertEquals("", ((EditText) feedback.findViewById(R.id.feed_edit)).getText().toString());
        // Portal must have received the feedback text.
        assertTrue(portal.portal().feedback().toString(), portal.portal().feedback().contains("下载太慢"));
    }

    @Test
    public void editNicknameAndGender() throws Exception {
        UserDataActivity settings = settings("1");
        assertTrue(Ui.texts(settings).toString(), Ui.texts(settings).contains("player01"));
        assertTrue(Ui.texts(settings).contains("13800000001"));
        Ui.tap(settings, "修改资料");
        confirm("是否修改资料");
        ModifyUserdataActivity edit = Ui.next(ModifyUserdataActivity.class, portal);
        // The editor opens with the nickname portal holds for user 1.
        assertEquals("老玩家", ((EditText) edit.findViewById(R.id.per_username)).getText().toString());
        type(edit, R.id.per_username, "");
        click(edit, R.id.btn_success);
        assertEquals("请填写昵称", Ui.toast());
        type(edit, R.id.per_username, "新昵称");
        Ui.tap(edit, "女");
        click(edit, R.id.btn_success);
        assertEquals("修改成功", Ui.toast());
        assertTrue(edit.isFinishing());

        // Opening the editor again must show both the new nickname and the 女 choice, so the
        // changes were kept and not merely shown.
        Ui.tap(settings, "修改资料");
        confirm("是否修改资料");
        ModifyUserdataActivity again = Ui.next(ModifyUserdataActivity.class, portal);
        assertEquals("新昵称", ((EditText) again.findViewById(R.id.per_username)).getText().toString());
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.radio_woman)).isChecked());
    }

    @Test
    public void changeAvatar() throws Exception {
        // External storage is reported as mounted for the avatar flow.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserDataActivity settings = settings("1");
        Ui.tap(settings, "修改资料");
        confirm("是否修改资料");
        ModifyUserdataActivity edit = Ui.next(ModifyUserdataActivity.class, portal);
        ImageView avatar = (ImageView) edit.findViewById(R.id.iv_avat);
        avatar.performClick();
        // The first item of the avatar dialog must ask the system for a picture with
        // ACTION_GET_CONTENT.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A 40 × 30 solid blue PNG in the cache directory is returned as the picked picture.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The picked Uri must lead on to a crop request for the same file.
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(file), crop.getData());

        byte[] png = Files.readAllBytes(file.toPath());
        // The crop result is the decoded picture scaled to 150 × 150 and put in the "data" extra.
        Bitmap cropped = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(png, 0, png.length), 150, 150, false);
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The upload shows in the log as ac=edit_user&face=.
        portal.until(() -> portal.log().toString().contains("ac=edit_user&face="));
        // Waits until the avatar view holds a bitmap drawable loaded by Glide.
        portal.until(() -> avatar.getDrawable() != null && avatar.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        Bitmap shown = ((GlideBitmapDrawable) avatar.getDrawable().getCurrent()).getBitmap();
        // Native graphics draw real pixels, so a blue centre pixel shows the view displays the
        // uploaded picture.
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void changeThenBindPhone() throws Exception {
        // User 2, whose bound number is 13800000002.
        UserDataActivity settings = settings("2");
        Ui.tap(settings, "绑定手机");
        confirm("是否更换绑定手机号");
        UnBindPhoneNumActivity unbind = screen(UnBindPhoneNumActivity.class);
        assertTrue(Ui.texts(unbind).toString(), Ui.texts(unbind).contains("当前绑定手机号码为:13800000002"));
        click(unbind, R.id.btn_success);
        assertEquals("请填写验证码", Ui.toast());
        type(unbind, R.id.et_yzm, "123456");
        click(unbind, R.id.btn_success);
        // A code typed before one was requested is refused with this toast.
        assertEquals("重新获取验证码", Ui.toast());
        requestCode(unbind);
        String sms = portal.smsCode("13800000002");
        // A code sure to differ from the one sent, chosen the same way as in registerMistakes.
        type(unbind, R.id.et_yzm, "000000".equals(sms) ? "111111" : "000000");
        click(unbind, R.id.btn_success);
        assertEquals("验证码错误", Ui.toast());
        type(unbind, R.id.et_yzm, sms);
        click(unbind, R.id.btn_success);
        assertEquals("解绑成功，请绑定新手机号", Ui.toast());
        // The successful unbind opens BindPhoneNumActivity; it is closed here so the flow can
        // return through settings.
        screen(BindPhoneNumActivity.class).finish();

        // Back on 我的 the account has no phone: settings shows it unbound and opens the bind screen itself.
        settings.finish();
        // Reopens 我的 and the avatar, this time with the account unbound.
        settings = settings("2");
        assertTrue(Ui.texts(settings).toString(), Ui.texts(settings).contains("(未绑定)"));
        Ui.tap(settings, "修改资料");
        // With no phone bound, editing the profile is refused.
        assertEquals("请绑定手机号！", Ui.toast());
        Ui.tap(settings, "绑定手机");
        BindPhoneNumActivity bind = screen(BindPhoneNumActivity.class);
        type(bind, R.id.et_phone_num, "139");
        click(bind, R.id.btn_yzm);
        // Three digits are refused before any request is sent.
        assertEquals("错误的手机格式", Ui.toast());
        type(bind, R.id.et_phone_num, "13800000001");
        click(bind, R.id.btn_yzm);
        // A number already bound to user 1.
        assertEquals("该手机号已被绑定", Ui.toast());
        type(bind, R.id.et_phone_num, "13900000077");
        requestCode(bind);
        click(bind, R.id.btn_success);
        // The code is still empty after the request.
        assertEquals("验证码不允许为空", Ui.toast());
        sms = portal.smsCode("13900000077");
        type(bind, R.id.et_yzm, "000000".equals(sms) ? "111111" : "000000");
        click(bind, R.id.btn_success);
        // showedToast passes for any toast shown with that text, not only the latest one.
        assertTrue(ShadowToast.showedToast("验证码错误"));
        type(bind, R.id.et_yzm, sms);
        start(bind, R.id.btn_success);

        BindPhoneNumberSuccessActivity done = screen(BindPhoneNumberSuccessActivity.class);
        assertTrue(Ui.texts(done).toString(), Ui.texts(done).contains("13900000077"));
        // The bind request goes to portal.example with ac=bind_phone.
        assertTrue(portal.log().toString(), portal.log().toString().contains("POST https://portal.example/?ct=azlogin&ac=bind_phone"));
        assertEquals("2", prefs.getString("user_id", null));
        // The success screen's own timer starts the next activity; this waits for that start.
        portal.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MainActivity main = Ui.next(MainActivity.class, portal);
        assertTrue(Ui.texts(main).toString(), Ui.texts(main).contains("player02"));
        // The new number is stored as phoneNum.
        assertEquals("13900000077", prefs.getString("phoneNum", null));
    }

    @Test
    public void closingTheBindSuccessScreenOpensMainOnce() throws Exception {
        // The success screen is built directly, with phone and uid extras.
        Intent bound = new Intent(RuntimeEnvironment.getApplication(), BindPhoneNumberSuccessActivity.class)
                .putExtra("phone", "13900000077").putExtra("uid", "2");
        BindPhoneNumberSuccessActivity done = Robolectric.buildActivity(BindPhoneNumberSuccessActivity.class, bound).setup().get();
        // Closing must finish the screen and start MainActivity at once.
        done.findViewById(R.id.close).performClick();
        assertTrue(done.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(3500); // past the screen's own 3 s timer
        shadowOf(Looper.getMainLooper()).idle();
        // After the timer has run out, no second MainActivity start is queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void logoutShowsTheLoggedOutMePage() throws Exception {
        UserDataActivity settings = settings("1");
        // Logging out clears the account preferences at once.
        Ui.tap(settings, "退出登录");
        assertNull(prefs.getString("user_id", null));
        assertNull(prefs.getString("phoneNum", null));
        assertNull(prefs.getString("user_name", null));
        MainActivity main = Ui.next(MainActivity.class, portal);
        assertFalse(Ui.texts(main).toString(), Ui.texts(main).contains("player01"));
        // The logged-out 我的 page shows the 请先登录 toast.
        assertEquals("请先登录", Ui.toast());
        click(main, R.id.btn_qd);
        // Signing in while logged out gives the same toast again.
        assertEquals("请先登录", Ui.toast());
    }
}
