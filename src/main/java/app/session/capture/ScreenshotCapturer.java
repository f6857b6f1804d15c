package app.session.capture;

import android.app.Activity;
import android.graphics.Bitmap;

import com.instabug.library.instacapture.screenshot.ScreenshotTaker;

import q.b.l_2;

/**
 * A utility to capture screenshots,
 * wraps {@link ScreenshotTaker}
 */
public class ScreenshotCapturer {

    /**
     * pool is passed straight through to ScreenshotTaker.getScreenshotBitmap.
     */
    public l_2<Bitmap> captureBitmap(Activity activity, int[] pool) {
        return ScreenshotTaker.getScreenshotBitmap(activity, pool);
    }
}
