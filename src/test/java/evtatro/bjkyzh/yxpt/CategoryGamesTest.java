/*
 * Walks the game list of one category (FL_item_Activity) through its drop-down menu. It checks
 * each request the list sends and the names it shows afterwards. lastRequest scans the portal log
 * backwards for the newest azfenleigame request, which the log prints as a parameter map. filter
 * opens the third menu tab, taps the given choices in order, confirms with 确定 and waits for the
 * answer. The second test opens and destroys a game detail first, then checks that the list still
 * filters within its own category.
 */
package evtatro.bjkyzh.yxpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import evtatro.bjkyzh.yxpt.activity.FL_item_Activity;
import evtatro.bjkyzh.yxpt.activity.GamesXQActivity;
import portal.PortalRule;

/** A category of the 分类 tab lists its games; the drop-down filters narrow the list; a row opens its game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CategoryGamesTest {
    @Rule
    public PortalRule portal = new PortalRule();

    private String lastRequest() {
        List<String> log = portal.log();
        // Scans from the end so that the newest matching request wins, and returns null when none
        // was logged.
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).contains("ac=azfenleigame")) return log.get(i);
        }
        return null;
    }

    private void tapMenuTab(FL_item_Activity screen, int tab) throws InterruptedException {
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.dropDownMenu)).getChildAt(0)).getChildAt(tab).performClick();
        Ui.settle(portal);
    }

    /** 策略塔防's list, opened from the 分类 tab. */
    private FL_item_Activity strategyGames() throws InterruptedException {
        MainActivity main = Ui.launch(portal);
        Ui.tap(main, "分类");
        Ui.settle(portal);
        Ui.tap(main, "策略塔防");
        return Ui.next(FL_item_Activity.class, portal);
    }

    private void filter(FL_item_Activity screen, String... choices) throws InterruptedException {
        tapMenuTab(screen, 2);
        // Choices are tapped in order, so tapping an already chosen option clears it, as the size
        // check below shows.
        for (String choice : choices) Ui.tap(screen, choice);
        Ui.settle(portal);
        // 确定 applies the panel's choices and sends the request.
        Ui.tap(screen, "确定");
        Ui.settle(portal);
    }

    @Test
    public void filtersNarrowTheCategorysGames() throws Exception {
        FL_item_Activity screen = strategyGames();
        assertEquals(Arrays.asList("三国霸业", "塔防前线"), FeaturedPathsTest.names(screen));
        // On the first load, p=1 and every filter is 0.
        assertTrue(lastRequest(), lastRequest().endsWith("{ct=azshouyou, ac=azfenleigame, sid=4, p=1, sort=0, tezheng=0, size=0, createtime=0}"));

        // 筛选: size 200M以上 with year 2018, then with 2019
        filter(screen, "200M以上", "2018年");
        // 200M以上 maps to size=3 and 2018年 to createtime=2018, and no 策略塔防 game matches both.
        assertTrue(lastRequest(), lastRequest().endsWith("sid=4, p=1, sort=0, tezheng=0, size=3, createtime=2018}"));
        assertEquals(Arrays.asList(), FeaturedPathsTest.names(screen));
        filter(screen, "2019年");
        // 2019年 replaces the year, while size stays 3.
        assertTrue(lastRequest(), lastRequest().endsWith("size=3, createtime=2019}"));
        assertEquals(Arrays.asList("三国霸业"), FeaturedPathsTest.names(screen));
        // a tap on the chosen size takes it back
        filter(screen, "200M以上");
        assertTrue(lastRequest(), lastRequest().endsWith("size=0, createtime=2019}"));

        // 重置 clears both groups; the year group's own 全部 clears the year and keeps the size
        filter(screen, "重置");
        assertTrue(lastRequest(), lastRequest().endsWith("sid=4, p=1, sort=0, tezheng=0, size=0, createtime=0}"));
        assertEquals(Arrays.asList("三国霸业", "塔防前线"), FeaturedPathsTest.names(screen));
        // 全部时间 after 2018年 sets createtime back to 0 in the same pass.
        filter(screen, "200M以上", "2018年", "全部时间");
        assertTrue(lastRequest(), lastRequest().endsWith("size=3, createtime=0}"));
        assertEquals(Arrays.asList("三国霸业"), FeaturedPathsTest.names(screen));

        // the category tab switches to another category under the same filters
        tapMenuTab(screen, 0);
        Ui.tap(screen, "动作冒险");
        Ui.settle(portal);
        // The new category keeps size=3 and starts again at p=1.
        assertTrue(lastRequest(), lastRequest().endsWith("sid=2, p=1, sort=0, tezheng=0, size=3, createtime=0}"));
        assertEquals(Arrays.asList("暗影猎手"), FeaturedPathsTest.names(screen));
    }

    @Test
    public void aFilterAfterViewingAGameKeepsTheCategory() throws Exception {
        FL_item_Activity screen = strategyGames();
        Ui.tap(screen, "塔防前线");
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built from the recorded intent, because Robolectric only records activity starts.
        ActivityController<GamesXQActivity> detail = Robolectric.buildActivity(GamesXQActivity.class, game).setup();
        Ui.settle(portal);
        assertTrue(Ui.texts(detail.get()).contains("1.4.2"));
        detail.pause().stop().destroy(); // back to the list

        tapMenuTab(screen, 1);
        Ui.tap(screen, "2018年");
        Ui.settle(portal);
        // sid is still 4 after the detail closed, and size stays 0 because the filter panel was
        // never used here.
        assertTrue(lastRequest(), lastRequest().endsWith("sid=4, p=1, sort=0, tezheng=0, size=0, createtime=2018}"));
        assertEquals(Arrays.asList("塔防前线"), FeaturedPathsTest.names(screen));
    }
}
