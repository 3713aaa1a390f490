/*
 * Binds one row of MydownLoaderListview_Adapter for a single DownloadEntry, sets the entry's
 * status, clicks the row's start/pause button and reads the "key_download_action" extra from the
 * service intent the click starts. Wi-Fi is faked as connected and the action interval is turned
 * off first, so every click goes straight through. The same entry object is reused throughout, and
 * only its status changes between clicks.
 */
package com.norvevex.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.norvevex.downloader.entities.DownloadEntry;
import com.norvevex.downloader.entities.DownloadEntry.DownloadStatus;
import com.norvevex.downloader.notify.DataChanger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.MydownLoaderListview_Adapter;

/** The start/pause button of a row in My Downloads: which service action each status sends. */
@RunWith(RobolectricTestRunner.class)
public class DownloadButtonRulesTest {

    /** Stands in for MyDownLoaderActivity, which the row adapter reports selections to. */
    public static class Host extends Activity implements MydownLoaderListview_Adapter.OnClickListener {
        /**
         * The selected count is not part of these rules, so the callback does nothing.
         */
        @Override
        public void setSelectedNum(int num) {
        }
    }

    @After
    public void tearDown() {
        // DownloadConfig is shared across tests, so the -1 set below is replaced by 1000 after
        // each test.
        DownloadConfig.getInstance().setActionInterval(1000);
    }

    @Test
    public void eachStatusSendsItsAction() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, so starting a download neither toasts about a missing network
        // nor asks about mobile data.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DownloadConfig.getInstance().setActionInterval(-1); // no pause between the test's clicks
        DownloadEntry entry = new DownloadEntry();
        entry.id = "row1";
        entry.name = "row game";
        // The entry is registered in DataChanger under its id before the adapter sees it.
        DataChanger.getInstance(host).putEntry(entry.id, entry);
        // Collections.singletonList is unmodifiable, so the adapter gets a mutable copy.
        MydownLoaderListview_Adapter adapter = new MydownLoaderListview_Adapter(host,
                new ArrayList<>(Collections.singletonList(entry)), new ListView(host));

        // LinkedHashMap keeps the statuses in written order: 下载, 关闭 and 中断 expect action 1, 下载中
        // and 等待 expect 2, and 暂停 expects 3.
        Map<DownloadStatus, Integer> rules = new LinkedHashMap<>();
        rules.put(DownloadStatus.下载, 1);
        rules.put(DownloadStatus.关闭, 1);
        rules.put(DownloadStatus.中断, 1);
        rules.put(DownloadStatus.下载中, 2);
        rules.put(DownloadStatus.等待, 2);
        rules.put(DownloadStatus.暂停, 3);
        for (Map.Entry<DownloadStatus, Integer> rule : rules.entrySet()) {
            entry.status = rule.getKey();
            // The status name is the failure message; both sides are Integer, so a null from click
            // fails the comparison instead of being unboxed.
            assertEquals(rule.getKey().name(), rule.getValue(), (Integer) click(host, adapter));
        }
        // A finished entry's button must start no service at all.
        entry.status = DownloadStatus.完成;
        assertNull(click(host, adapter));
    }

    /** Binds the row, clicks its button and returns the action it sent to the service, if any. */
    private static Integer click(Host host, MydownLoaderListview_Adapter adapter) {
        // The empty loop drains intents left by earlier clicks, so the next read sees only this
        // click's intent.
        while (shadowOf(host.getApplication()).getNextStartedService() != null) {
        }
        // A null convertView makes the adapter build a fresh row bound to the entry's current
        // status.
        View row = adapter.getView(0, null, new FrameLayout(host));
        row.findViewById(R.id.btn_startORstop).performClick();
        Intent sent = shadowOf(host.getApplication()).getNextStartedService();
        // -1 when the intent lacks the extra, which never matches an expected action.
        return sent == null ? null : sent.getIntExtra("key_download_action", -1);
    }
}
