package org.videolan.libvlc.interfaces;

/**
 * Stand-in for libVLC's IMedia (native libVLC does not load on a JVM): the slave types and the
 * video track description the app reads.
 */
public interface IMedia {
    class Slave {
        public static class Type {
            public static final int Subtitle = 0;
            public static final int Audio = 1;
        }
    }

    class VideoTrack {
        public final int width;
        public final int height;
        public final int frameRateNum;
        public final int frameRateDen;

        public VideoTrack(int width, int height, int frameRateNum, int frameRateDen) {
            this.width = width;
            this.height = height;
            this.frameRateNum = frameRateNum;
            this.frameRateDen = frameRateDen;
        }
    }
}
