/*
 * Opens the 游戏 tab and checks its 精选 page: the listed games, the 新游抢先看 button, a row that opens a
 * game's detail, and the tab cursor's width and position. Ui.settle after the tab tap lets the
 * page load before the fragment's view is read.
 */
package evtatro.bjkyzh.yxpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import evtatro.bjkyzh.yxpt.activity.GamesXQActivity;
import evtatro.bjkyzh.yxpt.activity.NewGamesActivity;
import evtatro.bjkyzh.yxpt.fragment.GamesFragmet;
import evtatro.bjkyzh.yxpt.fragment.gameFragment.GameFragment_JX;
import portal.PortalRule;

/** The 游戏 tab's 精选 page lists the featured games; its 新游抢先看 button and its rows open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GamesTabTest {
    @Rule
    public PortalRule portal = new PortalRule();

    @Test
    public void featuredPageOpensPreviewsAndGames() throws Exception {
        MainActivity main = Ui.launch(portal);
        Ui.tap(main, "游戏");
        Ui.settle(portal);
        // The page is looked up by its fragment class, so only its own rows are counted.
        View page = Ui.fragment(main, GameFragment_JX.class).getView();
        assertEquals(Arrays.asList("星辰传说", "剑影江湖", "疾风赛车", "方块消消乐"), FeaturedPathsTest.names(page));

        Ui.tap(main, "新游抢先看");
        assertTrue(Ui.texts(Ui.next(NewGamesActivity.class, portal)).contains("6月1日首测"));

        Ui.tap(main, "疾风赛车");
        GamesXQActivity detail = Ui.next(GamesXQActivity.class, portal);
        assertTrue(Ui.texts(detail).toString(), Ui.texts(detail).containsAll(Arrays.asList("疾风赛车", "1.0.5", "120M", "下载0%")));

        // the cursor under the three tabs is one tab wide and stands under the third on the third page
        View games = Ui.fragment(main, GamesFragmet.class).getView();
        View cursor = games.findViewById(R.id.id_tab_line);
        // The cursor is width / 3 wide in integer division: for a width of 1000 px it is 333 px,
        // and on the third page its margin is 2 * 1000 / 3 = 666 px.
        int width = main.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width / 3, cursor.getLayoutParams().width);
        ((ViewPager) games.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        assertEquals(2 * width / 3, ((ViewGroup.MarginLayoutParams) cursor.getLayoutParams()).leftMargin);
    }
}
