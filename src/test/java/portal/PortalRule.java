/*
 * Wraps each test in a running Portal: before() records the four proxy properties, then starts the
 * Portal and lets it set the JVM properties, and after() stops it and restores just those four
 * keys. Between the two, tests use portal(), the SMS and log readers, and until(), which pumps
 * Robolectric's main looper while they wait.
 */
package portal;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * Starts the portal stand-in (stubs/portal) with fresh data on a free loopback port before each test and points
 * the JVM at it: http/https proxy settings, and the trust store that holds its certificate. The app's own URLs
 * then reach it unchanged. Use: {@code @Rule public PortalRule portal = new PortalRule();}
 * <p>
 * After the test the proxy settings are put back; the trust-store settings stay (the same store is reused).
 */
public class PortalRule extends ExternalResource {

    private static final String[] PROXY_KEYS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

    private final Map<String, String> saved = new HashMap<>();
    private Portal portal;

    @Override
    protected void before() throws Throwable {
        for (String k : PROXY_KEYS) {
            // A null is recorded for an unset key so that after() can clear it rather than call
            // setProperty, which throws on a null value.
            saved.put(k, System.getProperty(k));
        }
        portal = new Portal();
        portal.start();
        portal.applyToSystemProperties();
    }

    @Override
    protected void after() {
        portal.stop();
        for (String k : PROXY_KEYS) {
            if (saved.get(k) == null) {
                System.clearProperty(k);
            } else {
                System.setProperty(k, saved.get(k));
            }
        }
    }

    public Portal portal() {
        return portal;
    }

    /** The code of the last SMS the stand-in "sent", or null. */
    public String lastSmsCode() {
        return portal.lastSmsCode();
    }

    /** The code of the last SMS "sent" to this phone, or null. */
    public String smsCode(String phone) {
        return portal.smsCode(phone);
    }

    /** One line per request answered ("POST http://host/?ct=.. [names] -> 200 {name=value, ..}") and per SMS sent. */
    public List<String> log() {
        return portal.log();
    }

    /**
     * Runs the main looper until the condition holds (the answers arrive on other threads and are posted to
     * it); fails after ten seconds.
     */
    public void until(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 20 ms sleep give the ten-second limit: 500 × 20 ms = 10 s, plus the
        // time spent idling.
        for (int i = 0; i < 500; i++) {
            // Idling first runs the callbacks already posted, so the condition sees any answer
            // delivered since the last round.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the screen did not get its answer in time; portal log: " + portal.log());
    }
}
