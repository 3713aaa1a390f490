/*
 * Drives the app under Robolectric from the home screen's 精选 page into the screens it opens, and
 * checks each screen's texts against data served through PortalRule. Each test starts with
 * Ui.launch, taps a visible text, takes the started screen with Ui.next and reads its texts.
 * portal.until, loaded and Ui.settle wait for asynchronous loads before anything is asserted. The
 * tall w360dp-h1600dp configuration lays out more of each list at once. The names helpers reduce a
 * screen's texts to known game titles in display order, and the other test classes reuse them.
 */
package evtatro.bjkyzh.yxpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.norvevex.downloader.DownloadManagerDownTest;
import com.norvevex.downloader.entities.DownloadEntry;
import com.norvevex.downloader.notify.DataChanger;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import evtatro.bjkyzh.yxpt.activity.BigGames;
import evtatro.bjkyzh.yxpt.activity.GamesXQActivity;
import evtatro.bjkyzh.yxpt.activity.Game_ZTActivity;
import evtatro.bjkyzh.yxpt.activity.NewGamesActivity;
import evtatro.bjkyzh.yxpt.activity.ShowBigPictrue;
import evtatro.bjkyzh.yxpt.activity.ZT_XQ_Activity;
import evtatro.bjkyzh.yxpt.fragment.frgmentModel.MainTab01;
import portal.PortalRule;

/**
 * From the 精选 tab, with its banner and icons: a game row opens the game detail with its MainTab01 tab
 * and full-screen screenshots; the buttons open 新游预告, 游戏专题 with a topic's detail and 大型游戏.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FeaturedPathsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own rule; each wait and
     * next-screen lookup in this class passes it in.
     */
    @Rule
    public PortalRule portal = new PortalRule();

    @Test
    public void gameRowOpensItsDetailAndScreenshots() throws Exception {
        MainActivity main = Ui.launch(portal);
        // The ViewPager is taken as the slideshow view's first child; if that layout changes, the
        // cast fails with a ClassCastException.
        ViewPager banner = (ViewPager) ((ViewGroup) Ui.view(main, R.id.slideShowView)).getChildAt(0);
        // Waits for the first banner page's image so that the index check below runs after the
        // load has finished.
        loaded(() -> banner.getChildAt(0));
        assertEquals("the first banner shows before the slideshow moves on", 0, banner.getCurrentItem());
        loaded(() -> Ui.view(main, R.id.tv_img));
        Ui.tap(main, "剑影江湖");
        GamesXQActivity detail = Ui.next(GamesXQActivity.class, portal);
        assertTrue(Ui.texts(detail).toString(), Ui.texts(detail).containsAll(Arrays.asList("剑影江湖", "2.0.1", "450M", "武侠题材角色扮演", "下载0%")));
        // The tab is found by its fragment class, so only MainTab01's own texts are read, not the
        // detail header's.
        List<String> tab = Ui.texts(Ui.fragment(detail, MainTab01.class).getView());
        assertTrue(tab.toString(), tab.contains("拜师学艺，行走江湖。"));
        // The first text of the tab joins type, version and size with newlines, so one startsWith
        // checks all three and their order.
        assertTrue(tab.toString(), tab.get(0).startsWith("类型：角色扮演\n版本：2.0.1\n大小：450M"));

        // Two screenshots are expected, and the second is clicked, so the viewer must open on
        // index 1 of a two-item pager.
        ViewGroup shots = (ViewGroup) detail.findViewById(R.id.tab01_imgs);
        assertEquals(2, shots.getChildCount());
        shots.getChildAt(1).performClick();
        ShowBigPictrue big = Ui.next(ShowBigPictrue.class, portal);
        ViewPager pager = (ViewPager) big.findViewById(R.id.viewPager_show_bigPic);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        ImageView shot = (ImageView) Ui.view(big, R.id.scale_pic_item);
        // A drawable alone is not enough: the pixel at (30, 50) must match the expected value,
        // which only the decoded screenshot gives.
        portal.until(() -> shot.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shot.getDrawable()).getBitmap().getPixel(30, 50) == 0xFF39A65A);
        // the viewer made again by Android (as after a rotation) shows the picture again
        ActivityController<ShowBigPictrue> turned = Robolectric.buildActivity(ShowBigPictrue.class, big.getIntent()).setup();
        // recreate destroys and rebuilds the activity, so the wait below shows that the viewer
        // loads its picture again after being rebuilt.
        turned.recreate();
        ImageView again = (ImageView) Ui.view(turned.get(), R.id.scale_pic_item);
        portal.until(() -> again.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) again.getDrawable()).getBitmap().getPixel(30, 50) == 0xFF39A65A);

        // a picture the stand-in never handed out: the error image stays
        Intent unknown = new Intent(big.getIntent()).putExtra("position", 0)
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("http://img.example/shot/2_9.png")));
        // The copied intent keeps the other extras but puts in a one-URL list and points position
        // at it, so the viewer asks for a picture the portal has no file for.
        ShowBigPictrue missing = Robolectric.buildActivity(ShowBigPictrue.class, unknown).setup().get();
        // Waits for the 404 in the portal's log, so the drawable is checked only after the failed
        // request has been answered.
        portal.until(() -> portal.log().toString().contains("/shot/2_9.png -> 404"));
        Ui.settle(portal);
        ImageView shown = (ImageView) Ui.view(missing, R.id.scale_pic_item);
        // getCreatedFromResId names the drawable's source resource, so the check passes only when
        // the jzsb_s mipmap is shown.
        assertEquals(R.mipmap.jzsb_s, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    /** Waits, a frame at a time, until Glide has put a picture it loaded into the image view. */
    private void loaded(Supplier<View> view) throws InterruptedException {
        // Each poll advances the main looper by 20 ms so Glide's callbacks and fade can run;
        // view.get() is read again each time because the view may not exist yet.
        portal.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Drawable d = view.get() == null ? null : ((ImageView) view.get()).getDrawable();
            // A fade hands over a TransitionDrawable whose layer 1 is the image being faded in.
            d = d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d;
            return d != null && d.getCurrent() instanceof GlideBitmapDrawable; // getCurrent: out of a SquaringDrawable
        });
    }

    @Test
    public void previewsOpenAsComingSoon() throws Exception {
        // Called before the launch, so whatever it resets is in place when the app and
        // DataChanger.getInstance below first run.
        DownloadManagerDownTest.resetSingletons();
        MainActivity main = Ui.launch(portal);
        Ui.tap(main, "新游预告");
        NewGamesActivity previews = Ui.next(NewGamesActivity.class, portal);
        // subList(2, 7) skips the screen's first two texts and reads the first card's name, type,
        // test note and date, then the second card's name.
        assertEquals(Arrays.asList("暗影猎手", "动作冒险", "6月1日首测", "2019-05-10", "萌宠消除"), Ui.texts(previews).subList(2, 7));
        assertEquals(Arrays.asList("暗影猎手", "萌宠消除", "三国霸业"), names(previews));
        Ui.tap(previews, "暗影猎手");
        GamesXQActivity detail = Ui.next(GamesXQActivity.class, portal);
        assertTrue(Ui.texts(detail).toString(), Ui.texts(detail).containsAll(Arrays.asList("暗影猎手", "0.9.0", "敬请期待")));
        // A game not yet released shows 敬请期待 and its start button is disabled.
        assertTrue(!detail.findViewById(R.id.btn_start).isEnabled());
        // another game's download reports while the screen, which has no download of its own, is shown
        DownloadEntry other = new DownloadEntry();
        other.id = "1";
        other.status = DownloadEntry.DownloadStatus.下载中;
        // The status is posted for id "1", which is not this screen's game, so the button text
        // must stay 敬请期待.
        DataChanger.getInstance(main).postStatus(other);
        assertTrue(Ui.texts(detail).contains("敬请期待"));
    }

    @Test
    public void gameTopicsOpenATopicsDetail() throws Exception {
        MainActivity main = Ui.launch(portal);
        Ui.tap(main, "游戏专题");
        Game_ZTActivity topics = Ui.next(Game_ZTActivity.class, portal);
        assertTrue(Ui.texts(topics).toString(), Ui.texts(topics).containsAll(Arrays.asList("武侠江湖专题", "休闲时光专题", "新游尝鲜专题", "320")));
        Ui.tap(topics, "休闲时光专题");
        ZT_XQ_Activity topic = Ui.next(ZT_XQ_Activity.class, portal);
        // the topic's text and its game (方块消消乐): size, system, language, version, type, time
        assertTrue(Ui.texts(topic).toString(), Ui.texts(topic).containsAll(Arrays.asList("主题详情", "碎片时间来一局。",
                "轻松好玩的益智游戏。", "35M", "Android 4.0+", "中文", "3.1.0", "休闲益智", "2017-09-15")));
    }

    @Test
    public void bigGamesLoadUpToTheLastPage() throws Exception {
        MainActivity main = Ui.launch(portal);
        Ui.tap(main, "大型游戏");
        BigGames big = Ui.next(BigGames.class, portal);
        // The first page holds three games.
        assertEquals(Arrays.asList("星辰传说", "节奏大师", "剑影江湖"), names(big));

        // After one more page, the last two games are appended in order, and the toast shows that
        // there are no further pages.
        Ui.loadMore(big.getWindow().getDecorView(), portal);
        assertEquals(Arrays.asList("星辰传说", "节奏大师", "剑影江湖", "暗影猎手", "三国霸业"), names(big));
        assertEquals("已到最底部", Ui.toast());
    }

    /** The game names shown, in order. */
    static List<String> names(android.app.Activity a) {
        // Reads from the decor view, so every text in the window is scanned.
        return names(a.getWindow().getDecorView());
    }

    static List<String> names(android.view.View v) {
        List<String> out = new java.util.ArrayList<>();
        for (String t : Ui.texts(v)) {
            // Only exact matches count, so a text that merely contains a title is skipped; a title
            // shown twice is added twice, which lets callers count duplicates.
            if (Arrays.asList("星辰传说", "剑影江湖", "疾风赛车", "方块消消乐", "塔防前线", "雷霆战机", "欢乐斗牌", "梦幻农场",
                    "节奏大师", "暗影猎手", "三国霸业", "萌宠消除", "宝石迷阵", "数独大师", "连连看", "泡泡龙").contains(t)) out.add(t);
        }
        return out;
    }
}
