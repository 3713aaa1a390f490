/*
 * Tests search, reached through an article's search box. openSearch goes from MainActivity to the
 * 资讯 tab, then to an article in PL_Activity, then to SearchActivity. Typing fills suggestions
 * after Ui.settle, and IME_ACTION_GO starts SearchArrActivity with the typed text. Result rows
 * open GamesXQActivity, whose texts show the chosen game's version and size.
 */
package evtatro.bjkyzh.yxpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.norvevex.downloader.DownloadManagerDownTest;
import com.norvevex.downloader.entities.DownloadEntry;
import com.norvevex.downloader.notify.DataChanger;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import evtatro.bjkyzh.yxpt.activity.GamesXQActivity;
import evtatro.bjkyzh.yxpt.activity.PL_Activity;
import evtatro.bjkyzh.yxpt.activity.SearchActivity;
import evtatro.bjkyzh.yxpt.activity.SearchArrActivity;
import portal.PortalRule;

/** Search suggestions and results, reached from an article's search box (资讯 tab → article). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchTest {
    @Rule
    public PortalRule portal = new PortalRule();

    /**
     * Each step's Ui.next fails if a different screen started, so a broken link in the chain shows
     * where it broke.
     */
    private SearchActivity openSearch() throws Exception {
        MainActivity main = Ui.launch(portal);
        Ui.tap(main, "资讯");
        Ui.settle(portal);
        Ui.tap(main, "星辰传说新版本今日上线");
        PL_Activity article = Ui.next(PL_Activity.class, portal);
        article.findViewById(R.id.search_intent).performClick();
        return Ui.next(SearchActivity.class, portal);
    }

    @Test
    public void suggestionsAndResultsOpenTheGame() throws Exception {
        SearchActivity search = openSearch();
        EditText box = (EditText) search.findViewById(R.id.edittext);
        // Typing 消 alone brings suggestions: the two seed games whose names contain it.
        box.setText("消");
        Ui.settle(portal);
        assertEquals(Arrays.asList("方块消消乐", "萌宠消除"), FeaturedPathsTest.names(search));
        Ui.tap(search, "萌宠消除");
        GamesXQActivity detail = Ui.next(GamesXQActivity.class, portal);
        assertTrue(Ui.texts(detail).toString(), Ui.texts(detail).containsAll(Arrays.asList("萌宠消除", "0.5.0", "28M")));

        // GO submits the same box text, so the results list the same two games as the suggestions.
        box.onEditorAction(EditorInfo.IME_ACTION_GO);
        SearchArrActivity results = Ui.next(SearchArrActivity.class, portal);
        assertTrue(Ui.texts(results).contains("游戏搜索列表"));
        assertEquals(Arrays.asList("方块消消乐", "萌宠消除"), FeaturedPathsTest.names(results));
        assertTrue(Ui.texts(results).contains("三消益智小游戏"));
        Ui.tap(results, "方块消消乐");
        // 3.1.0 is the version of 方块消消乐, so the second row opened the other game.
        assertTrue(Ui.texts(Ui.next(GamesXQActivity.class, portal)).contains("3.1.0"));
    }

    @Test
    public void aSearchThatFindsNothing() throws Exception {
        // Fresh downloader singletons keep DataChanger state from other tests out of the status
        // posted below.
        DownloadManagerDownTest.resetSingletons();
        SearchActivity search = openSearch();
        EditText box = (EditText) search.findViewById(R.id.edittext);
        box.setText("不存在");
        Ui.settle(portal);
        assertEquals("没有找到相关游戏", Ui.toast());
        box.onEditorAction(EditorInfo.IME_ACTION_GO);
        SearchArrActivity results = Ui.next(SearchArrActivity.class, portal);
        assertEquals(Arrays.asList(), FeaturedPathsTest.names(results));
        // a download reports while there is no result list
        DownloadEntry other = new DownloadEntry();
        other.id = "1";
        other.status = DownloadEntry.DownloadStatus.下载中;
        // A status for id "1" arrives while the results list is empty, and the screen must keep
        // showing its title.
        DataChanger.getInstance(results).postStatus(other);
        assertTrue(Ui.texts(results).contains("游戏搜索列表"));

        box.setText("  ");
        // A query of only spaces starts no results screen.
        box.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(null, org.robolectric.Shadows.shadowOf(search).getNextStartedActivity());
    }
}
