/*
 * Keeps all state in one static map, changed both by callers and by the main-thread Handler, and
 * calls observers on whichever thread sets a value; libmpv calls them from its own event thread.
 */
package is.xyz.mpv;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.TrackGroup;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.MetadataRetriever;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.TrackGroupArray;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for libmpv's MPVLib (is.xyz.mpv; libmpv is native and not served by Maven Central). It
 * keeps mpv's property table: "loadfile" reads the duration and the tracks of the file through
 * media3's MetadataRetriever into "duration" and "track-list/...", sending an http(s) server the
 * "Name: value" lines of "http-header-fields" (comma-separated, as mpv takes them), and a read that
 * fails (a server's refusal among them) ends the file; "time-pos" moves forward with the
 * clock while "pause" is off, "seek", "cycle", "set", "sub-add" (its "cached" flag too) and "stop" act on it, and observers
 * hear about observed properties (in the format each was observed in) and events as with libmpv. Nothing is
 * decoded or drawn.
 */
public final class MPVLib {
    public interface EventObserver {
        void eventProperty(String property);

        void eventProperty(String property, long value);

        void eventProperty(String property, boolean value);

        void eventProperty(String property, String value);

        void eventProperty(String property, double value);

        void event(int eventId);
    }

    public static final class mpvFormat {
        public static final int MPV_FORMAT_NONE = 0;
        public static final int MPV_FORMAT_STRING = 1;
        public static final int MPV_FORMAT_FLAG = 3;
        public static final int MPV_FORMAT_INT64 = 4;
        public static final int MPV_FORMAT_DOUBLE = 5;
    }

    public static final class mpvEvent {
        public static final int MPV_EVENT_START_FILE = 6;
        public static final int MPV_EVENT_END_FILE = 7;
        public static final int MPV_EVENT_FILE_LOADED = 8;
    }

    private static final long TICK_MS = 250;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Map<String, Object> properties = new HashMap<>();
    private static final Map<String, Integer> observed = new HashMap<>();
    private static final List<EventObserver> observers = new ArrayList<>();
    private static Context appContext;
    private static long lastTick;
    private static int loadToken;

    private static final Runnable tick = new Runnable() {
        @Override
        public void run() {
            double duration = asDouble(properties.get("duration"), 0.0);
            // Until the file's duration is read there is no end to keep the clock inside of.
            if (isPaused() || !properties.containsKey("path") || duration <= 0) return;
            long now = SystemClock.uptimeMillis();
            double speed = asDouble(properties.get("speed"), 1.0);
            double pos = asDouble(properties.get("time-pos"), 0.0) + (now - lastTick) * speed / 1000.0;
            lastTick = now;
            if (pos >= duration) {
                set("time-pos", duration);
                properties.remove("path");
                set("eof-reached", true);
                event(mpvEvent.MPV_EVENT_END_FILE);
                return;
            }
            set("time-pos", pos);
            handler.postDelayed(this, TICK_MS);
        }
    };

    private MPVLib() {
    }

    public static void create(Context context) {
        appContext = context.getApplicationContext();
        properties.clear();
        properties.put("pause", false);
        properties.put("speed", 1.0);
        properties.put("hwdec", "no");
        // Options that mpv always holds, at mpv's defaults.
        properties.put("sub-pos", 100.0);
        properties.put("sub-scale", 1.0);
        properties.put("sub-delay", 0.0);
        properties.put("video-zoom", 0.0);
    }

    /**
     * Does nothing here, whereas libmpv's init starts the player core.
     */
    public static void init() {
    }

    public static void destroy() {
        handler.removeCallbacks(tick);
        loadToken++;
        observers.clear();
        observed.clear();
        properties.clear();
    }

    public static void addObserver(EventObserver observer) {
        synchronized (observers) {
            observers.add(observer);
        }
    }

    public static void removeObserver(EventObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /**
     * Only records the format: libmpv also reports the current value once when a property is first
     * observed, which never happens here, so observers hear nothing until the next set.
     */
    public static void observeProperty(String property, int format) {
        observed.put(property, format);
    }

    public static void setOptionString(String name, String value) {
        properties.put(name, value);
    }

    public static void command(String[] cmd) {
        if (cmd.length == 0) return;
        switch (cmd[0]) {
            case "loadfile":
                load(cmd[1]);
                break;
            case "stop":
                handler.removeCallbacks(tick);
                loadToken++;
                properties.remove("path");
                event(mpvEvent.MPV_EVENT_END_FILE);
                break;
            case "seek":
                double target = Double.parseDouble(cmd[1]);
                // Any flag starting with absolute means seconds, so absolute-percent seeks to that
                // many seconds, not to a percentage of the file as in mpv.
                boolean absolute = cmd.length > 2 && cmd[2].startsWith("absolute");
                seekTo(absolute ? target : asDouble(properties.get("time-pos"), 0.0) + target);
                break;
            case "cycle":
                // Only pause and hwdec cycle here; cycling any other property does nothing, where
                // mpv steps through that property's values.
                if ("pause".equals(cmd[1])) setPaused(!isPaused());
                else if ("hwdec".equals(cmd[1])) set("hwdec", "no".equals(getPropertyString("hwdec")) ? "mediacodec" : "no");
                break;
            case "set":
                setPropertyString(cmd[1], cmd[2]);
                break;
            case "sub-add":
                addSubtitle(cmd[1], cmd.length > 2 ? cmd[2] : "select");
                break;
            // Any other command is dropped silently, where libmpv would run it or report an error.
            default:
                break;
        }
    }

    private static void load(String url) {
        handler.removeCallbacks(tick);
        final int token = ++loadToken;
        properties.put("path", url);
        properties.put("time-pos", asDouble(properties.get("start"), 0.0));
        properties.remove("duration");
        properties.put("eof-reached", false);
        properties.put("track-list/count", 0);
        event(mpvEvent.MPV_EVENT_START_FILE);
        final Uri uri = Uri.parse(url);
        Map<String, String> headers = new HashMap<>();
        for (String field : String.valueOf(properties.getOrDefault("http-header-fields", "")).split(",")) {
            int colon = field.indexOf(':');
            if (colon > 0) headers.put(field.substring(0, colon).trim(), field.substring(colon + 1).trim());
        }
        final DefaultMediaSourceFactory sources = new DefaultMediaSourceFactory(new DefaultDataSource.Factory(appContext,
                new DefaultHttpDataSource.Factory().setDefaultRequestProperties(headers)));
        new Thread(() -> {
            TrackGroupArray groups;
            long durationUs;
            try (MetadataRetriever retriever = new MetadataRetriever.Builder(appContext, MediaItem.fromUri(uri))
                    .setMediaSourceFactory(sources).build()) {
                groups = retriever.retrieveTrackGroups().get();
                durationUs = retriever.retrieveDurationUs().get();
            } catch (Exception e) {
                handler.post(() -> {
                    if (token != loadToken) return;
                    properties.remove("path");
                    event(mpvEvent.MPV_EVENT_END_FILE);
                });
                return;
            }
            handler.post(() -> {
                if (token == loadToken) loaded(groups, durationUs);
            });
        }, "mpv-stand-in-load").start();
    }

    private static void loaded(TrackGroupArray groups, long durationUs) {
        int count = 0;
        int audio = 0;
        int sub = 0;
        int video = 0;
        for (int g = 0; g < groups.length; g++) {
            TrackGroup group = groups.get(g);
            for (int i = 0; i < group.length; i++) {
                Format format = group.getFormat(i);
                String type = MimeTypes.isAudio(format.sampleMimeType) ? "audio"
                        : MimeTypes.isText(format.sampleMimeType) ? "sub"
                        : MimeTypes.isVideo(format.sampleMimeType) ? "video" : null;
                if (type == null) continue;
                int id = "audio".equals(type) ? ++audio : "sub".equals(type) ? ++sub : ++video;
                putTrack(count++, type, id, format.label, format.language);
                if ("video".equals(type)) {
                    properties.put("width", format.width);
                    properties.put("height", format.height);
                }
            }
        }
        properties.put("track-list/count", count);
        properties.put("aid", audio > 0 ? 1 : null);
        // No subtitle is selected on load, where mpv picks one by its language and default-flag
        // rules.
        properties.put("sid", null);
        properties.put("vid", video > 0 ? 1 : null);
        // Chapters are never read, so every file reports none here.
        properties.put("chapter-list/count", 0);
        double duration = durationUs > 0 ? durationUs / 1_000_000.0 : 0.0;
        set("duration", duration);
        event(mpvEvent.MPV_EVENT_FILE_LOADED);
        double pos = asDouble(properties.get("time-pos"), 0.0);
        set("time-pos", duration > 0 ? Math.min(pos, duration) : pos);
        lastTick = SystemClock.uptimeMillis();
        handler.postDelayed(tick, TICK_MS);
    }

    private static void putTrack(int index, String type, int id, String title, String lang) {
        String prefix = "track-list/" + index + "/";
        properties.put(prefix + "type", type);
        properties.put(prefix + "id", id);
        properties.put(prefix + "title", title);
        properties.put(prefix + "lang", lang);
        properties.remove(prefix + "external-filename"); // the row may hold a subtitle added to the file before
    }

    /** With "cached", a subtitle of the same file added before is selected again rather than added twice. */
    private static void addSubtitle(String path, String flag) {
        int count = asInt(properties.get("track-list/count"), 0);
        int sub = 0;
        for (int i = 0; i < count; i++) {
            if ("sub".equals(properties.get("track-list/" + i + "/type"))) sub++;
            if ("cached".equals(flag) && path.equals(properties.get("track-list/" + i + "/external-filename"))) {
                set("sid", properties.get("track-list/" + i + "/id"));
                return;
            }
        }
        putTrack(count, "sub", sub + 1, Uri.parse(path).getLastPathSegment(), null);
        properties.put("track-list/" + count + "/external-filename", path);
        properties.put("track-list/count", count + 1);
        set("sid", sub + 1);
        set("track-list", "");
    }

    private static void seekTo(double position) {
        double duration = asDouble(properties.get("duration"), 0.0);
        double pos = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        lastTick = SystemClock.uptimeMillis();
        set("time-pos", pos);
    }

    private static boolean isPaused() {
        return Boolean.TRUE.equals(properties.get("pause"));
    }

    private static void setPaused(boolean paused) {
        if (!paused) lastTick = SystemClock.uptimeMillis();
        set("pause", paused);
        handler.removeCallbacks(tick);
        if (!paused) handler.postDelayed(tick, TICK_MS);
    }

    private static void set(String name, Object value) {
        properties.put(name, value);
        Integer format = observed.get(name);
        if (format == null) return;
        List<EventObserver> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (EventObserver o : copy) {
            // The overload follows the value's Java type, apart from MPV_FORMAT_NONE, not the
            // observed format that libmpv converts to: an Integer observed as a double arrives
            // through the long overload.
            if (format == mpvFormat.MPV_FORMAT_NONE) o.eventProperty(name);
            else if (value instanceof Boolean) o.eventProperty(name, (Boolean) value);
            else if (value instanceof Integer || value instanceof Long) o.eventProperty(name, ((Number) value).longValue());
            else if (value instanceof Double) o.eventProperty(name, (Double) value);
            else if (value instanceof String) o.eventProperty(name, (String) value);
            else o.eventProperty(name);
        }
    }

    private static void event(int id) {
        List<EventObserver> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (EventObserver o : copy) o.event(id);
    }

    private static double asDouble(Object value, double fallback) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }

    private static int asInt(Object value, int fallback) {
        return (int) asDouble(value, fallback);
    }

    /** As with libmpv, a value that is no number (sid "no") is not read as one. */
    public static Integer getPropertyInt(String property) {
        double v = asDouble(properties.get(property), Double.NaN);
        return Double.isNaN(v) ? null : (int) v;
    }

    public static Double getPropertyDouble(String property) {
        Object v = properties.get(property);
        return v instanceof Number || v instanceof String ? asDouble(v, 0) : null;
    }

    public static Boolean getPropertyBoolean(String property) {
        Object v = properties.get(property);
        return v instanceof Boolean ? (Boolean) v : null;
    }

    public static String getPropertyString(String property) {
        // Gives the hwdec setting, not the decoder in use as libmpv reports it, so it can read
        // mediacodec though nothing is decoded.
        if ("hwdec-current".equals(property)) return String.valueOf(properties.get("hwdec"));
        Object v = properties.get(property);
        return v == null ? null : String.valueOf(v);
    }

    public static void setPropertyInt(String property, Integer value) {
        set(property, value);
    }

    public static void setPropertyDouble(String property, Double value) {
        if ("time-pos".equals(property)) seekTo(value);
        else set(property, value);
    }

    public static void setPropertyBoolean(String property, Boolean value) {
        if ("pause".equals(property)) setPaused(value);
        else set(property, value);
    }

    public static void setPropertyString(String property, String value) {
        if ("pause".equals(property)) setPaused("yes".equals(value) || "true".equals(value));
        else if ("time-pos".equals(property)) seekTo(asDouble(value, 0));
        else set(property, value);
    }
}
