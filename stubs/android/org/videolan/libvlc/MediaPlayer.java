/*
 * Events come only from this class itself, not from playback. A clock adds elapsed uptime times
 * the rate every 250 ms while playing, and a background probe reports the tracks and length. A
 * later setMedia or release discards that probe's result. libVLC instead reports what its own
 * playback reaches.
 */
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.C;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.MetadataRetriever;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import jcifs.CIFSContext;
import jcifs.config.PropertyConfiguration;
import jcifs.context.BaseContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbRandomAccessFile;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * Stand-in for libVLC's MediaPlayer (org.videolan.android:libvlc-all is served, but its native
 * libraries load only on Android devices). It reads the duration and the audio, subtitle and video
 * tracks of the media it is given (through media3's MetadataRetriever; smb:// addresses, with the
 * login in their user part, are read through jcifs-ng; an http(s) address's user part logs in as
 * libVLC's http access does), keeps play state,
 * position, rate and the selected tracks, moves the position forward with the clock while playing
 * and reports it all through Events, as libVLC does. Nothing is decoded or drawn.
 */
public class MediaPlayer {
    public enum ScaleType {
        SURFACE_BEST_FIT, SURFACE_FIT_SCREEN, SURFACE_FILL, SURFACE_16_9, SURFACE_4_3, SURFACE_ORIGINAL
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        public TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class Event {
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;
        public static final int PositionChanged = 0x10c;
        public static final int LengthChanged = 0x111;
        public static final int ESAdded = 0x114;

        public final int type;
        private final long longValue;
        private final float floatValue;

        Event(int type, long longValue, float floatValue) {
            this.type = type;
            this.longValue = longValue;
            this.floatValue = floatValue;
        }

        public long getTimeChanged() {
            return longValue;
        }

        public long getLengthChanged() {
            return longValue;
        }

        public float getPositionChanged() {
            return floatValue;
        }

        public float getBuffering() {
            return floatValue;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    private static final long TICK_MS = 250;

    private final LibVLC libVLC;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Media media;
    private EventListener listener;
    private boolean playing;
    private long time;
    private long length;
    private long lastTick;
    private float rate = 1f;
    private ScaleType videoScale = ScaleType.SURFACE_BEST_FIT;
    private final List<TrackDescription> audioTracks = new ArrayList<>();
    private final List<TrackDescription> spuTracks = new ArrayList<>();
    private int audioTrack = -1;
    private int spuTrack = -1;
    private IMedia.VideoTrack videoTrack;
    private int probe;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Until the media's length is read there is no end to keep the clock inside of.
            if (!playing || length <= 0) return;
            long now = SystemClock.uptimeMillis();
            time += (long) ((now - lastTick) * rate);
            lastTick = now;
            if (length > 0 && time >= length) {
                time = length;
                playing = false;
                emit(Event.TimeChanged, time, 1f);
                emit(Event.EndReached, 0, 0f);
                return;
            }
            emit(Event.TimeChanged, time, 0f);
            emit(Event.PositionChanged, 0, getPosition());
            handler.postDelayed(this, TICK_MS);
        }
    };

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing in this stub, and detachViews below is empty likewise, while libVLC attaches
     * its video output to the layout here.
     */
    public void attachViews(VLCVideoLayout layout, Object displayManager, boolean subtitles, boolean textureView) {
    }

    public void detachViews() {
    }

    public void setMedia(Media media) {
        stop();
        this.media = media;
        time = 0;
        length = 0;
        audioTracks.clear();
        spuTracks.clear();
        audioTrack = -1;
        spuTrack = -1;
        videoTrack = null;
        if (media != null) probe(media.getUri());
    }

    public Media getMedia() {
        return media;
    }

    private void probe(Uri uri) {
        final int token = ++probe;
        new Thread(() -> {
            long durationUs;
            TrackGroupArray groups;
            try (MetadataRetriever retriever =
                         retriever(MediaItem.fromUri(uri), uri)) {
                groups = retriever.retrieveTrackGroups().get();
                durationUs = retriever.retrieveDurationUs().get();
            } catch (Exception e) {
                handler.post(() -> { if (token == probe) { playing = false; emit(Event.EncounteredError, 0, 0f); } });
                return;
            }
            handler.post(() -> { if (token == probe) loaded(groups, durationUs); });
        }, "vlc-stand-in-probe").start();
    }

    private MetadataRetriever retriever(MediaItem item, Uri uri) {
        MetadataRetriever.Builder builder = new MetadataRetriever.Builder(libVLC.getAppContext(), item);
        if ("smb".equals(uri.getScheme())) builder.setMediaSourceFactory(new ProgressiveMediaSource.Factory(SmbSource::new));
        // An http(s) address's user part is the login, sent as Basic authorization.
        else if (uri.getUserInfo() != null) builder.setMediaSourceFactory(new ProgressiveMediaSource.Factory(
                new DefaultHttpDataSource.Factory().setDefaultRequestProperties(Collections.singletonMap("Authorization",
                        "Basic " + Base64.encodeToString(uri.getUserInfo().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)))));
        return builder.build();
    }

    /** Reads an smb:// address from the requested position, logged in as its user part says. */
    private static class SmbSource extends BaseDataSource {
        private static CIFSContext context;
        private Uri uri;
        private SmbRandomAccessFile file;
        private long remaining;

        SmbSource() {
            super(true);
        }

        @Override
        public long open(DataSpec spec) throws IOException {
            uri = spec.uri;
            String[] login = uri.getUserInfo() == null ? new String[] {"", ""} : uri.getUserInfo().split(":", 2);
            synchronized (SmbSource.class) {
                if (context == null) {
                    Properties properties = new Properties();
                    properties.setProperty("jcifs.smb.client.enableSMB2", "true");
                    properties.setProperty("jcifs.smb.client.dfs.disabled", "true");
                    context = new BaseContext(new PropertyConfiguration(properties));
                }
            }
            String address = "smb://" + uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "") + uri.getPath();
            file = new SmbRandomAccessFile(new SmbFile(address,
                    context.withCredentials(new NtlmPasswordAuthenticator(login[0], login.length > 1 ? login[1] : ""))), "r");
            file.seek(spec.position);
            remaining = spec.length != C.LENGTH_UNSET ? spec.length : file.length() - spec.position;
            return remaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (remaining == 0) return C.RESULT_END_OF_INPUT;
            int read = file.read(buffer, offset, (int) Math.min(length, remaining));
            if (read < 0) return C.RESULT_END_OF_INPUT;
            remaining -= read;
            return read;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            if (file != null) file.close();
            file = null;
        }
    }

    private void loaded(TrackGroupArray groups, long durationUs) {
        length = durationUs > 0 ? durationUs / 1000 : 0;
        if (length > 0 && time > length) time = length;
        // A subtitle or audio file added before the media was read has put the "Disable" row in already.
        if (audioTracks.isEmpty()) audioTracks.add(new TrackDescription(-1, "Disable"));
        if (spuTracks.isEmpty()) spuTracks.add(new TrackDescription(-1, "Disable"));
        // Ids here count formats from zero across all groups in probe order, while libVLC takes
        // track ids from the media's elementary streams.
        int id = 0;
        for (int g = 0; g < groups.length; g++) {
            TrackGroup group = groups.get(g);
            for (int i = 0; i < group.length; i++) {
                Format format = group.getFormat(i);
                String mime = format.sampleMimeType;
                String name = format.label != null ? format.label
                        : format.language != null ? format.language : "Track " + (id + 1);
                if (MimeTypes.isAudio(mime)) {
                    audioTracks.add(new TrackDescription(id, name));
                    if (audioTrack == -1) audioTrack = id;
                } else if (MimeTypes.isText(mime)) {
                    spuTracks.add(new TrackDescription(id, name));
                } else if (MimeTypes.isVideo(mime) && videoTrack == null) {
                    float fps = format.frameRate > 0 ? format.frameRate : 0f;
                    videoTrack = new IMedia.VideoTrack(format.width, format.height, Math.round(fps * 1000), fps > 0 ? 1000 : 0);
                }
                id++;
            }
        }
        emit(Event.LengthChanged, length, 0f);
        emit(Event.ESAdded, 0, 0f);
        if (playing) {
            emit(Event.Playing, 0, 0f);
            lastTick = SystemClock.uptimeMillis();
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void emit(int type, long longValue, float floatValue) {
        if (listener != null) listener.onEvent(new Event(type, longValue, floatValue));
    }

    /**
     * No Buffering events are sent in this stub, unlike libVLC. Playing comes at once when tracks
     * or a length are known; otherwise Opening comes now and Playing comes when the probe ends.
     */
    public void play() {
        if (media == null) return;
        if (length > 0 && time >= length) time = 0;
        playing = true;
        lastTick = SystemClock.uptimeMillis();
        if (!audioTracks.isEmpty() || length > 0) {
            emit(Event.Playing, 0, 0f);
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, TICK_MS);
        } else {
            emit(Event.Opening, 0, 0f);
        }
    }

    public void pause() {
        if (!playing) return;
        tick.run();
        playing = false;
        handler.removeCallbacks(tick);
        emit(Event.Paused, 0, 0f);
    }

    public void stop() {
        boolean was = playing || media != null;
        playing = false;
        handler.removeCallbacks(tick);
        if (was) emit(Event.Stopped, 0, 0f);
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = Math.max(0, length > 0 ? Math.min(time, length) : time);
        lastTick = SystemClock.uptimeMillis();
        emit(Event.TimeChanged, this.time, 0f);
    }

    public long getLength() {
        return length;
    }

    public float getPosition() {
        return length > 0 ? time / (float) length : 0f;
    }

    public void setPosition(float position) {
        setTime((long) (position * length));
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public TrackDescription[] getAudioTracks() {
        return audioTracks.isEmpty() ? null : audioTracks.toArray(new TrackDescription[0]);
    }

    public int getAudioTrack() {
        return audioTrack;
    }

    public boolean setAudioTrack(int id) {
        for (TrackDescription t : audioTracks) {
            if (t.id == id) {
                audioTrack = id;
                return true;
            }
        }
        return false;
    }

    public TrackDescription[] getSpuTracks() {
        return spuTracks.isEmpty() ? null : spuTracks.toArray(new TrackDescription[0]);
    }

    public int getSpuTrack() {
        return spuTrack;
    }

    public boolean setSpuTrack(int id) {
        for (TrackDescription t : spuTracks) {
            if (t.id == id) {
                spuTrack = id;
                return true;
            }
        }
        return false;
    }

    /** Adds a subtitle (type 0) or audio (type 1) file as a new track, selected when asked. */
    public boolean addSlave(int type, String uri, boolean select) {
        // The track is listed at once with no ESAdded, and true comes back even for a file that
        // cannot be opened, while libVLC lists the track once it opens the file and reports it
        // with ESAdded.
        List<TrackDescription> tracks = type == IMedia.Slave.Type.Audio ? audioTracks : spuTracks;
        if (tracks.isEmpty()) tracks.add(new TrackDescription(-1, "Disable"));
        int id = 1000 + tracks.size();
        String name = Uri.parse(uri).getLastPathSegment();
        tracks.add(new TrackDescription(id, name == null ? uri : name));
        if (select) {
            if (type == IMedia.Slave.Type.Audio) audioTrack = id; else spuTrack = id;
        }
        return true;
    }

    public boolean addSlave(int type, Uri uri, boolean select) {
        return addSlave(type, uri.toString(), select);
    }

    public ScaleType getVideoScale() {
        return videoScale;
    }

    /**
     * Only stored here, while libVLC rescales the video surface.
     */
    public void setVideoScale(ScaleType type) {
        videoScale = type;
    }

    public IMedia.VideoTrack getCurrentVideoTrack() {
        return videoTrack;
    }

    /**
     * Does nothing here, while libVLC uses it to move through DVD menus.
     */
    public void navigate(int navigate) {
    }

    public void release() {
        stop();
        probe++;
        listener = null;
        media = null;
    }
}
