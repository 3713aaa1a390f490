/*
 * Walks through the gift centre opened by 精选's 礼包账号: its grids and gift list, search, a gift's
 * detail screen and claiming codes, with the toast for each failure. giftCentre launches the app
 * and returns the centre screen. scrollToGift moves the list so that the wanted gift's row is laid
 * out before its texts are read or tapped. Claiming depends on Ui.loggedIn being called before
 * launch and on the order of steps: the code dialog is closed before the detail is opened, and the
 * portal is stopped only at the very end, so earlier requests still get answers.
 */
package evtatro.bjkyzh.yxpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import evtatro.bjkyzh.yxpt.activity.GameLBDataActivity;
import evtatro.bjkyzh.yxpt.activity.Game_lb_ItemActivity;
import evtatro.bjkyzh.yxpt.activity.GamesXQActivity;
import evtatro.bjkyzh.yxpt.activity.LB_SearchActivity;
import portal.PortalRule;

/** The gift centre from 精选's 礼包账号, gift search, gift detail and claiming a code. */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {
    @Rule
    public PortalRule portal = new PortalRule();

    private Game_lb_ItemActivity giftCentre() throws InterruptedException {
        MainActivity main = Ui.launch(portal);
        Ui.tap(main, "礼包账号");
        return Ui.next(Game_lb_ItemActivity.class, portal);
    }

    /** Scrolls the gift centre as a user does until its list starts at this gift (0 = the first). */
    private void scrollToGift(Game_lb_ItemActivity centre, int gift) throws InterruptedException {
        RecyclerView list = centre.findViewById(R.id.myRecycle);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(5 + gift, 0);
        // The condition is true from the start, so this call waits on no state, only on what the
        // rule does around a single check.
        portal.until(() -> true);
    }

    private static String claimedCode() {
        // Takes the last AlertDialog Robolectric recorded; the test fails if none is showing, and
        // the code is read from its lb_card view.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no code dialog", d != null && d.isShowing());
        return ((TextView) d.findViewById(R.id.lb_card)).getText().toString();
    }

    @Test
    public void giftCentreShowsLikedNewPlayerGridsAndTheGiftList() throws Exception {
        Game_lb_ItemActivity centre = giftCentre();
        List<String> shown = Ui.texts(centre);
        assertTrue(shown.toString(), shown.contains("猜你喜欢"));
        assertTrue(shown.contains("新手礼包"));
        assertTrue(shown.contains("独家礼包"));
        // the new-player grid
        assertTrue(shown.contains("剑影江湖"));
        Ui.tap(centre, "方块消消乐");
        // The grid item for 方块消消乐 passes id "4" to the gift detail screen.
        assertEquals("4", Ui.next(GameLBDataActivity.class, portal).getIntent().getStringExtra("id"));

        scrollToGift(centre, 0);
        shown = Ui.texts(centre);
        // The first gift's contents and its 100% stock are among the texts only after the scroll.
        assertTrue(shown.toString(), shown.contains("金币x1000，经验药水x5"));
        assertTrue(shown.contains("100%"));
    }

    @Test
    public void searchListsTheMatchingGiftsAndOpensOne() throws Exception {
        Game_lb_ItemActivity centre = giftCentre();
        ((EditText) centre.findViewById(R.id.lb_serach)).setText(" 剑影 ");
        Ui.tap(centre, "搜索");
        LB_SearchActivity found = Ui.next(LB_SearchActivity.class, portal);
        assertEquals("剑影", found.getIntent().getStringExtra("text"));
        List<String> shown = Ui.texts(found);
        assertTrue(shown.toString(), shown.contains("银两x5000，回血丹x10"));
        // 星辰传说 has gifts of its own but must not match 剑影.
        assertTrue(!shown.contains("星辰传说"));

        Ui.tap(found, "剑影江湖");
        assertTrue(Ui.texts(Ui.next(GameLBDataActivity.class, portal)).contains("新注册用户"));
    }

    @Test
    public void detailShowsStockContentsRulesRelatedGiftsAndLinksToTheGame() throws Exception {
        Game_lb_ItemActivity centre = giftCentre();
        scrollToGift(centre, 1);
        // Index 1 is the second gift, 星辰传说's 钻石x100 gift.
        Ui.tap(centre, "钻石x100，坐骑碎片x10");
        GameLBDataActivity detail = Ui.next(GameLBDataActivity.class, portal);
        List<String> shown = Ui.texts(detail);
        assertTrue(shown.toString(), shown.contains("星辰传说"));
        assertTrue(shown.contains("100%"));
        // Stock is shown both as 100% text and as a progress value of 100.
        assertEquals(100, detail.<ProgressBar>findViewById(R.id.game_lb_xq_progress).getProgress());
        assertTrue(shown.contains("2019-03-12至2019-12-31"));
        assertTrue(shown.contains("所有玩家"));
        assertTrue(shown.contains("在游戏设置中输入兑换码"));
        // the other gift of the same game
        assertTrue(shown.contains("新手礼包"));

        Ui.tap(detail, "游戏详情");
        GamesXQActivity game = Ui.next(GamesXQActivity.class, portal);
        // The link passes the gift's game id "1" to the game detail.
        assertEquals("1", game.getIntent().getStringExtra("id"));
        assertTrue(Ui.texts(game).toString(), Ui.texts(game).contains("大型3D角色扮演手游"));
    }

    @Test
    public void claimingShowsTheCodeLowersTheStockAndRefusesASecondClaim() throws Exception {
        // Logs in as user "1" before launch so that the claims below are made for a user; logged
        // out, the claim is answered with 请先登录, as the last test shows.
        Ui.loggedIn("1");
        Game_lb_ItemActivity centre = giftCentre();
        // the first 领取 on the list: 星辰传说's 新手礼包, five codes
        scrollToGift(centre, 0);
        Ui.tap(centre, "领取");
        Ui.settle(portal);
        // XCCS-1001 is the first of the gift's five codes.
        assertEquals("XCCS-1001", claimedCode());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_close).performClick();

        Ui.tap(centre, "金币x1000，经验药水x5");
        GameLBDataActivity detail = Ui.next(GameLBDataActivity.class, portal);
        // One of five codes is claimed and four remain: 4 / 5 = 80%.
        assertTrue(Ui.texts(detail).toString(), Ui.texts(detail).contains("80%"));
        Ui.tap(detail, "领取");
        Ui.settle(portal);
        // A second claim of the same gift by the same user is refused with this toast.
        assertEquals("您已领取过该礼包", Ui.toast());
    }

    @Test
    public void claimDetailAndSearchErrorsShowTheirToasts() throws Exception {
        Game_lb_ItemActivity centre = giftCentre();
        // With the field empty, the search is refused with a toast.
        Ui.tap(centre, "搜索");
        assertEquals("请输入搜索内容", Ui.toast());

        ((EditText) centre.findViewById(R.id.lb_serach)).setText("没有这个");
        Ui.tap(centre, "搜索");
        // The search screen still opens for a term that matches nothing, and then shows the
        // no-results toast.
        Ui.next(LB_SearchActivity.class, portal);
        assertEquals("没有找到相关礼包", Ui.toast());

        // logged out: the stand-in refuses, the toast shows its text
        scrollToGift(centre, 0);
        Ui.tap(centre, "领取");
        Ui.settle(portal);
        assertEquals("请先登录", Ui.toast());

        // No gift has id "99", so the detail screen toasts the text it receives for it.
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), GameLBDataActivity.class).putExtra("id", "99");
        GameLBDataActivity unknown = Robolectric.buildActivity(GameLBDataActivity.class, gone).setup().get();
        Ui.settle(portal);
        assertEquals("456", Ui.toast());
        unknown.findViewById(R.id.button_gameData).performClick(); // no gift details: no game to open
        // A null next started activity shows that the click started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With the portal stopped, the claim's request cannot connect; the failure arrives
        // asynchronously, so the toast is polled for.
        portal.portal().stop();
        Ui.tap(centre, "领取");
        portal.until(() -> "网络连接失败".equals(Ui.toast()));
    }
}
