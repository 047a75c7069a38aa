package io.github.peerless2012.ass;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for libass-android's AssRender (libass is native and not served): gives the lines of
 * its track that are shown at a time; nothing is rasterised.
 */
public class AssRender {
    private AssTrack track;
    private int width;
    private int height;

    public void setTrack(AssTrack track) {
        this.track = track;
    }

    public void setFrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public AssFrame renderFrame(long timeMs) {
        List<String> lines = new ArrayList<>();
        if (track != null) {
            for (AssTrack.Event event : track.events) {
                if (timeMs >= event.start && timeMs < event.end) lines.add(event.text);
            }
        }
        return new AssFrame(lines, width, height);
    }
}
