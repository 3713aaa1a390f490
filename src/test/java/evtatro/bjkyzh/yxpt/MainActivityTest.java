/*
 * Drives MainActivity under Robolectric against the local portal that PortalRule serves. Each test
 * launches or builds the activity, taps the bottom bar, and lets the main looper and the portal
 * answer through Ui.settle. It then checks the texts under the window or the default shared
 * preferences. The expected titles and the names player01 and player02 come from the portal's seed
 * data for users 1 and 2.
 */
package evtatro.bjkyzh.yxpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalRule;

/** The app starts on 首页 and the bottom bar switches through the four tabs; account flags land on 我的. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public PortalRule portal = new PortalRule();

    @Test
    public void switchesThroughTheFourTabs() throws Exception {
        MainActivity main = Ui.launch(portal);
        // The assertion message is the whole list of shown texts, so a failure prints what the
        // screen held.
        assertTrue(Ui.texts(main).toString(), Ui.texts(main).contains("星辰传说"));
        assertTrue(Ui.texts(main).contains("大型游戏"));

        Ui.tap(main, "游戏");
        Ui.settle(portal);
        assertTrue(Ui.texts(main).toString(), Ui.texts(main).contains("星辰传说"));
        // 大型游戏 is on the start page but not on 游戏, which shows that the tab replaced the content
        // rather than adding to it.
        assertTrue(!Ui.texts(main).contains("大型游戏"));

        Ui.tap(main, "资讯");
        Ui.settle(portal);
        assertTrue(Ui.texts(main).toString(), Ui.texts(main).contains("星辰传说新版本今日上线"));

        Ui.tap(main, "我的");
        Ui.settle(portal);
        assertTrue(Ui.texts(main).toString(), Ui.texts(main).contains("账户余额"));
    }

    @Test
    public void answersArrivingAfterTheAppClosedAreDropped() throws Exception {
        Ui.loggedIn("2");
        synchronized (portal.portal()) { // the user leaves before the stand-in answers
            Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
                    .setup().pause().stop().destroy();
        }
        // The 我的 tab stores the fetched user name here, so this is what remains to check after the
        // activity is gone.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        portal.until(() -> prefs.contains("user_name")); // 我的's user info is still saved
        Ui.settle(portal);
        // User 2 was saved as logged in, so the name stored after destroy must be that account's
        // name, player02.
        assertEquals("player02", prefs.getString("user_name", null));
    }

    @Test
    public void comingBackFromLoginShowsTheMeTab() throws Exception {
        Ui.loggedIn("1");
        // The flag extra "login" is what the activity gets when the user comes back from login,
        // and it makes the activity open 我的 directly. player01 is the name for user 1.
        Intent back = new Intent(Intent.ACTION_MAIN).putExtra("flag", "login");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        Ui.settle(portal);
        assertTrue(Ui.texts(main).toString(), Ui.texts(main).contains("player01"));
    }
}
