/*
 * Helpers the job tests share: launching like the launcher, reading and tapping shown texts,
 * following started screens, finding views and fragments, and driving load-more lists. Text search
 * walks the view tree depth first through collect, skipping views that are not shown, so "first"
 * means first in tree order. launch, next and loadMore end with settle, which gives the main
 * looper and the portal time to answer. portalWith builds a PortalRule on a changed copy of the
 * seed data.
 */
package evtatro.bjkyzh.yxpt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import portal.PortalRule;
import preference.ServerUrls;

/** What the job tests share: start the app as the launcher does, read and tap what is shown, follow started screens. */
public final class Ui {
    private Ui() {
    }

    /** MainActivity as the launcher starts it, after the first answers from the portal stand-in have arrived. */
    public static MainActivity launch(PortalRule portal) throws InterruptedException {
        // The launcher intent makes MainActivity take the same start path as on a device.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        settle(portal);
        return main;
    }

    /** Lets the main looper and the stand-in answer for a while (requests may follow each other). */
    public static void settle(PortalRule portal) throws InterruptedException {
        // For 1.5 seconds of wall time it keeps calling portal.until with a condition that always
        // holds. Answers that trigger further requests are therefore handled too.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            portal.until(() -> true);
        }
    }

    /** The user id saved as login saves it (user "1" of the stand-in's data, unless another is given). */
    public static void loggedIn(String uid) {
        // commit writes synchronously, so the id is stored before the next activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(ServerUrls.USER_ID_KEY, uid).commit();
    }

    /** Every shown text under the activity's window, in order. */
    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The shown view whose text is exactly this one (the first in order), or an AssertionError. */
    public static TextView find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /** Taps the shown text, or the nearest clickable parent of it (a list row). */
    public static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** The screen the app started last, built and shown; fails if none was started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type, PortalRule portal) throws InterruptedException {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A missing intent, or one for another class, fails with what was started.
        // getNextStartedActivity consumes the intent, so each started screen can be followed once.
        if (started == null || !type.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + started);
        }
        // The screen is built from the started intent itself, so its extras arrive as the app sent
        // them.
        T screen = Robolectric.buildActivity(type, started).setup().get();
        settle(portal);
        return screen;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private interface Match {
        boolean test(View v);
    }

    private static void collect(View v, List<String> out, Match match) {
        // isShown also checks the ancestors, so hidden pages and their whole subtrees are skipped.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Empty texts are not listed, but the match is still tested on them.
            if (t.length() > 0) out.add(t.toString());
            // The match's result is ignored; matchers gather their hits into their own list.
            if (match != null) match.test(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, match);
        }
    }

    /** Every shown text under this view (one screen part, e.g. one page of a pager), in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return out;
    }

    /** The first shown view under this view whose text is exactly this one, or an AssertionError. */
    public static TextView find(View root, String text) {
        List<View> hits = new ArrayList<>();
        // hits.add always returns true, so the lambda only records views whose text equals the
        // given one. Tree order makes hits.get(0) the first such view.
        collect(root, new ArrayList<>(), v -> text.contentEquals(((TextView) v).getText()) && hits.add(v));
        if (hits.isEmpty()) throw new AssertionError("no \"" + text + "\" shown in " + texts(root));
        return (TextView) hits.get(0);
    }

    /** Taps the first shown text under this view, or the nearest clickable parent of it (a list row). */
    public static void tap(View root, String text) {
        View v = find(root, text);
        // The walk climbs from the text to a clickable ancestor. Rows of an AdapterView are not
        // clickable themselves, so when the parent is the list, v is the row. The click then goes
        // through performItemClick with that row's position and id.
        while (!v.isClickable() && v.getParent() instanceof View) {
            View parent = (View) v.getParent();
            if (parent instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                return;
            }
            v = parent;
        }
        // If no clickable ancestor or list is met, the click lands on the topmost view reached.
        v.performClick();
    }

    /** The first shown view with this id (views without text: avatars, vote buttons), or an AssertionError. */
    public static View view(Activity a, int id) {
        List<View> hits = new ArrayList<>();
        collectAll(a.getWindow().getDecorView(), id, hits);
        // The message names the id by its resource entry name.
        if (hits.isEmpty()) throw new AssertionError("no shown view " + a.getResources().getResourceEntryName(id));
        return hits.get(0);
    }

    private static void collectAll(View v, int id, List<View> out) {
        if (!v.isShown()) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectAll(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** The fragment of this type anywhere under the activity (pages of pagers included), or null. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return fragment(a.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // Only added fragments are searched for children. The search is depth first, and the
            // first match is returned.
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Drags the first load-more list under this view up at its end (after the last load's pause is
     * over), then lets the stand-in answer.
     */
    public static void loadMore(View root, PortalRule portal) throws InterruptedException {
        // Three seconds of looper time let the pause after the previous load end, or the drag
        // would be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SmartRefreshLayout layout = first(root, SmartRefreshLayout.class);
        RecyclerView list = first(layout, RecyclerView.class);
        // After scrolling to the end, a 300px upward drag from y = 400 to y = 100 pulls the footer
        // and starts the next load.
        list.scrollBy(0, 100000);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100, 0));
        settle(portal);
    }

    /** Scrolls the first list under this view to its end, so its last rows are the ones shown. */
    public static void scrollToEnd(View root) {
        first(root, RecyclerView.class).scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T first(View v, Class<T> type) {
        // Depth first, checking v itself before its children, and null when no view of the type
        // exists.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T hit = first(((ViewGroup) v).getChildAt(i), type);
            if (hit != null) return hit;
        }
        return null;
    }

    /** The portal stand-in on a copy of its seed data, changed first by the given code. */
    public static PortalRule portalWith(Consumer<JsonObject> change) {
        return new PortalRule() {
            @Override
            protected void before() throws Throwable {
                // The seed path comes from the portal.data property, falling back to the stubs
                // file.
                File seed = new File(System.getProperty("portal.data", "stubs/portal/portal-data.json"));
                JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                change.accept(data);
                // The changed copy goes to a temp file that is deleted when the JVM exits.
                File copy = File.createTempFile("portal-data", ".json");
                copy.deleteOnExit();
                Files.write(copy.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
                // The property points at the copy only while super.before runs and is then
                // restored or cleared, so later rules read the original seed.
                String saved = System.getProperty("portal.data");
                System.setProperty("portal.data", copy.getPath());
                try {
                    super.before();
                } finally {
                    if (saved == null) System.clearProperty("portal.data");
                    else System.setProperty("portal.data", saved);
                }
            }
        };
    }

}
