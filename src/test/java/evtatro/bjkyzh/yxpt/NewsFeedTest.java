/*
 * Tests the 资讯 tab: the mixed feed, votes on rows, sharing, and the news list with its article
 * page. newsTab launches the app and switches to the tab. press, drag, started, text and count are
 * the touch helpers and checks the tests share. The config installs PageLoadingWebView so WebViews
 * report page titles. The tall 1600dp screen keeps many feed rows laid out at once, so
 * getChildAt(0), getChildAt(1) and getChildAt(2) are real rows. Requests are checked by counting
 * portal log lines.
 */
package evtatro.bjkyzh.yxpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import evtatro.bjkyzh.yxpt.activity.Detailed_informationActivity;
import evtatro.bjkyzh.yxpt.activity.LoginActivity;
import portal.PortalRule;

/** The news feed, votes on its rows, share from a row, news list, news detail: all in the 资讯 tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageLoadingWebView.class, qualifiers = "w360dp-h1600dp")
public class NewsFeedTest {
    @Rule
    public PortalRule portal = new PortalRule();

    /** MainActivity with its 资讯 tab open (the feed is its first page). */
    static MainActivity newsTab(PortalRule portal) throws InterruptedException {
        MainActivity main = Ui.launch(portal);
        // 资讯 is shown more than once, so the search is limited to the bottom bar rg_tab. A later
        // tap without that limit reaches the tab's own 资讯 list.
        Ui.tap(main.findViewById(R.id.rg_tab), "资讯");
        Ui.settle(portal);
        return main;
    }

    /** A tap as a finger makes it: a disabled button takes none. */
    static void press(View v) {
        // performClick fires the listener even on a disabled view, so checking first keeps the
        // vote tests from passing through closed buttons.
        assertTrue("the button is disabled", v.isEnabled());
        v.performClick();
    }

    /** A finger drag over the view, dy > 0 pulls down. */
    static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        // A pull down starts 50px from the top and a push up starts 50px above the bottom, so the
        // drag stays inside the view. For example, with a height of 1000 and dy = -600 the finger
        // goes from y = 950 to y = 350.
        float y = dy > 0 ? 50 : v.getHeight() - 50;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10ms apart let the refresh layout see a gradual drag. With dy = 800, step 5 is
        // at y = 50 + 400 = 450.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Fails unless the app has just started this screen. */
    static void started(Class<?> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // When nothing was started, null is compared with the class name, so the failure message
        // names the expected screen.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts the log lines that contain part, for example every request for page 1 of the feed.
     */
    static long count(List<String> log, String part) {
        return log.stream().filter(l -> l.contains(part)).count();
    }

    @Test
    public void feedShowsItsThreeRowKindsLoadsMoreAndRefreshes() throws Exception {
        MainActivity main = newsTab(portal);
        View feed = main.findViewById(R.id.refreshLayout);
        RecyclerView rows = (RecyclerView) main.findViewById(R.id.home_frg_recycle);
        assertTrue(Ui.texts(feed).toString(), Ui.texts(feed).containsAll(Arrays.asList("星辰传说新版本今日上线",
                "副本难度怎么样？", "暗影猎手首测时间公布", "节奏大师新曲包试玩视频", "方块消消乐千关纪念活动")));
        // The first three rows are told apart by their inner ids: the news layout, the
        // three-picture row and the video player.
        assertNotNull(rows.getChildAt(0).findViewById(R.id.type1_layout_news));
        assertNotNull(rows.getChildAt(1).findViewById(R.id.imv_3));
        assertNotNull(rows.getChildAt(2).findViewById(R.id.nice_video_player));
        assertFalse(Ui.texts(feed).contains("梦幻农场春日活动开启"));

        // Pushing the feed up and then scrolling to its end triggers the next page, which holds
        // 梦幻农场春日活动开启.
        drag(feed, -600);
        Ui.settle(portal);
        rows.scrollBy(0, 5000);
        Ui.settle(portal);
        assertTrue(Ui.texts(feed).toString(), Ui.texts(feed).contains("梦幻农场春日活动开启"));

        // One second of looper time lets the pause after the last load pass before the refresh
        // drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.scrollToPosition(0);
        Ui.settle(portal);
        drag(feed, 800);
        Ui.settle(portal);
        // Page 1 was asked for twice, at the first load and at the refresh. The refresh replaced
        // the list: 5 rows again, with the loaded-more row gone and the first story back on top.
        assertEquals(2, count(portal.log(), "ct=aznews&uid=&p=1&"));
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("星辰传说新版本今日上线", Ui.texts(feed).get(0));

        // a refresh that fails keeps the rows
        portal.portal().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(feed, 800);
        // A failed refresh shows 数据异常 and must leave the 5 rows it had.
        portal.until(() -> "数据异常".equals(Ui.toast()));
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("星辰传说新版本今日上线", Ui.texts(feed).get(0));
    }

    @Test
    public void aVoteOnAFeedRowRaisesItsCountAndClosesTheRow() throws Exception {
        Ui.loggedIn("1");
        MainActivity main = newsTab(portal);
        // Child 2 is the video row. Its vote count starts at 20 in the seed data.
        View row = ((RecyclerView) main.findViewById(R.id.home_frg_recycle)).getChildAt(2);
        assertEquals("20", text(row, R.id.type3_dz_xhs_text));
        press(row.findViewById(R.id.type3_dz_xhs));
        Ui.settle(portal);
        // The row is looked up again because the list may bind a new view after the vote.
        row = ((RecyclerView) main.findViewById(R.id.home_frg_recycle)).getChildAt(2);
        assertEquals("21", text(row, R.id.type3_dz_xhs_text));
        // One vote closes the row, so the other two buttons are disabled.
        assertFalse(row.findViewById(R.id.type3_dz_egg).isEnabled());
        assertFalse(row.findViewById(R.id.type3_dz_shit).isEnabled());
    }

    @Test
    public void theSameUserIsRefusedASecondVoteAndALoggedOutUserIsSentToLogin() throws Exception {
        // A logged-out vote only toasts and opens login. The log count below shows that it sent no
        // request.
        MainActivity loggedOut = newsTab(portal);
        press(((RecyclerView) loggedOut.findViewById(R.id.home_frg_recycle)).getChildAt(0).findViewById(R.id.type1_dz_egg));
        assertEquals("登陆后才能点赞！", Ui.toast());
        started(LoginActivity.class);

        Ui.loggedIn("1");
        // Both activities load before either votes, so before still shows open buttons. Its vote
        // reaches the portal, which refuses it, and the count stays at 0 while two vote requests
        // are logged.
        MainActivity before = newsTab(portal);
        MainActivity other = newsTab(portal);
        press(((RecyclerView) other.findViewById(R.id.home_frg_recycle)).getChildAt(0).findViewById(R.id.type1_dz_egg));
        Ui.settle(portal);
        View row = ((RecyclerView) before.findViewById(R.id.home_frg_recycle)).getChildAt(0);
        press(row.findViewById(R.id.type1_dz_shit));
        Ui.settle(portal);
        assertEquals("已经点过赞", Ui.toast());
        assertEquals("0", text(row, R.id.type1_dz_shit_text));
        assertEquals(2, count(portal.log(), "ac=news_zan"));
    }

    @Test
    public void shareHandsTheRowsTitleAndLinkToTheShareSheet() throws Exception {
        MainActivity main = newsTab(portal);
        // Child 1 is the three-picture row, whose story has id 2 in the share link.
        press(((RecyclerView) main.findViewById(R.id.home_frg_recycle)).getChildAt(1).findViewById(R.id.type2_dz_fx));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("暗影猎手首测时间公布", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT),
                send.getStringExtra(Intent.EXTRA_TEXT).contains("http://news.example/?ct=aznews&ac=info&id=2"));
    }

    @Test
    public void theNewsListOpensAnArticlesPage() throws Exception {
        MainActivity main = newsTab(portal);
        // This second tap finds the 资讯 label inside the tab and opens its list page.
        Ui.tap(main, "资讯");
        View list = main.findViewById(R.id.information_listview);
        assertTrue(Ui.texts(list).toString(), Ui.texts(list).containsAll(Arrays.asList("暗影猎手首测时间公布",
                "6月1日开启首次测试。", "梦幻农场春日活动开启")));
        Ui.tap(list, "暗影猎手首测时间公布");
        Activity page = Ui.next(Detailed_informationActivity.class, portal);
        WebView web = (WebView) page.findViewById(R.id.information_webview);
        assertEquals("http://portal.example/?ct=news&ac=info&id=2", shadowOf(web).getLastLoadedUrl());
        // The title comes from PageLoadingWebView, which read the <title> of the fetched article.
        assertEquals("暗影猎手首测时间公布", web.getTitle());
        Ui.tap(page, "返回");
        assertTrue(page.isFinishing());
    }
}
