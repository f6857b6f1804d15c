// Replacement of android-gif-drawable's GifDrawable: the served AAR needs native code the JVM cannot
// load. It is a Drawable over a GifInfoHandle (field g) that reports the GIF's size and one loop's
// duration; it draws nothing, so there is no animation to stop or memory to free.
// The public 4-argument constructor is the one the real GifDrawable(String) delegates to.
package pl.droidsonroids.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class GifDrawable extends Drawable {
    /** The native info handle of the real class. */
    public final GifInfoHandle g;

    /**
     * Only the handle is kept; the real class reuses oldDrawable's bitmap and renders frames on
     * executor.
     */
    public GifDrawable(GifInfoHandle handle, GifDrawable oldDrawable, ScheduledThreadPoolExecutor executor, boolean renderingTriggeredOnDraw) {
        g = handle;
    }

    /** One loop's duration in ms. */
    public int getDuration() {
        return g.getDuration();
    }

    /** shutdown: nothing runs or holds native memory here. */
    public void b() {
    }

    @Override
    public int getIntrinsicWidth() {
        return g.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return g.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
    }

    /**
     * Ignored here; the real class sets its paint's alpha.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
