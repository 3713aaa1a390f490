/*
 * Runs the 排行 tab against seed data cut down to its first two games through Ui.portalWith. One
 * test checks that only the two names are listed, in order, using FeaturedPathsTest.names. The
 * other stops the portal before the tab opens and waits for the 加载失败 toast.
 */
package evtatro.bjkyzh.yxpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonArray;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import evtatro.bjkyzh.yxpt.fragment.homeFragment.HomeFragment_PH;
import portal.PortalRule;

/** The rules 排行 rests on: a catalogue of two games fills no podium, and a failed first load closes its loading dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RankingRulesTest {
    @Rule
    public PortalRule portal = Ui.portalWith(data -> {
        JsonArray games = data.getAsJsonArray("games");
        while (games.size() > 2) games.remove(2);
    });

    @Test
    public void twoGamesAreListedWithoutAPodium() throws Exception {
        MainActivity main = Ui.launch(portal);
        Ui.tap(main, "排行");
        Ui.settle(portal);
        assertEquals(Arrays.asList("星辰传说", "剑影江湖"), FeaturedPathsTest.names(Ui.fragment(main, HomeFragment_PH.class).getView()));
    }

    @Test
    public void aFailedFirstLoadClosesTheLoadingDialog() throws Exception {
        MainActivity main = Ui.launch(portal);
        portal.portal().stop();
        Ui.tap(main, "排行");
        portal.until(() -> ShadowToast.showedToast("加载失败"));
        // The latest dialog is the loading one the tab opened, and it must be dismissed once the
        // load has failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
