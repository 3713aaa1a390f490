/*
 * Taps through the home screen's sub-tabs and checks each page's texts, then pages the ranking
 * list to its end. page reads only the given fragment's view, so texts from the pager's other
 * pages are not mixed in. Ui.settle after each tab tap lets that page load first. first tells
 * which of two titles comes earlier, and last takes a list's final title.
 */
package evtatro.bjkyzh.yxpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import evtatro.bjkyzh.yxpt.activity.GamesXQActivity;
import evtatro.bjkyzh.yxpt.activity.NewGamesActivity;
import evtatro.bjkyzh.yxpt.activity.ZT_XQ_Activity;
import evtatro.bjkyzh.yxpt.fragment.homeFragment.HomeFragment_FL;
import evtatro.bjkyzh.yxpt.fragment.homeFragment.HomeFragment_JX;
import evtatro.bjkyzh.yxpt.fragment.homeFragment.HomeFragment_PH;
import evtatro.bjkyzh.yxpt.fragment.homeFragment.HomeFragment_ZT;
import evtatro.bjkyzh.yxpt.fragment.homeFragment.HomeFragment_ZX;
import portal.PortalRule;

/** The home pager with its sub-tabs 分类, 精选, 最新, 排行 (paged), 专题. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTabsTest {
    @Rule
    public PortalRule portal = new PortalRule();

    private static List<String> page(MainActivity main, Class<? extends Fragment> type) {
        return Ui.texts(Ui.fragment(main, type).getView());
    }

    @Test
    public void subTabsShowTheirLists() throws Exception {
        MainActivity main = Ui.launch(portal);
        // opens on 精选: the four buttons and the featured games
        assertTrue(page(main, HomeFragment_JX.class).toString(), page(main, HomeFragment_JX.class).containsAll(
                Arrays.asList("新游预告", "礼包账号", "游戏专题", "大型游戏", "星辰传说")));
        // The topic titles must not show yet, while only the 精选 page has been opened.
        assertTrue(Ui.texts(main).toString(), !Ui.texts(main).contains("武侠江湖专题"));

        Ui.tap(main, "分类");
        Ui.settle(portal);
        assertTrue(page(main, HomeFragment_FL.class).toString(), page(main, HomeFragment_FL.class).containsAll(
                Arrays.asList("角色扮演", "卡牌棋牌", "模拟经营", "音乐舞蹈")));

        Ui.tap(main, "最新");
        Ui.settle(portal);
        // Newest first: 暗影猎手 must come before 萌宠消除 on the 最新 page.
        assertEquals(page(main, HomeFragment_ZX.class).toString(), "暗影猎手", first(page(main, HomeFragment_ZX.class), "暗影猎手", "萌宠消除"));
        // The tap is limited to the 最新 page's view, so a 萌宠消除 on another page cannot be hit.
        Ui.tap(Ui.fragment(main, HomeFragment_ZX.class).getView(), "萌宠消除");
        assertTrue(Ui.texts(Ui.next(GamesXQActivity.class, portal)).contains("0.5.0"));
        Ui.fragment(main, HomeFragment_ZX.class).getView().findViewById(R.id.zx_xyyg).performClick();
        assertTrue(Ui.texts(Ui.next(NewGamesActivity.class, portal)).contains("6月1日首测"));

        Ui.tap(main, "排行");
        Ui.settle(portal);
        assertTrue(page(main, HomeFragment_PH.class).toString(), page(main, HomeFragment_PH.class).contains("欢乐斗牌"));

        Ui.tap(main, "专题");
        Ui.settle(portal);
        assertTrue(page(main, HomeFragment_ZT.class).toString(), page(main, HomeFragment_ZT.class).containsAll(
                Arrays.asList("武侠江湖专题", "休闲时光专题", "新游尝鲜专题")));
        Ui.tap(main, "武侠江湖专题");
        ZT_XQ_Activity topic = Ui.next(ZT_XQ_Activity.class, portal);
        assertTrue(Ui.texts(topic).toString(), Ui.texts(topic).containsAll(Arrays.asList("重温刀光剑影的江湖。", "2.0.1", "450M")));
    }

    private static String first(List<String> texts, String a, String b) {
        int i = texts.indexOf(a), j = texts.indexOf(b);
        // Returns a if it appears and b is absent or comes later, otherwise b, even when neither
        // appears; indices 3 and 7 give a, while -1 and 2 give b.
        return i >= 0 && (j < 0 || i < j) ? a : b;
    }

    @Test
    public void rankingLoadsTheNextPageUntilTheLast() throws Exception {
        MainActivity main = Ui.launch(portal);
        Ui.tap(main, "排行");
        Ui.settle(portal);
        View ph = Ui.fragment(main, HomeFragment_PH.class).getView();
        // the podium of the top three (2nd, 1st, 3rd by downloads) above the rows; a place opens its game
        assertEquals(Arrays.asList("方块消消乐", "欢乐斗牌", "星辰传说"), Ui.texts(ph).subList(0, 6).stream()
                .filter(t -> !t.endsWith("M")).collect(Collectors.toList()));
        // Each podium place is clicked directly, and the version on the opened detail shows which
        // game it led to.
        ph.findViewById(R.id.rl_top1).performClick();
        assertTrue(Ui.texts(Ui.next(GamesXQActivity.class, portal)).contains("3.1.0"));
        ph.findViewById(R.id.rl_top2).performClick();
        assertTrue(Ui.texts(Ui.next(GamesXQActivity.class, portal)).contains("5.0.0"));
        // the first page holds 8 of the 12 games
        assertEquals("塔防前线", last(FeaturedPathsTest.names(ph)));

        Ui.loadMore(ph, portal);
        // Scrolling to the end after the load brings the appended rows into the layout before the
        // names are read.
        Ui.scrollToEnd(ph);
        assertEquals("萌宠消除", last(FeaturedPathsTest.names(ph)));
        // A further load past the last page must not add rows again, so 萌宠消除 has to appear exactly
        // once.
        Ui.loadMore(ph, portal);
        Ui.scrollToEnd(ph);
        assertEquals(1, Collections.frequency(FeaturedPathsTest.names(ph), "萌宠消除"));
        // The log must show a request for page 3, so the load past the last page still went out.
        assertTrue(portal.log().toString(), portal.log().toString().contains("sort_game, p=3}"));
    }

    private static String last(List<String> list) {
        // Throws IndexOutOfBoundsException when the list is empty, for example if no known title
        // is shown.
        return list.get(list.size() - 1);
    }
}
