/*
 * Scans every installed application, compares each one's label with appName, and starts the first
 * match that has a launch intent. A match without a launch intent is skipped, and the scan moves
 * on to the next app.
 */
package evtatro.bjkyzh.yxpt.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Opens an installed game: the app whose label equals the game's name is started through its
 * launch intent. Nothing happens when no such app is installed.
 */
public class AppLauncher {

    public static void launch(Context context, String appName) {
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // The comparison is an exact, case-sensitive match on the label the user sees, so a
            // label that differs by a single space will not match.
            if (pm.getApplicationLabel(info).toString().equals(appName)) {
                Intent intent = pm.getLaunchIntentForPackage(info.packageName);
                // An app with no launcher entry returns null here; the scan goes on to the next
                // app, which may carry the same label.
                if (intent != null) {
                    // NEW_TASK lets a context that is not an activity start the target activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // The scan stops at the first app that is started.
                    return;
                }
            }
        }
    }
}
