/*
 * Translate animation that freezes in place while paused is true. It pushes its start time forward
 * on each frame, so the elapsed time stays fixed.
 */
package app.syrelin;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

public class PausableTranslateAnimation extends TranslateAnimation {
    public long pauseOffset = 0;
    public boolean paused = false;

    public PausableTranslateAnimation(int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue) {
        super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation) {
        // The offset is captured once, on the first paused frame. With start 1000 ms and a frame
        // at 1600 ms, the offset is 600; frames at 1700 and 1800 then set start to 1100 and 1200,
        // so elapsed time stays 600.
        if (paused && pauseOffset == 0) {
            pauseOffset = currentTime - getStartTime();
        }
        if (paused) {
            // keep the animation from advancing
            setStartTime(currentTime - pauseOffset);
        }
        return super.getTransformation(currentTime, outTransformation);
    }
}
