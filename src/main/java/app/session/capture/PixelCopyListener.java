/*
 * Finishes one PixelCopy capture by painting the copied bitmap onto a shared destination canvas at
 * the captured view's left and top offsets.
 */
package app.session.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Pair;
import android.view.PixelCopy;

import com.instabug.library.instacapture.screenshot.ScreenshotTaker;

/**
 * A PixelCopy Listener that draws the copied bitmap onto the destination canvas
 * at the position of the captured view.
 */
public class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {

    public final ScreenshotTaker.ViewCapture owner;
    /**
     * A raw Pair whose first element must be a Canvas; its second element is not read here.
     */
    public final Pair destination;
    /**
     * Filled by PixelCopy before this listener is called, and drawn as-is with no scaling.
     */
    public final Bitmap sourceBitmap;

    public PixelCopyListener(ScreenshotTaker.ViewCapture owner, Pair destination, Bitmap sourceBitmap) {
        this.owner = owner;
        this.destination = destination;
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        // Any result other than SUCCESS draws nothing and reports nothing, so that view's area
        // stays as it was on the canvas.
        if (copyResult == PixelCopy.SUCCESS) {
            // Anti-aliasing, bitmap filtering and dithering smooth edges and colour banding where
            // the copy is composited.
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            ((Canvas) destination.first).drawBitmap(sourceBitmap, owner.val$b.getLeft(), owner.val$b.getTop(), paint);
        }
    }
}
