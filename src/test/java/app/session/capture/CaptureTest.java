/*
 * Checks screen capture under Robolectric's native graphics mode, so bitmaps hold real pixels:
 * ScreenshotCapturer renders an activity's decor view into a bitmap of the same size, and
 * PixelCopyListener draws a copied bitmap onto a screenshot canvas at the captured view's position
 * only when the copy succeeded.
 */
package app.session.capture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.Pair;
import android.view.PixelCopy;
import android.view.View;
import android.widget.FrameLayout;

import com.instabug.library.instacapture.screenshot.ScreenshotTaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureTest {

    @Test
    public void capturerDrawsTheActivityWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        content.setBackgroundColor(Color.RED);
        activity.setContentView(content);
        // Lets layout run so the decor view has its final size before the capture.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();

        // An empty int array is passed as the second argument, and blockingFirst waits for the
        // first emitted bitmap.
        Bitmap bitmap = new ScreenshotCapturer().captureBitmap(activity, new int[0]).blockingFirst();
        assertEquals(decor.getWidth(), bitmap.getWidth());
        assertEquals(decor.getHeight(), bitmap.getHeight());
        // The centre pixel is the red background of the content view.
        assertEquals(Color.RED, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void pixelCopyListenerDrawsAtTheViewsPlaceOnlyOnSuccess() {
        Bitmap copied = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        copied.eraseColor(Color.RED);
        Bitmap screenshot = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // The Pair's Canvas draws into screenshot; its second element is null here.
        Pair<Canvas, Object> destination = new Pair<>(new Canvas(screenshot), null);
        View view = new View(RuntimeEnvironment.getApplication());
        // Left 20, top 30, right 30, bottom 40: a 10x10 box, the size of the copied bitmap.
        view.layout(20, 30, 30, 40);
        ScreenshotTaker.ViewCapture owner = new ScreenshotTaker.ViewCapture(view);

        new PixelCopyListener(owner, destination, copied).onPixelCopyFinished(PixelCopy.ERROR_UNKNOWN);
        // On an error result nothing is drawn, so a pixel inside the box stays 0 (transparent).
        assertEquals(0, screenshot.getPixel(25, 35));

        new PixelCopyListener(owner, destination, copied).onPixelCopyFinished(PixelCopy.SUCCESS);
        // On success the copy lands at (20,30): (20,30) and (29,39) are the box's corners, while
        // (19,30) and (30,40), just outside it, stay 0.
        assertEquals(Color.RED, screenshot.getPixel(20, 30));
        assertEquals(Color.RED, screenshot.getPixel(29, 39));
        assertEquals(0, screenshot.getPixel(19, 30));
        assertEquals(0, screenshot.getPixel(30, 40));
    }
}
