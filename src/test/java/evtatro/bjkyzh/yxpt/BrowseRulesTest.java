/*
 * Checks browse screens against served data that the rule reshapes. The reshaped data adds a
 * category with no games, adds four more copies of one game so its category spans two pages, and
 * empties the banner and topic arrays. Each test launches MainActivity, taps by visible text,
 * waits with Ui.settle, then checks toasts, started activities and listed names.
 */
package evtatro.bjkyzh.yxpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import evtatro.bjkyzh.yxpt.activity.FL_item_Activity;
import evtatro.bjkyzh.yxpt.fragment.homeFragment.HomeFragment_FL;
import portal.PortalRule;

/**
 * The rules the browse jobs rest on, on changed stand-in data: a category without games, a category of
 * two pages loaded up to max_p, "false" banner lists and no topics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BrowseRulesTest {
    @Rule
    public PortalRule portal = Ui.portalWith(data -> {
        // A category whose id matches no game, so tapping it must not open a list.
        JsonObject empty = new JsonObject();
        empty.addProperty("id", "10");
        empty.addProperty("name", "桌游派对");
        empty.addProperty("image", "/fl/10.png");
        data.getAsJsonArray("categories").add(empty);
        JsonArray games = data.getAsJsonArray("games");
        String[] more = {"宝石迷阵", "数独大师", "连连看", "泡泡龙"};
        for (int i = 0; i < more.length; i++) {
            // Copies of the game at index 3 keep its category, so 休闲益智 gains four games. Ids 20 to
            // 23 keep them distinct.
            JsonObject g = games.get(3).getAsJsonObject().deepCopy();
            g.addProperty("id", String.valueOf(20 + i));
            g.addProperty("name", more[i]);
            // Gives the months 2016-01 to 2016-04. The expected list shows them newest first: 泡泡龙
            // (04) before 宝石迷阵 (01). This string form only holds for up to nine entries.
            g.addProperty("time", "2016-0" + (i + 1) + "-01");
            games.add(g);
        }
        data.add("lunbo", new JsonArray());
        data.add("topics", new JsonArray());
    });

    @Test
    public void anEmptyCategoryOnlyToasts() throws Exception {
        MainActivity main = Ui.launch(portal);
        Ui.tap(main, "分类");
        Ui.settle(portal);
        Ui.tap(main, "桌游派对");
        assertEquals("该分类暂无游戏！", Ui.toast());
        // No activity was started, so the empty category stops at its toast.
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void categoryPagesUpToMaxP() throws Exception {
        MainActivity main = Ui.launch(portal);
        Ui.tap(main, "分类");
        Ui.settle(portal);
        // Looked up only within HomeFragment_FL's view.
        Ui.tap(Ui.fragment(main, HomeFragment_FL.class).getView(), "休闲益智");
        FL_item_Activity screen = Ui.next(FL_item_Activity.class, portal);
        // The first page holds five games, and the sixth, 宝石迷阵, only arrives with p=2.
        assertEquals(Arrays.asList("萌宠消除", "方块消消乐", "泡泡龙", "连连看", "数独大师"), names(screen));
        Ui.loadMore(screen.getWindow().getDecorView(), portal);
        // The log prints the request parameters as a map, so the second page shows up as sid=3,
        // p=2.
        assertTrue(portal.log().toString(), portal.log().toString().contains("sid=3, p=2,"));
        assertEquals(Arrays.asList("萌宠消除", "方块消消乐", "泡泡龙", "连连看", "数独大师", "宝石迷阵"), names(screen));
        // After the last page, the load-more toasts instead of asking for another page.
        assertEquals("已到最底部", Ui.toast());
    }

    @Test
    public void falseListsAndNoTopicsToast() throws Exception {
        MainActivity main = Ui.launch(portal);
        // "false" banners on 精选 and 最新; 精选 still lists its games
        assertTrue(ShadowToast.showedToast("暂无数据"));
        // The empty banners leave the 精选 game list intact.
        assertTrue(names(main).toString(), names(main).contains("星辰传说"));
        Ui.tap(main, "专题");
        Ui.settle(portal);
        assertEquals("未添加专题！", Ui.toast());
    }

    private static java.util.List<String> names(android.app.Activity a) {
        // Shares the name scan that FeaturedPathsTest uses.
        return FeaturedPathsTest.names(a);
    }
}
