// Plain stand-in for ExoPlayer 2.11's PlayerView (ExoPlayer is not served): a FrameLayout that holds the
// player it shows. The stand-in player renders no picture, so there is nothing to draw and no controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import n.d.a.b.p0;

public class PlayerView extends FrameLayout {
    private p0 player;
    private boolean useController = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayer(p0 player) {
        this.player = player;
    }

    public p0 getPlayer() {
        return player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public boolean getUseController() {
        return useController;
    }

    /** hideController: there are no controls to hide. */
    public void c() {
    }
}
