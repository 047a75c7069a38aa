package is.xyz.mpv;

/**
 * Stand-in for mpv-android's Utils (libmpv is not served by Maven Central): formats seconds as
 * M:SS or H:MM:SS.
 */
public final class Utils {
    private Utils() {
    }

    public static String prettyTime(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(java.util.Locale.ROOT, "%d:%02d:%02d", h, m, s)
                : String.format(java.util.Locale.ROOT, "%d:%02d", m, s);
    }
}
