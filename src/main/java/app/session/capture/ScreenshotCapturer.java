/*
 * Delegates screenshot capture of an activity to ScreenshotTaker and returns its bitmap stream.
 */
package app.session.capture;

import android.app.Activity;
import android.graphics.Bitmap;

import com.instabug.library.instacapture.screenshot.ScreenshotTaker;

import io.reactivex.Observable;

/**
 * A utility to capture screenshots,
 * wraps {@link ScreenshotTaker}
 */
public class ScreenshotCapturer {

    public Observable<Bitmap> captureBitmap(Activity activity, int[] pool) {
        // The activity and pool array are passed through unchanged.
        return ScreenshotTaker.getScreenshotBitmap(activity, pool);
    }
}
