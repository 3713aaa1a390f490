/*
 * NATIVE graphics mode makes draw render real pixels into the bitmap. The xhdpi 360x640dp
 * qualifier gives a 720x1280 pixel window, so the picture has that size.
 */
package evtatro.bjkyzh.yxpt;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import portal.PortalRule;

/**
 * The start command (see README), not part of the test run: starts the portal stand-in on loopback, launches
 * MainActivity in Robolectric as the launcher does, lets the first screen load, prints its texts and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule
    public PortalRule portal = new PortalRule();

    @Test
    public void start() throws Exception {
        MainActivity main = Ui.launch(portal);
        // 100 frames of 20ms give 2 seconds of looper time. After each frame the portal gets a
        // turn to answer, so the picture requests complete.
        for (int frame = 0; frame < 100; frame++) { // frames pass as on a device, so the pictures arrive and show
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            portal.until(() -> true);
        }
        for (String text : Ui.texts(main)) System.out.println(text);
        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the whole window fits.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot)); // a first draw starts the pictures' fade-in, which is over when the second draws
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and FileOutputStream fails if target does
        // not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }
}
