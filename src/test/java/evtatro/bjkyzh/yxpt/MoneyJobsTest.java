/*
 * Tests the money screens of the 我的 tab against the portal. The meTab and recharge helpers chain
 * Ui.tap and Ui.next, so each screen is built from the intent its predecessor started. Order
 * requests are counted from the portal's log by their /pay/app/ path. PayTask.answerForTest fixes
 * the payment result for a test, and @After resets it so no answer carries over to the next test.
 * orderPage reads the records page over HTTP to see what the portal stored.
 */
package evtatro.bjkyzh.yxpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import evtatro.bjkyzh.yxpt.activity.AccountBalanceActivity;
import evtatro.bjkyzh.yxpt.activity.MyPayActivity;
import evtatro.bjkyzh.yxpt.activity.OrderActivivty;
import portal.PortalRule;

/** Balance, recharge (the billing stand-in answers unpaid) and recharge records, from the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    @Rule
    public PortalRule portal = new PortalRule();

    @After
    public void unpaidAgain() {
        // null restores the default answer, which the recharge tests see as 支付失败.
        PayTask.answerForTest(null);
    }

    private MainActivity meTab() throws InterruptedException {
        // User 1 is stored before launch so that 我的 shows that account's balance and records.
        Ui.loggedIn("1");
        MainActivity main = Ui.launch(portal);
        Ui.tap(main, "我的");
        Ui.settle(portal);
        return main;
    }

    private MyPayActivity recharge() throws InterruptedException {
        // Follows 我的, then 账户余额, then 充值. Each Ui.next fails if a different screen was started.
        Ui.tap(meTab(), "账户余额");
        AccountBalanceActivity balance = Ui.next(AccountBalanceActivity.class, portal);
        Ui.tap(balance, "充值");
        return Ui.next(MyPayActivity.class, portal);
    }

    /**
     * Each portal log line containing /pay/app/ is one order request, so 0 means the payment was
     * refused before any network call.
     */
    private int orders() {
        int n = 0;
        for (String line : portal.log()) {
            if (line.contains("/pay/app/")) n++;
        }
        return n;
    }

    /** The order list the 充值记录 page shows for user 1 (its WebView does not load pages under Robolectric). */
    private static String orderPage() throws Exception {
        // This is the URL the 充值记录 WebView is shown to load in recordsOpenBothTabsForTheUser.
        java.net.URLConnection c = new java.net.URL("https://shop.example/?ct=azpay&ac=order&uid=1").openConnection();
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // response body.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void balanceShowsTheUsersCoins() throws Exception {
        Ui.tap(meTab(), "账户余额");
        AccountBalanceActivity balance = Ui.next(AccountBalanceActivity.class, portal);
        // "35" is user 1's coin balance in the seed data.
        assertTrue(Ui.texts(balance).toString(), Ui.texts(balance).contains("35"));
    }

    @Test
    public void rechargeSendsTheOrderAndTheUnpaidAnswerFails() throws Exception {
        MyPayActivity pay = recharge();
        Ui.tap(pay, "50");
        // Tapping the 50 choice fills the amount, and the label under it follows.
        assertTrue(Ui.texts(pay).toString(), Ui.texts(pay).contains("可获得50平台币"));
        Ui.tap(pay, "立即支付");
        Ui.settle(portal);
        assertEquals(1, orders());
        assertEquals("支付失败", Ui.toast());
        // A failed payment leaves the page open, so the same screen can retry with another amount.
        assertTrue(!pay.isFinishing());

        ((EditText) pay.findViewById(R.id.et)).setText("15");
        assertTrue(Ui.texts(pay).contains("可获得15平台币"));
        Ui.tap(pay, "立即支付");
        Ui.settle(portal);
        assertEquals(2, orders());
        assertEquals("支付失败", Ui.toast());
        String recorded = orderPage();
        // Both attempts reached the portal and were recorded as unpaid with their amount and
        // channel, even though the payment itself failed.
        assertTrue(recorded, recorded.contains("<td>50</td><td>支付宝</td><td>未支付</td>"));
        assertTrue(recorded.contains("<td>15</td><td>支付宝</td><td>未支付</td>"));

        // tv_wx selects the other channel. The order count stays at 2, so its client check stops
        // before any order request.
        pay.findViewById(R.id.tv_wx).performClick();
        Ui.tap(pay, "立即支付");
        Ui.settle(portal);
        assertEquals("请安装微信客户端", Ui.toast());
        assertEquals(2, orders());
    }

    @Test
    public void billingAnswersCancelledOrPaid() throws Exception {
        MyPayActivity pay = recharge();
        Ui.tap(pay, "10");
        // "6001" yields 取消支付. "9000" below counts as paid and leads back to the balance.
        PayTask.answerForTest("6001");
        Ui.tap(pay, "立即支付");
        Ui.settle(portal);
        assertEquals("取消支付", Ui.toast());

        PayTask.answerForTest("9000");
        Ui.tap(pay, "立即支付");
        Ui.settle(portal);
        Intent balance = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountBalanceActivity.class.getName(), balance.getComponent().getClassName());
        // CLEAR_TOP returns to the balance screen already on the stack instead of stacking a
        // second one, which is why pay is also finishing.
        assertTrue((balance.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void recordsOpenBothTabsForTheUser() throws Exception {
        Ui.tap(meTab(), "充值记录");
        OrderActivivty records = Ui.next(OrderActivivty.class, portal);
        // The uid extra becomes the uid parameter of the page URL checked next.
        assertEquals("1", records.getIntent().getStringExtra("uid"));
        WebView page = records.findViewById(R.id.webView);
        assertEquals("https://shop.example/?ct=azpay&ac=order&uid=1", shadowOf(page).getLastLoadedUrl());

        Ui.tap(records, "游戏充值");
        Ui.settle(portal);
        List<String> shown = Ui.texts(records);
        // User 1 has no game recharges in the seed data, so the second tab shows its empty text.
        assertTrue(shown.toString(), shown.contains("暂无游戏充值记录"));
    }

    @Test
    public void noAmountOrNoConnectionStopsThePayment() throws Exception {
        MyPayActivity pay = recharge();
        // An empty amount and "0" are refused with the same toast, and neither sends an order.
        Ui.tap(pay, "立即支付");
        assertEquals("支付金额不能为空！", Ui.toast());
        ((EditText) pay.findViewById(R.id.et)).setText("0");
        Ui.tap(pay, "立即支付");
        assertEquals("支付金额不能为空！", Ui.toast());
        assertEquals(0, orders());

        ((EditText) pay.findViewById(R.id.et)).setText("20");
        // With the portal stopped, the failure arrives only after the connection attempt fails, so
        // the test polls for the toast instead of settling once.
        portal.portal().stop();
        Ui.tap(pay, "立即支付");
        portal.until(() -> "网络连接失败".equals(Ui.toast()));
    }
}
