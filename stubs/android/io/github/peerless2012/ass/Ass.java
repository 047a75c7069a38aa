package io.github.peerless2012.ass;

/**
 * Stand-in for libass-android's Ass (libass is native and not served by Maven Central): makes
 * subtitle tracks and renderers.
 */
public class Ass {
    public AssTrack createTrack() {
        return new AssTrack();
    }

    public AssRender createRender() {
        return new AssRender();
    }
}
