package io.github.peerless2012.ass;

import java.util.List;

/**
 * Stand-in for libass-android's AssFrame (libass is native and not served): the subtitle lines of
 * one moment and the frame size they were laid out for.
 */
public class AssFrame {
    public final List<String> lines;
    public final int width;
    public final int height;

    public AssFrame(List<String> lines, int width, int height) {
        this.lines = lines;
        this.width = width;
        this.height = height;
    }
}
