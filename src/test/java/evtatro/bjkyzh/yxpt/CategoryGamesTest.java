package evtatro.bjkyzh.yxpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import evtatro.bjkyzh.yxpt.activity.FL_item_Activity;
import evtatro.bjkyzh.yxpt.activity.GamesXQActivity;
import portal.PortalRule;

/** J04 → J15: a category of the 分类 tab lists its games; the drop-down filters narrow the list; a row opens its game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CategoryGamesTest {
    @Rule
    public PortalRule portal = new PortalRule();

    private String lastRequest() {
        List<String> log = portal.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).contains("ac=azfenleigame")) return log.get(i);
        }
        return null;
    }

    private void tapMenuTab(FL_item_Activity screen, int tab) throws InterruptedException {
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.dropDownMenu)).getChildAt(0)).getChildAt(tab).performClick();
        Ui.settle(portal);
    }

    @Test
    public void filtersNarrowTheCategorysGames() throws Exception {
        MainActivity main = Ui.launch(portal);
        Ui.tap(main, "分类");
        Ui.settle(portal);
        Ui.tap(main, "策略塔防");
        FL_item_Activity screen = Ui.next(FL_item_Activity.class, portal);
        assertEquals(Arrays.asList("三国霸业", "塔防前线"), FeaturedPathsTest.names(screen));
        assertTrue(lastRequest(), lastRequest().endsWith("{ct=azshouyou, ac=azfenleigame, sid=4, p=1, sort=0, tezheng=0, size=0, createtime=0}"));

        // 筛选: size 200M以上 with year 2018, then with 2019
        tapMenuTab(screen, 2);
        Ui.tap(screen, "200M以上");
        Ui.tap(screen, "2018年");
        Ui.tap(screen, "确定");
        Ui.settle(portal);
        assertTrue(lastRequest(), lastRequest().endsWith("sid=4, p=1, sort=0, tezheng=0, size=3, createtime=2018}"));
        assertEquals(Arrays.asList(), FeaturedPathsTest.names(screen));
        tapMenuTab(screen, 2);
        Ui.tap(screen, "2019年");
        Ui.tap(screen, "确定");
        Ui.settle(portal);
        assertTrue(lastRequest(), lastRequest().endsWith("size=3, createtime=2019}"));
        assertEquals(Arrays.asList("三国霸业"), FeaturedPathsTest.names(screen));

        // the category tab switches to another category under the same filters
        tapMenuTab(screen, 0);
        Ui.tap(screen, "动作冒险");
        Ui.settle(portal);
        assertTrue(lastRequest(), lastRequest().endsWith("sid=2, p=1, sort=0, tezheng=0, size=3, createtime=2019}"));
        assertEquals(Arrays.asList("暗影猎手"), FeaturedPathsTest.names(screen));
        Ui.tap(screen, "暗影猎手");
        assertTrue(Ui.texts(Ui.next(GamesXQActivity.class, portal)).contains("0.9.0"));
    }
}
