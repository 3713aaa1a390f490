/*
 * Turns the system close-system-dialogs broadcast into a home-key callback. Construct it with a
 * Context, call setOnHomeKeyListener, then registerReceiver, and later unregisterReceiver on the
 * same Context. The receiver exists only after a listener is set, so register and unregister do
 * nothing before that. The inner receiver reads the listener field each time a broadcast arrives.
 */
package evtatro.bjkyzh.yxpt.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyWatcher {

    private Context context;
    private IntentFilter closeDialogFilter;
    private HomeKeyReceiver homeKeyReceiver;
    private OnHomeKeyListener listener;

    public interface OnHomeKeyListener {
        void onHomeKeyPressed();
    }

    public HomeKeyWatcher(Context context) {
        this.context = context;
        closeDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    /**
     * Builds a new receiver on every call, so set the listener before registerReceiver rather than
     * between register and unregister.
     */
    public void setOnHomeKeyListener(OnHomeKeyListener listener) {
        this.listener = listener;
        homeKeyReceiver = new HomeKeyReceiver();
    }

    public void registerReceiver() {
        if (homeKeyReceiver != null) {
            context.registerReceiver(homeKeyReceiver, closeDialogFilter);
        }
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * currently registered; the null check alone does not prevent this.
     */
    public void unregisterReceiver() {
        if (homeKeyReceiver != null) {
            context.unregisterReceiver(homeKeyReceiver);
        }
    }

    class HomeKeyReceiver extends BroadcastReceiver {

        /**
         * The broadcast's "reason" extra tells what closed the dialogs; only the home-key value
         * reaches the listener.
         */
        final String reasonKey = "reason";
        final String recentAppsValue = "recentapps";
        final String homeKeyValue = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                // A broadcast without a reason extra, or one that arrives while no listener is
                // set, reports nothing.
                if (reason != null && listener != null) {
                    if (reason.equals(homeKeyValue)) {
                        listener.onHomeKeyPressed();
                    } else if (reason.equals(recentAppsValue)) {
                    }
                }
            }
        }
    }

}
