// Replacement of android-gif-drawable's GifDrawable (shrunk name w.a.a.c): the served AAR needs native
// code the JVM cannot load. It is a Drawable over a GifInfoHandle (field g) that reports the GIF's
// size and one loop's duration; it draws nothing. The public 4-argument constructor is the one the
// real GifDrawable(String) delegates to; as there, a given old drawable is shut down.
package w.a.a;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import pl.droidsonroids.gif.GifInfoHandle;

public class c extends Drawable {
    /** The native info handle of the real class. */
    public final GifInfoHandle g;
    private volatile boolean running = true;
    private int alpha = 255;

    public c(GifInfoHandle handle, c oldDrawable, ScheduledThreadPoolExecutor executor, boolean renderingTriggeredOnDraw) {
        g = handle;
        if (oldDrawable != null) {
            oldDrawable.b();
        }
    }

    /** One loop's duration in ms. */
    public int getDuration() {
        return g.getDuration();
    }

    /** shutdown: stops the animation and frees the handle. */
    public void b() {
        running = false;
        g.recycle();
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isRecycled() {
        return g.isRecycled();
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

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
