/*
 * Exercises downloading from the 精选 rows, the game detail, the topic detail and 我的下载. Taps send
 * intents, and pump feeds them to one DownloadService, which fetches the APKs from the portal into
 * dir and reports progress to the buttons' text. Tests hold the portal's monitor to keep its
 * answers back while they tap, then release it and poll with waitFor, which keeps pumping while
 * the download threads run. setUp resets the downloader's singletons, points the save directory at
 * external storage and forces Wi-Fi. tearDown restores the action interval and destroys the
 * service. Finished files are compared byte for byte with what the portal serves.
 */
package evtatro.bjkyzh.yxpt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvevex.downloader.DownloadConfig;
import com.norvevex.downloader.DownloadManagerDownTest;
import com.norvevex.downloader.core.DownloadService;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import evtatro.bjkyzh.yxpt.activity.GamesXQActivity;
import evtatro.bjkyzh.yxpt.activity.MyDownLoaderActivity;
import evtatro.bjkyzh.yxpt.activity.ZT_XQ_Activity;
import portal.PortalRule;
import preference.ServerUrls;

/**
 * Downloads of the stand-in's games from the 精选 rows, the game detail and My Downloads.
 * DownloadManagerDown hands its work to DownloadService by startService; Robolectric only records those
 * intents, so {@link #pump()} passes each one, as a parcelled copy the way Android delivers it, to one
 * DownloadService created on the first intent, then runs the main looper where the service reports.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    @Rule
    public PortalRule portal = new PortalRule();

    private Application app;
    /**
     * Created by pump on the first service intent and reused for every later one. It is null until
     * then, and set back to null to act as a new process.
     */
    private ServiceController<DownloadService> service;
    /**
     * Incremented once per delivery, so every startCommand gets a new id.
     */
    private int startId;
    /**
     * Finished downloads are saved here, each named after its game.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        // The singletons outlive a test in the same JVM, so they are reset to keep earlier tasks
        // out. The restart test calls setUp again for the same reason.
        DownloadManagerDownTest.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        dir = new File(Environment.getExternalStorageDirectory(), ServerUrls.DOWNLOAD_APP_DIR);
        dir.mkdirs();
        DownloadConfig.getInstance().setSaveDir(dir);
        DownloadConfig.getInstance().setActionInterval(-1); // the test taps faster than a user may
        // Wi-Fi by default, so that taps start at once without the mobile-data dialog.
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        // Restores the one-second interval, which the tap test shows makes a second quick tap do
        // nothing.
        DownloadConfig.getInstance().setActionInterval(1000);
        if (service != null) service.destroy();
    }

    @Test
    public void downloadsPausesResumesAndOpensFromARowAndTheDetail() throws Exception {
        MainActivity main = Ui.launch(portal);
        // A supplier, so the row's button is looked up again on every get.
        downloadPausingOnce(() -> rowButton(main, "星辰传说"));
        assertArrayEquals(served("1"), Files.readAllBytes(new File(dir, "星辰传说").toPath()));
        // A 206 answer shows that the resumed request asked for a byte range.
        assertTrue(portal.log().toString(), portal.log().toString().contains("/down/1.apk -> 206"));

        row(main, "暗影猎手").performClick();
        GamesXQActivity detail = Ui.next(GamesXQActivity.class, portal);
        downloadPausingOnce(() -> detail.findViewById(R.id.btn_start));
        assertArrayEquals(served("10"), Files.readAllBytes(new File(dir, "暗影猎手").toPath()));

        // With an app labelled 暗影猎手 installed, the finished detail button must open that app's
        // launcher activity.
        ComponentName play = installed("暗影猎手");
        detail.findViewById(R.id.btn_start).performClick();
        assertEquals(play, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void myDownloadsListsTheDownloadsAndDeletesTheFinished() throws Exception {
        MainActivity main = Ui.launch(portal);
        oneDoneOnePaused(main);

        Ui.tap(main, "我的");
        Ui.settle(portal);
        Ui.tap(main, "我的下载");
        MyDownLoaderActivity mine = Ui.next(MyDownLoaderActivity.class, portal);
        List<String> shown = Ui.texts(mine);
        // 下载中(1) counts the paused 暗影猎手, while 星辰传说 is listed under 已下载.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("下载中(1)", "暗影猎手", "暂停", "已下载", "星辰传说", "完成")));
        File file = new File(dir, "星辰传说");
        assertTrue(file.exists());

        Ui.tap(mine, "全部删除");
        pump();
        assertFalse(Ui.texts(mine).toString(), Ui.texts(mine).contains("星辰传说"));
        // 全部删除 removes both the finished entry and its file.
        assertFalse(file.exists());

        Ui.tap(mine, "全部暂停");
        pump();
        Ui.tap(mine, "全部开始");
        // Pausing all and then starting all resumes 暗影猎手 through to completion.
        waitFor(() -> Ui.texts(mine).contains("下载中(0)"));
        assertTrue(Ui.texts(mine).toString(), Ui.texts(mine).containsAll(Arrays.asList("暗影猎手", "完成")));
        assertArrayEquals(served("10"), Files.readAllBytes(new File(dir, "暗影猎手").toPath()));

        View name = Ui.find(mine, "暗影猎手");
        while (!(name.getParent() instanceof ListView)) name = (View) name.getParent();
        name.findViewById(R.id.my_down_checkBoxwc).performClick();
        assertTrue(Ui.texts(mine).contains("已选中1项"));
        // the selection bar's cancel hides the bar and deletes nothing
        mine.findViewById(R.id.mydown_choose_top_imgbtnl).performClick();
        pump();
        assertFalse(mine.findViewById(R.id.top2).isShown());
        assertTrue(Ui.texts(mine).contains("暗影猎手"));
        name.findViewById(R.id.my_down_checkBoxwc).performClick();
        // The right-hand button deletes the checked entry.
        mine.findViewById(R.id.mydown_choose_top_imgbtnr).performClick();
        waitFor(() -> !Ui.texts(mine).contains("暗影猎手"));
        assertTrue("the selected delete keeps the file", new File(dir, "暗影猎手").exists());
        Ui.tap(main, "我的下载");
        MyDownLoaderActivity again = Ui.next(MyDownLoaderActivity.class, portal);
        shown = Ui.texts(again);
        assertTrue(shown.toString(), shown.contains("下载中(0)") && !shown.contains("暗影猎手") && !shown.contains("星辰传说"));
        // With nothing downloading, the pause-all button is gone.
        assertFalse(shown.contains("全部暂停"));

        // a download that appears while the list is open brings the pause-all button back
        Ui.tap(main, "首页");
        pump();
        pausedBeforeTheAnswer(main, "暗影猎手");
        waitFor(() -> Ui.texts(again).contains("下载中(1)"));
        assertTrue(Ui.texts(again).toString(), Ui.texts(again).contains("全部暂停"));
    }

    @Test
    public void downloadsOutliveARestartOfTheApp() throws Exception {
        MainActivity main = Ui.launch(portal);
        oneDoneOnePaused(main);

        service.destroy(); // a new process: only the database and the files stay
        service = null;
        // Repeats the fresh-start setup: the singletons are reset, and the save directory and
        // Wi-Fi are set again.
        setUp();
        MainActivity again;
        synchronized (portal.portal()) { // Android creates the started service before the lists arrive
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            again = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
            pump();
        }
        Ui.settle(portal);
        // Both states come back from the database: the finished game reads 完成100% and the paused
        // one 暂停0%.
        assertEquals("完成100%", rowButton(again, "星辰传说").getText().toString());
        assertEquals("暂停0%", rowButton(again, "暗影猎手").getText().toString());
        rowButton(again, "暗影猎手").performClick();
        waitFor(() -> rowButton(again, "暗影猎手").getText().toString().equals("完成100%"));
        assertArrayEquals(served("10"), Files.readAllBytes(new File(dir, "暗影猎手").toPath()));
    }

    @Test
    public void aTapStartsOnceOverWifiAsksOverMobileDataAndToastsWithoutNetwork() throws Exception {
        MainActivity main = Ui.launch(portal);
        pump();
        // With a one-second interval, the second tap right after the first does nothing.
        DownloadConfig.getInstance().setActionInterval(1000);
        rowButton(main, "星辰传说").performClick();
        rowButton(main, "星辰传说").performClick();
        assertEquals("a second tap within a second is ignored", 1, startsSent());

        DownloadConfig.getInstance().setActionInterval(-1);
        // A negative type clears the active network, so the tap only toasts.
        network(-1);
        rowButton(main, "暗影猎手").performClick();
        assertEquals("没有网络", Ui.toast());
        assertEquals(0, startsSent());

        network(ConnectivityManager.TYPE_MOBILE);
        rowButton(main, "暗影猎手").performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前处于非WIFI连接，是否继续？", shadowOf(ask).getMessage().toString());
        // Declining sends nothing, and the next tap asks again.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(0, startsSent());
        rowButton(main, "暗影猎手").performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, startsSent());
    }

    @Test
    public void aFailedDownloadShowsInterruptedAndATapStartsItAgain() throws Exception {
        MainActivity main = Ui.launch(portal);
        // Saved so it can be put back once the refused attempt has failed.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1"); // nothing answers there: every connection is refused
        rowButton(main, "星辰传说").performClick();
        // A refused connection leaves the row at 中断0%.
        waitFor(() -> rowButton(main, "星辰传说").getText().toString().equals("中断0%"));
        System.setProperty("http.proxyPort", port);
        // A tap on an interrupted row starts it again from the restored proxy.
        rowButton(main, "星辰传说").performClick();
        waitFor(() -> rowButton(main, "星辰传说").getText().toString().equals("完成100%"));
        assertArrayEquals(served("1"), Files.readAllBytes(new File(dir, "星辰传说").toPath()));
    }

    @Test
    @Config(qualifiers = "h1200dp") // room for the third topic
    public void theTopicDetailDownloadsItsGameAndInstallsTheFile() throws Exception {
        MainActivity main = Ui.launch(portal);
        Ui.tap(main, "专题");
        Ui.settle(portal);
        Ui.tap(main, "新游尝鲜专题");
        ZT_XQ_Activity topic = Ui.next(ZT_XQ_Activity.class, portal);
        TextView button = topic.findViewById(R.id.btn_start);
        assertEquals("下载0%", button.getText().toString());
        synchronized (portal.portal()) {
            button.performClick();
            pump();
            assertEquals("下载中0%", button.getText().toString());
        }
        waitFor(() -> button.getText().toString().equals("完成100%"));
        assertArrayEquals(served("10"), Files.readAllBytes(new File(dir, "暗影猎手").toPath()));
        button.performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        // A tap on a finished download starts an install for the APK through the FileProvider.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the FileProvider path "downloads" is the root of external storage
        assertEquals("evtatro.bjkyzh.yxpt.fileprovider", install.getData().getAuthority());
        assertEquals("/downloads" + ServerUrls.DOWNLOAD_APP_DIR + "暗影猎手", install.getData().getPath());
    }

    /** 星辰传说 downloaded from its row; 暗影猎手 paused from its row before the stand-in answered. */
    private void oneDoneOnePaused(MainActivity main) throws Exception {
        rowButton(main, "星辰传说").performClick();
        waitFor(() -> rowButton(main, "星辰传说").getText().toString().equals("完成100%"));
        pausedBeforeTheAnswer(main, "暗影猎手");
        waitFor(() -> rowButton(main, "暗影猎手").getText().toString().equals("暂停0%"));
    }

    /** Taps the row's 下载, then pauses it, while the stand-in holds its answers. */
    private void pausedBeforeTheAnswer(MainActivity main, String game) {
        // While the monitor is held the portal cannot answer, so the second tap pauses the task
        // while it still reads 下载中0%.
        synchronized (portal.portal()) {
            rowButton(main, game).performClick();
            pump();
            rowButton(main, game).performClick();
            pump();
        }
    }

    /** Taps 下载 while the stand-in holds its answers, pauses at once, lets it answer, resumes, and waits for 完成. */
    private void downloadPausingOnce(Supplier<TextView> button) throws Exception {
        assertEquals("下载0%", button.get().getText().toString());
        synchronized (portal.portal()) {
            button.get().performClick();
            pump();
            // Still under the lock, so the task cannot have progressed past 0%.
            assertEquals("下载中0%", button.get().getText().toString());
            button.get().performClick();
            pump();
        }
        // The pause only shows once the lock is released and the portal's answer has come through.
        waitFor(() -> button.get().getText().toString().equals("暂停0%"));
        button.get().performClick();
        waitFor(() -> button.get().getText().toString().equals("完成100%"));
    }

    // ------------------------------------------------------------------ helpers

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type means no active network. Any other type gives a connected NetworkInfo of
        // that type.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Hands every intent the app started to the service, as Android would, and runs what it posts back. */
    private void pump() {
        Intent sent;
        while ((sent = shadowOf(app).getNextStartedService()) != null) {
            // A round trip through a Parcel gives a copy whose extras were serialized, as between
            // processes, so the service shares no objects with the sender.
            Parcel p = Parcel.obtain();
            sent.writeToParcel(p, 0);
            p.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(p);
            p.recycle();
            // Extras are unparcelled lazily, and this class loader lets them resolve the app's
            // Parcelable classes.
            copy.setExtrasClassLoader(getClass().getClassLoader());
            if (service == null) service = Robolectric.buildService(DownloadService.class, copy).create();
            service.withIntent(copy).startCommand(0, ++startId);
        }
        // Runs what the service posted to the main looper, such as progress updates for the
        // buttons.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 tries 20 ms apart, about ten seconds. It pumps on every try, so intents the
        // app sends in the meantime reach the service.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            pump();
        }
        assertTrue("timed out; portal log: " + portal.log(), done.getAsBoolean());
    }

    /** The game row (layout item) that shows this name. */
    private static View row(Activity a, String game) {
        ArrayList<View> hits = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(hits, game, View.FIND_VIEWS_WITH_TEXT);
        for (View v : hits) {
            // Only visible tv_fileName views count, which skips other text matches and hidden
            // rows. The loop below then climbs to the enclosing item_layout.
            if (v.getId() != R.id.tv_fileName || !v.isShown()) continue;
            while (v.getId() != R.id.item_layout) v = (View) v.getParent();
            return v;
        }
        throw new AssertionError("no row of " + game + " in " + Ui.texts(a));
    }

    private static TextView rowButton(Activity a, String game) {
        return row(a, game).findViewById(R.id.btn_start);
    }

    /** The service intents the app sent that start a download (drained). */
    private int startsSent() {
        // Idles first so that intents posted through the main looper are recorded before counting.
        shadowOf(Looper.getMainLooper()).idle();
        int n = 0;
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
            // Only ACTION_START intents are counted, but every recorded intent is drained, so the
            // next call sees only newer ones.
            if (sent.getIntExtra("key_download_action", -1) == DownloadService.ACTION_START) n++;
        }
        return n;
    }

    /** An installed app labelled with the game's name, which its launcher entry opens. */
    private ComponentName installed(String label) throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "game.installed";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = label;
        // Registers the package with Robolectric's package manager, labelled with the game's name.
        shadowOf(app.getPackageManager()).installPackage(game);
        ComponentName play = new ComponentName(game.packageName, "game.installed.Play");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(play);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN and LAUNCHER filter makes play the package's launch entry.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(play, launcher);
        return play;
    }

    /** The bytes the stand-in serves as a game's APK. */
    private static byte[] served(String id) throws Exception {
        // Fetches the same URL the app downloads from, so the comparison uses exactly the served
        // bytes.
        try (InputStream in = new URL("http://games.example/down/" + id + ".apk").openStream()) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[8192];
        // Copies 8 KB at a time until read reports the end of the stream.
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }
}
