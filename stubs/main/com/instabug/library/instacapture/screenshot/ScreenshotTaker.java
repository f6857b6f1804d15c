// Plain stand-in for the bug-reporting SDK's screenshot helper (the SDK is not served): draws the activity's
// window into a bitmap, with the views whose ids are given left out.
package com.instabug.library.instacapture.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public final class ScreenshotTaker {

    /** A captured view (the name of its field is the SDK's). */
    public static class ViewCapture {
        public final View val$b;

        public ViewCapture(View view) {
            this.val$b = view;
        }
    }

    private ScreenshotTaker() {
    }

    /** Captures when subscribed, on the subscribing thread (the main thread, as views want). */
    public static Observable<Bitmap> getScreenshotBitmap(final Activity activity, final int[] ignoredViewIds) {
        return Observable.fromCallable(() -> {
            View root = activity.getWindow().getDecorView();
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                throw new IllegalStateException("The window has not been laid out");
            }
            List<View> hidden = new ArrayList<>();
            if (ignoredViewIds != null) {
                for (int id : ignoredViewIds) {
                    View view = root.findViewById(id);
                    if (view != null && view.getVisibility() == View.VISIBLE) {
                        view.setVisibility(View.INVISIBLE);
                        hidden.add(view);
                    }
                }
            }
            try {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                return bitmap;
            } finally {
                for (View view : hidden) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
