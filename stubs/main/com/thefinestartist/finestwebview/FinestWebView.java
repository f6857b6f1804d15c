/*
 * Replacement of FinestWebView's Builder (FinestWebView, not served): the context (transient, not
 * sent in the intent), the broadcast listeners, the key, the URL, the HTML data and the open
 * enter/exit animations (0 = none). The whole builder is sent as the "builder" extra to
 * FinestWebViewActivity.
 */
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;

import com.thefinestartist.Base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FinestWebView {

    public static class Builder implements Serializable {
        public transient Context context;
        public List<Object> listeners = new ArrayList<>();
        public Integer key;
        public String url;
        public String data;
        public Integer animationOpenEnter = 0;
        public Integer animationOpenExit = 0;

        public Builder(Activity activity) {
            this.context = activity;
            Base.initialize(activity);
        }
    }
}
