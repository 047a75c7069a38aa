package org.videolan.libvlc;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for libVLC's Media (native libVLC does not load on a JVM): the address to play and the
 * options set on it.
 */
public class Media {
    private final LibVLC libVLC;
    private final Uri uri;
    private final List<String> options = new ArrayList<>();
    private boolean hwDecoderEnabled = true;

    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    public Media(LibVLC libVLC, String path) {
        this(libVLC, path.contains("://") ? Uri.parse(path) : Uri.fromFile(new java.io.File(path)));
    }

    public Uri getUri() {
        return uri;
    }

    LibVLC getLibVLC() {
        return libVLC;
    }

    public void addOption(String option) {
        options.add(option);
    }

    public List<String> getOptions() {
        return options;
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
        hwDecoderEnabled = enabled;
    }

    public void release() {
    }
}
