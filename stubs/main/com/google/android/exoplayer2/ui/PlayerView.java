// Plain stand-in for ExoPlayer 2.11's PlayerView (ExoPlayer is not served): a FrameLayout inflated from the
// layouts. The stand-in player renders no picture, so there is nothing to attach, draw or control.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    /**
     * Attributes reach FrameLayout only; the real view also reads its own styled attributes.
     */
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setPlayer: the player renders no picture to show here. */
    public void setPlayer(Player player) {
    }

    /** setUseController: there are no controls. */
    public void setUseController(boolean useController) {
    }

    /** hideController: there are no controls to hide. */
    public void c() {
    }
}
