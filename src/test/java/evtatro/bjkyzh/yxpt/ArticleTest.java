/*
 * Drives the article screen (PL_Activity) and its comment thread (PL_XQ_Activity) under
 * Robolectric, against the data the PortalRule serves. Each test reaches an article from the 资讯
 * tab of MainActivity, taps views by their text and waits with Ui.settle for the portal's answers.
 * It then checks what the screens show, the toasts, and the requests recorded in portal.log.
 * Before each test, the rule's lambda appends thirty replies to one comment so that the thread's
 * list has to scroll. The main field is set while an article is being opened, and feedRow later
 * reads the feed from it.
 */
package evtatro.bjkyzh.yxpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import evtatro.bjkyzh.yxpt.activity.LoginActivity;
import evtatro.bjkyzh.yxpt.activity.PL_Activity;
import evtatro.bjkyzh.yxpt.activity.PL_XQ_Activity;
import portal.PortalRule;

/**
 * The article with comments, comment, vote on the article, a comment's thread and reply, share.
 * The stand-in's comment 4 (on article 2) has a long thread whose replies alternate: to the comment, to 老玩家.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageLoadingWebView.class, qualifiers = "w360dp-h1600dp")
public class ArticleTest {
    @Rule
    public PortalRule portal = Ui.portalWith(data -> {
        JsonArray comments = data.getAsJsonArray("comments");
        for (int i = 0; i < REPLIES; i++) {
            JsonObject reply = comments.get(3).getAsJsonObject().deepCopy();
            reply.addProperty("id", String.valueOf(100 + i));
            reply.addProperty("uid", "2");
            reply.addProperty("pid", "4");
            // puid alternates: even i gives 0 and odd i gives 1. The long-thread test expects list
            // position n to be reply n, quoted exactly when n is odd, for example i = 1 with puid
            // 1.
            reply.addProperty("puid", i % 2 == 0 ? "0" : "1");
            reply.addProperty("content", "第" + i + "条回复");
            comments.add(reply);
        }
    });
    /**
     * A compile-time constant, so it can be declared after the rule that reads it; the long-thread
     * test scrolls through all 30 positions.
     */
    private static final int REPLIES = 30;

    private MainActivity main;

    /** The article of the first feed row, opened from the 资讯 tab. */
    private PL_Activity firstArticle() throws InterruptedException {
        // Sets main as a side effect, so feedRow only works after this has run.
        main = NewsFeedTest.newsTab(portal);
        Ui.tap(main.findViewById(R.id.refreshLayout), "星辰传说新版本今日上线");
        return Ui.next(PL_Activity.class, portal);
    }

    private View feedRow(int i) {
        // getChildAt counts attached child views, not adapter positions, so i equals the feed
        // position only while the list sits at its top.
        return ((RecyclerView) main.findViewById(R.id.home_frg_recycle)).getChildAt(i);
    }

    @Test
    public void theArticleShowsItsPageAndCommentsAndItsVoteReachesTheFeed() throws Exception {
        Ui.loggedIn("1");
        PL_Activity article = firstArticle();
        assertTrue(Ui.texts(article).toString(), Ui.texts(article).containsAll(Arrays.asList("星辰传说新版本今日上线",
                "副本难度怎么样？", "新职业看起来很强！", "同意，已经在练了。")));
        // Starting from 0 lets the later "1" prove that a single press added exactly one vote.
        assertEquals("0", NewsFeedTest.text(article.getWindow().getDecorView(), R.id.type1_dz_shit_text));

        NewsFeedTest.press(article.findViewById(R.id.type1_dz_shit));
        Ui.settle(portal);
        assertEquals("1", NewsFeedTest.text(article.getWindow().getDecorView(), R.id.type1_dz_shit_text));
        // Once the vote is counted, the egg button must be disabled.
        assertFalse(article.findViewById(R.id.type1_dz_egg).isEnabled());

        article.onBackPressed();
        // Back must finish with result code 2. Robolectric does not route results by itself, so
        // the result is handed to main by hand, with the article's own intent as the request.
        assertEquals(2, shadowOf(article).getResultCode());
        shadowOf(main).receiveResult(article.getIntent(), 2, shadowOf(article).getResultIntent());
        Ui.settle(portal);
        // Row 0 is the article that was opened, so its count and disabled button must match what
        // the article showed.
        assertEquals("1", NewsFeedTest.text(feedRow(0), R.id.type1_dz_shit_text));
        assertFalse(feedRow(0).findViewById(R.id.type1_dz_egg).isEnabled());
    }

    @Test
    public void sharingTheArticleHandsItsPageTitleAndLink() throws Exception {
        PL_Activity article = firstArticle();
        NewsFeedTest.press(article.findViewById(R.id.icon_fx));
        // The started intent carries the real send intent inside EXTRA_INTENT, the way a chooser
        // wraps its target.
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("星辰传说新版本今日上线", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // contains rather than equals, because the shared text may hold more than the link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://app-server.example/?ct=aznews&ac=info&id=1"));
    }

    @Test
    public void aPostedCommentAppearsInTheList() throws Exception {
        Ui.loggedIn("2");
        PL_Activity article = firstArticle();
        EditText input = (EditText) article.findViewById(R.id.edittext);
        input.setText("新副本打通了");
        Ui.tap(article, "发表");
        Ui.settle(portal);
        assertEquals("评论发表成功", Ui.toast());
        // The log shows the post went to the add action on the app-server host.
        assertTrue(portal.log().toString(), portal.log().toString().contains("POST https://app-server.example/?ct=aznews&ac=add"));
        assertTrue(Ui.texts(article).toString(), Ui.texts(article).contains("新副本打通了"));
        // A successful post clears the input.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aCommentsThreadTakesAReplyToAReply() throws Exception {
        Ui.loggedIn("1");
        PL_Activity article = firstArticle();
        Ui.tap(article, "新职业看起来很强！");
        PL_XQ_Activity thread = Ui.next(PL_XQ_Activity.class, portal);
        assertTrue(Ui.texts(thread).toString(), Ui.texts(thread).containsAll(Arrays.asList("评论详情", "老玩家",
                "新职业看起来很强！", "同意，已经在练了。")));

        Ui.tap(thread, "同意，已经在练了。");
        EditText input = (EditText) thread.findViewById(R.id.edittext);
        // Tapping a reply retargets the input, and the hint names that reply's author.
        assertEquals("回复小鱼", input.getHint().toString());
        input.setText("一起组队吧");
        Ui.tap(thread, "回复");
        Ui.settle(portal);
        assertEquals("评论发表成功", Ui.toast());
        // Replies posted from the thread go to the api.example host, not the host the article's
        // own comments use.
        assertTrue(portal.log().toString(), portal.log().toString().contains("POST https://api.example/?ct=aznews&ac=add"));
        assertTrue(Ui.texts(thread).toString(), Ui.texts(thread).contains("一起组队吧"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aLongThreadsReusedRowsShowTheirOwnTextAndQuote() throws Exception {
        // Opens the second feed article directly instead of calling firstArticle, because its
        // comment 期待首测。 is the one the test expects to carry the thirty replies.
        main = NewsFeedTest.newsTab(portal);
        Ui.tap(main.findViewById(R.id.refreshLayout), "暗影猎手首测时间公布");
        Ui.tap(Ui.next(PL_Activity.class, portal), "期待首测。");
        ListView replies = (ListView) Ui.next(PL_XQ_Activity.class, portal).findViewById(R.id.mylistView);
        // Moves the first visible position one step at a time, so each row view is bound again
        // with different data. Idling the main looper lets the ListView lay out before its rows
        // are read.
        for (int top = 0; top < REPLIES; top++) {
            replies.setSelection(top);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < replies.getChildCount(); i++) {
                View row = replies.getChildAt(i);
                // Converts the child index to the adapter position. For example, first visible 5
                // and child 2 give reply 7.
                int n = replies.getFirstVisiblePosition() + i;
                // Odd positions show their text in plxq_content with the avatar and 老玩家 in
                // user_name_user. Even positions leave plxq_content empty and show their text in
                // plxq_content2. A reused row that kept views from the other kind fails here.
                boolean quoted = n % 2 == 1;
                assertEquals(quoted ? "第" + n + "条回复" : "", NewsFeedTest.text(row, R.id.plxq_content));
                assertEquals(quoted, row.findViewById(R.id.iv_tx_xxxxxx).isShown());
                assertEquals(!quoted, row.findViewById(R.id.plxq_content2).isShown());
                assertEquals(quoted ? "老玩家" : "第" + n + "条回复",
                        NewsFeedTest.text(row, quoted ? R.id.user_name_user : R.id.plxq_content2));
            }
        }
    }

    @Test
    public void loggedOutUsersAreSentToLoginAndEmptyOrRudeCommentsAreStopped() throws Exception {
        PL_Activity article = firstArticle();
        ((EditText) article.findViewById(R.id.edittext)).setText("好");
        Ui.tap(article, "发表");
        // Each blocked action must toast and open LoginActivity, and no request is sent for it.
        assertEquals("请先登录APP！", Ui.toast());
        NewsFeedTest.started(LoginActivity.class);
        NewsFeedTest.press(article.findViewById(R.id.type1_dz_xhs));
        assertEquals("登陆后才能点赞！", Ui.toast());
        NewsFeedTest.started(LoginActivity.class);
        Ui.tap(article, "新职业看起来很强！");
        PL_XQ_Activity thread = Ui.next(PL_XQ_Activity.class, portal);
        Ui.tap(thread, "回复");
        assertEquals("登陆后才能评论！", Ui.toast());
        NewsFeedTest.started(LoginActivity.class);

        Ui.loggedIn("1");
        // Rebuilt from the same intent, so the screen starts over with user 1 logged in.
        article = Robolectric.buildActivity(PL_Activity.class, article.getIntent()).setup().get();
        Ui.settle(portal);
        Ui.tap(article, "发表");
        assertEquals("评论内容不能为空！", Ui.toast());
        ((EditText) article.findViewById(R.id.edittext)).setText("fuck this");
        Ui.tap(article, "发表");
        Ui.settle(portal);
        // The rude text does reach the portal, so the settle is needed before its toast appears.
        assertEquals("请注意言论", Ui.toast());
        thread = Robolectric.buildActivity(PL_XQ_Activity.class, thread.getIntent()).setup().get();
        Ui.settle(portal);
        Ui.tap(thread, "回复");
        assertEquals("评论不能为空！", Ui.toast());
        // Exactly one signed add request reached the portal. It must be the rude comment's,
        // because the logged-out and empty attempts were all stopped before any request.
        assertEquals(1, portal.log().stream().filter(l -> l.contains("ac=add") && l.contains("sign")).count());
    }
}
