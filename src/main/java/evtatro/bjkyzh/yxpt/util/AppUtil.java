/*
 * Static helpers whose only shared state is loadingDialog, the single ProgressDialog that
 * showLoading replaces and dismissLoading closes. Both validators return false for null rather
 * than throwing.
 */
package evtatro.bjkyzh.yxpt.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Input rules for phone numbers and passwords, and the app's one loading dialog.
 */
public class AppUtil {

    /**
     * The field is static and outlives any one screen, so call dismissLoading before the activity
     * that showed the dialog finishes.
     */
    private static ProgressDialog loadingDialog;

    /**
     * A mainland mobile number: 11 digits, "1" then 3-9.
     */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit, so "13800000000" passes, while a "+86" prefix or
        // a twelfth digit fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 6-16 characters, digits and letters only, with at least one of each.
     */
    public static boolean isValidPassword(String password) {
        // The two lookaheads require a digit and a letter somewhere in the string; "abc123"
        // passes, "abcdef" fails for having no digit, and "abc12" fails for being too short.
        return password != null && password.matches("(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{6,16}");
    }

    /**
     * Shows the loading dialog with msg; a dialog still showing is closed first, so there is only one.
     */
    public static void showLoading(Context context, String msg) {
        // Closing first keeps the static field from losing track of a dialog that is still on
        // screen.
        dismissLoading();
        // context must be an Activity, because a dialog cannot be shown from an application
        // context.
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so the next showLoading
        // starts fresh.
        loadingDialog = null;
    }
}
