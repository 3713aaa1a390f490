/*
 * Checks three network loaders end to end against a local HTTP server. Each test swaps one static
 * ServerUrls address for the loopback base plus the real query, then starts the loader with a bare
 * Activity as Context. It pumps the main looper until a callback has stored something in got, and
 * restores the address in finally before asserting. The order in which a callback adds to got
 * fixes the indexes the assertions read.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evtatro.bjkyzh.yxpt.bean.FL_INFO_Size;
import evtatro.bjkyzh.yxpt.bean.FL_INFO_Top;
import evtatro.bjkyzh.yxpt.bean.FL_INFO_YEAR;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.entity.HomeGame_Lb_Like_Info;
import evtatro.bjkyzh.yxpt.entity.HomeGame_lb_xs_Info;
import evtatro.bjkyzh.yxpt.listener.GameLbItemListener;
import evtatro.bjkyzh.yxpt.listener.IHomeFragment_PH_Listener;
import evtatro.bjkyzh.yxpt.listener.INewFLListener;
import preference.ServerUrls;

/**
 * The loaders read every answer through JsonUtil: "false" in place of a list, nested objects and
 * arrays handed on as text and parsed again, numbers read as their text. Each loader asks a
 * loopback server that answers with the given body.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderJsonTest {

    /**
     * One server per test, created by serve and stopped in stopServer; it stays null when a test
     * never called serve.
     */
    private HttpServer server;
    /**
     * Filled only by success callbacks; awaitCallback ends as soon as it holds anything, so a
     * callback must add all its values in one call.
     */
    private final List<Object> got = new ArrayList<>();

    /**
     * Port 0 lets the system pick a free port; the handler ignores path and query, so the query
     * each test appends reaches the server but changes nothing in the 200 answer.
     */
    private String serve(String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            // The length sent is the UTF-8 byte count, not the String length: "新手卡" is 3
            // characters but 9 bytes.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, bytes.length);
            x.getResponseBody().write(bytes);
            x.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void awaitCallback() throws InterruptedException {
        // At most 1000 rounds of idling the main looper and sleeping 10 ms, about 10 s, so
        // callbacks posted back to the main thread get run; an Error callback adds nothing and
        // ends in the timeout.
        for (int i = 0; i < 1000 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails with the message "callbacks" when the loop ran out without any result.
        assertEquals("callbacks", false, got.isEmpty());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void giftCentreLeavesFalseSectionsNullAndReadsTheRest() throws Exception {
        // The URL fields are static, so each test keeps the old value and puts it back in finally,
        // even when the wait fails.
        String old = ServerUrls.GIFT_URL;
        // "love" is the JSON literal false and "xslb" the string "false", and both must come out
        // as null; the pack's numeric id 7 and num 3 must come out as the strings "7" and "3".
        ServerUrls.GIFT_URL = serve("{\"code\":\"1\",\"love\":false,\"xslb\":\"false\","
                + "\"lb\":[{\"id\":7,\"gid\":\"12\",\"gname\":\"G\",\"num\":3,\"cardname\":\"新手卡\"}]}") + "?ct=azlb";
        try {
            // The Activity is only built, not created; it serves as the Context the loader needs.
            new GameLbItemLoader().load(Robolectric.buildActivity(Activity.class).get(), new GameLbItemListener() {
                @Override
                public void Success(List<HomeGame_Lb_Like_Info> like, List<HomeGame_Lb_Like_Info> xs, List<HomeGame_lb_xs_Info> lb) {
                    got.add(like);
                    got.add(xs);
                    got.add(lb);
                }

                @Override
                public void Error(String msg) {
                }
            });
            awaitCallback();
        } finally {
            ServerUrls.GIFT_URL = old;
        }
        assertNull(got.get(0));
        assertNull(got.get(1));
        // got holds Objects, so the list is cast back to the element type the callback declared.
        HomeGame_lb_xs_Info pack = ((List<HomeGame_lb_xs_Info>) got.get(2)).get(0);
        assertEquals("7", pack.getId());
        assertEquals("3", pack.getNum());
        assertEquals("新手卡", pack.getCardname());
    }

    @Test
    public void rankingParsesDataAndItsTopsAgain() throws Exception {
        String old = ServerUrls.SORT_GAME_URL;
        // The nested "data" object holds three top objects and a games array; point 4.5 and size
        // 35 are numbers, so the joined texts "A4.5BC" and "D35" check that they are read as their
        // text.
        ServerUrls.SORT_GAME_URL = serve("{\"code\":1,\"data\":{\"top1\":{\"id\":\"1\",\"name\":\"A\",\"point\":4.5},"
                + "\"top2\":{\"id\":\"2\",\"name\":\"B\"},\"top3\":{\"id\":\"3\",\"name\":\"C\"},"
                + "\"games\":[{\"id\":\"4\",\"name\":\"D\",\"size\":35}]}}") + "?ct=azshouyou&ac=sort_game&p=";
        try {
            new RankingApi().loadRanking(Robolectric.buildActivity(Activity.class).get(), new IHomeFragment_PH_Listener() {
                @Override
                public void PHAll(Home_ZX_Info top1, Home_ZX_Info top2, Home_ZX_Info top3, List<Home_ZX_Info> items) {
                    // Only PHAll records anything; the single-top and item callbacks are left
                    // empty, so a loader that called only those would time out here.
                    got.add(top1.getName() + top1.getPoint() + top2.getName() + top3.getName());
                    got.add(items.get(0).getName() + items.get(0).getSize());
                }

                @Override
                public void PH_top1(Home_ZX_Info top1) {
                }

                @Override
                public void PH_top2(Home_ZX_Info top2) {
                }

                @Override
                public void PH_top3(Home_ZX_Info top3) {
                }

                @Override
                public void Ph_item(List<Home_ZX_Info> items) {
                }

                @Override
                public void ph_Error(String msg) {
                }
            }, 1);
            awaitCallback();
        } finally {
            ServerUrls.SORT_GAME_URL = old;
        }
        assertEquals("A4.5BC", got.get(0));
        assertEquals("D35", got.get(1));
    }

    @Test
    public void categoryGamesReadNumericPagesAndTheNestedFilter() throws Exception {
        String old = ServerUrls.CATEGORY_GAME_URL;
        // "p" is a number and "max_p" a string, the type's gameNum is numeric, and "filter" is an
        // object holding size and year arrays whose ids are a number and a string.
        ServerUrls.CATEGORY_GAME_URL = serve("{\"code\":\"1\",\"p\":2,\"max_p\":\"5\",\"game\":[{\"id\":\"9\",\"name\":\"E\"}],"
                + "\"type\":[{\"id\":\"3\",\"name\":\"角色\",\"gameNum\":12}],"
                + "\"filter\":{\"size\":[{\"id\":1}],\"year\":[{\"id\":\"2018\"}]}}") + "?ct=azshouyou&ac=azfenleigame&sid=";
        try {
            new FilteredGameLoader().load(Robolectric.buildActivity(Activity.class).get(), "3", 1, "0", "0", "0", "0", new INewFLListener() {
                @Override
                public void Success(List<Home_ZX_Info> games, List<FL_INFO_Top> types, List<FL_INFO_YEAR> years,
                                    List<FL_INFO_Size> sizes, int page, int pageCount) {
                    got.add(games.get(0).getName() + " " + types.get(0).getGameNum() + " " + years.get(0).getId()
                            + " " + sizes.get(0).getId() + " " + page + "/" + pageCount);
                }
            });
            awaitCallback();
        } finally {
            ServerUrls.CATEGORY_GAME_URL = old;
        }
        // Traced: game name E, gameNum 12, year id 2018, size id 1, page 2 of 5.
        assertEquals("E 12 2018 1 2/5", got.get(0));
    }
}
