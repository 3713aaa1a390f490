/*
 * Drives real downloads against a local server. Each test resets the downloader singletons, points
 * saving at a temporary folder and starts a loopback server whose answers wait on a gate latch and
 * stream in small paced chunks. DownloadService is created directly and never started by the
 * system, so act and pump hand every started-service intent to its onStartCommand by hand. waitFor
 * polls statuses through the manager while pumping. The tests cover the three-download limit,
 * pause and resume by Range, a duplicate start followed by a delete, and the mobile-data and
 * offline paths.
 */
package com.norvevex.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.norvevex.downloader.core.DownloadService;
import com.norvevex.downloader.db.DBController;
import com.norvevex.downloader.entities.DownloadEntry;
import com.norvevex.downloader.entities.DownloadEntry.DownloadStatus;
import com.norvevex.downloader.notify.DataChanger;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Downloads through DownloadManagerDown and DownloadService against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerDownTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Range headers the server received; server threads add to it while the test thread reads and
     * clears it, hence a copy-on-write list.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    /**
     * Every request blocks on this count-of-one latch until countDown, so tests can read statuses
     * while downloads hang; tearDown always releases it.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    /**
     * 600 × 1024 = 614400 bytes of content, the same for every requested file.
     */
    private final byte[] body = new byte[600 * 1024];
    private Application app;
    private HttpServer server;
    private DownloadService service;
    private DownloadManagerDown manager;

    /** Robolectric keeps static fields between tests: the downloader's singletons start anew for each. */
    public static void resetSingletons() throws ReflectiveOperationException {
        // Each class must keep its singleton in a static field named "instance"; otherwise
        // getDeclaredField throws and every test fails in setUp.
        for (Class<?> c : new Class<?>[]{DownloadManagerDown.class, DataChanger.class, DBController.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        app = RuntimeEnvironment.getApplication();
        // Files land under the temporary folder, named after entry.name, which is how the game4
        // and game7 checks find them.
        DownloadConfig.getInstance().setSaveDir(folder.getRoot());
        DownloadConfig.getInstance().setActionInterval(-1); // no pause between the test's clicks
        // A fixed seed gives the same body on every run.
        new Random(7).nextBytes(body);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each request its own thread; with the default executor, one request
        // held at the gate would stall all the others.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", x -> {
            try {
                gate.await();
                String range = x.getRequestHeaders().getFirst("Range");
                x.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
                x.getResponseHeaders().add("Accept-Ranges", "bytes");
                // With no Range header the whole body goes out with 200.
                if (range == null) {
                    x.sendResponseHeaders(200, body.length);
                    x.getResponseBody().write(body);
                } else {
                    ranges.add(range);
                    // Parses the closed form "bytes=from-to"; for "bytes=0-9999" from is 0, to is
                    // 9999 and the 206 length is 10000.
                    String[] p = range.substring("bytes=".length()).split("-");
                    int from = Integer.parseInt(p[0]), to = Integer.parseInt(p[1]);
                    x.sendResponseHeaders(206, to - from + 1);
                    OutputStream out = x.getResponseBody();
                    // Sends 4096-byte chunks with 5 ms pauses so a download lasts long enough to
                    // pause; for 0-9999 the chunks are 4096, 4096 and 1808 bytes.
                    for (int i = from; i <= to; i += 4096) {
                        out.write(body, i, Math.min(4096, to + 1 - i));
                        out.flush();
                        Thread.sleep(5);
                    }
                }
            } catch (IOException | InterruptedException ignored) {
                // the client stopped reading (pause)
            }
            // Reached also after a pausing client broke off the write, so every exchange is
            // closed.
            x.close();
        });
        server.start();
        // Created but not started: intents reach it only through pump.
        service = Robolectric.buildService(DownloadService.class).create().get();
        // Taken after the reset, so it is a new manager bound to this test's state.
        manager = DownloadManagerDown.getInstance(app);
    }

    @After
    public void tearDown() {
        // Releasing the gate lets held handler threads return before the server stops with no
        // delay.
        gate.countDown();
        server.stop(0);
        DownloadConfig.getInstance().setActionInterval(1000);
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type stands for no active network at all.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private DownloadEntry game(String id) {
        DownloadEntry entry = new DownloadEntry();
        entry.id = id;
        entry.name = "game" + id;
        // Each id gets its own path; the server serves the same body for every path.
        entry.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game" + id + ".apk";
        return entry;
    }

    /** Runs a user action and hands the intents it started to the service. */
    private void act(Runnable action) {
        // Pumping first runs pending main-thread work and delivers older intents, so the intents
        // handled afterwards come from this action.
        pump();
        action.run();
        pump();
    }

    private void pump() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        // startId is always 1; the loop runs until the application has no started-service intent
        // left.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.onStartCommand(intent, 0, 1);
        }
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // A 20 s deadline; each 5 ms poll also pumps, because intents started from callbacks stay
        // queued on the application until delivered.
        long end = System.nanoTime() + 20_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) fail("timed out");
            Thread.sleep(5);
            pump();
        }
    }

    private DownloadStatus status(String id) {
        // null once the manager no longer knows the id, as after a delete.
        DownloadEntry entry = manager.getEntry(id);
        return entry == null ? null : entry.status;
    }

    @Test
    public void atMostThreeRunTheRestWait() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // All four start while the gate is closed, so none can finish and free a slot before the
        // statuses are read.
        for (String id : new String[]{"1", "2", "3", "4"}) {
            DownloadEntry entry = game(id);
            act(() -> manager.startDownload(entry));
        }
        assertEquals(DownloadStatus.下载中, status("1"));
        assertEquals(DownloadStatus.下载中, status("2"));
        assertEquals(DownloadStatus.下载中, status("3"));
        assertEquals(DownloadStatus.等待, status("4"));

        gate.countDown();
        // Once released, the waiting fourth must be started when a slot frees, and every entry
        // ends as 完成.
        waitFor(() -> manager.getAllEntries().stream().allMatch(e -> e.status == DownloadStatus.完成));
        assertEquals(4, manager.getAllEntries().size());
        // The fourth file matches byte for byte, so the queued download ran in full.
        assertArrayEquals(body, Files.readAllBytes(new File(folder.getRoot(), "game4").toPath()));
    }

    @Test
    public void downloadsPausesAndResumesWithRange() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // The gate is opened before starting, so bytes flow at once.
        gate.countDown();
        DownloadEntry entry = game("7");
        act(() -> manager.startDownload(entry));
        // Progress reaches 100 at the end, so 20 means about a fifth is saved, roughly 122880 of
        // 614400 bytes, which leaves enough to pause mid-file.
        waitFor(() -> status("7") == DownloadStatus.下载中 && manager.getEntry("7").progress >= 20);

        act(() -> manager.pauseDownload(manager.getEntry("7")));
        waitFor(() -> status("7") == DownloadStatus.暂停);
        // currentLength counts the bytes saved when the pause took hold; it must lie strictly
        // between 0 and the full size.
        int done = manager.getEntry("7").currentLength;
        assertTrue(done > 0 && done < body.length);
        // Only the Range headers of the resumed requests are summed below.
        ranges.clear();

        act(() -> manager.resumeDownload(manager.getEntry("7")));
        waitFor(() -> status("7") == DownloadStatus.完成);
        assertEquals(100, manager.getEntry("7").progress);
        assertArrayEquals(body, Files.readAllBytes(new File(folder.getRoot(), "game7").toPath()));
        // the resumed requests ask only for the bytes still missing
        int asked = 0;
        // Each range counts to − from + 1 bytes; if 200000 bytes were saved, the ranges must add
        // up to 414400.
        for (String range : ranges) {
            String[] p = range.substring("bytes=".length()).split("-");
            asked += Integer.parseInt(p[1]) - Integer.parseInt(p[0]) + 1;
        }
        assertEquals(body.length - done, asked);
    }

    @Test
    public void aSecondStartAddsNoTaskAndADeleteWhileRunningRemovesTheEntry() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        DownloadEntry entry = game("5");
        act(() -> manager.startDownload(entry));
        // A second start of the same entry, before any byte has arrived.
        act(() -> manager.startDownload(entry));
        // Paused while the gate still holds every request, so nothing has been written yet.
        act(() -> manager.pauseDownload(manager.getEntry("5")));
        gate.countDown();
        waitFor(() -> status("5") == DownloadStatus.暂停);
        // An extra half second and a pump: a second task left running would move the status back
        // to 下载中.
        Thread.sleep(500);
        pump();
        assertEquals("no second task goes on downloading", DownloadStatus.暂停, status("5"));

        act(() -> manager.resumeDownload(manager.getEntry("5")));
        waitFor(() -> status("5") == DownloadStatus.下载中);
        // Deleted while bytes are flowing.
        act(() -> manager.deleteDownload(manager.getEntry("5")));
        waitFor(() -> status("5") == null);
        Thread.sleep(200);
        pump();
        assertEquals(null, manager.getEntry("5"));
        // The test expects queryAll to give null, not an empty list, once the only entry is
        // deleted.
        assertNull("no record of it is kept", DBController.getInstance(app).queryAll());
    }

    @Test
    public void overMobileDataTheQuestionShowsOnTheScreenInFront() {
        network(ConnectivityManager.TYPE_MOBILE);
        // The Activity set up last is the one in front when the download starts.
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        act(() -> manager.startDownload(game("8")));
        // The dialog's context may be wrapped; the loop below unwraps ContextWrappers until it
        // reaches an Activity, which must be the front one and not the application.
        Context owner = ShadowAlertDialog.getLatestAlertDialog().getContext();
        while (!(owner instanceof Activity) && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
        assertSame(front, owner);
    }

    @Test
    public void withoutNetworkOnlyToasts() {
        network(-1);
        // Type -1 makes the active network null.
        act(() -> manager.startDownload(game("9")));
        assertEquals("没有网络", ShadowToast.getTextOfLatestToast());
        // With no network, no entry is created.
        assertEquals(null, manager.getEntry("9"));
    }
}
