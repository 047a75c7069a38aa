package org.videolan.libvlc;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for libVLC's LibVLC (org.videolan.android:libvlc-all is served, but its native libraries
 * load only on Android devices, not on a JVM). It holds the application context and the options
 * the app passes.
 */
public class LibVLC {
    private final Context appContext;
    private final List<String> options;

    public LibVLC(Context context, List<String> options) {
        this.appContext = context.getApplicationContext();
        this.options = options == null ? new ArrayList<>() : new ArrayList<>(options);
    }

    public Context getAppContext() {
        return appContext;
    }

    public List<String> getOptions() {
        return options;
    }

    public void release() {
    }
}
