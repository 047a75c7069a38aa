package com.pelnolor.afusekt.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.pelnolor.afusektv.R;
import is.xyz.mpv.MPVLib;

/**
 * The mpv player's view: starts libmpv for this activity, plays a file, and reads and sets the
 * playback properties (position, pause, tracks, chapters, subtitle delay, hardware decoding)
 * through MPVLib.
 */
public class MPVView extends SurfaceView {

    public static final class Track {
        private final int mpvId;
        private final String name;

        public Track(int mpvId, String name) {
            this.mpvId = mpvId;
            this.name = name;
        }

        public int getMpvId() {
            return mpvId;
        }

        public String getName() {
            return name;
        }
    }

    public static final class Chapter {
        private final int index;
        private final String title;
        private final double time;

        public Chapter(int index, String title, double time) {
            this.index = index;
            this.title = title;
            this.time = time;
        }

        public int getIndex() {
            return index;
        }

        public String getTitle() {
            return title;
        }

        public double getTime() {
            return time;
        }
    }

    private final Map<String, List<Track>> tracks = new HashMap<>();

    public MPVView(Context context) {
        super(context);
    }

    public MPVView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts libmpv with the decoding mode chosen in the settings and watches the properties the player shows. */
    public void initialize(String hwdec) {
        MPVLib.create(getContext());
        MPVLib.setOptionString("hwdec", hwdec);
        MPVLib.init();
        MPVLib.observeProperty("time-pos", MPVLib.mpvFormat.MPV_FORMAT_DOUBLE);
        MPVLib.observeProperty("duration", MPVLib.mpvFormat.MPV_FORMAT_DOUBLE);
        MPVLib.observeProperty("pause", MPVLib.mpvFormat.MPV_FORMAT_FLAG);
        MPVLib.observeProperty("paused-for-cache", MPVLib.mpvFormat.MPV_FORMAT_FLAG);
        MPVLib.observeProperty("track-list", MPVLib.mpvFormat.MPV_FORMAT_NONE);
        MPVLib.observeProperty("eof-reached", MPVLib.mpvFormat.MPV_FORMAT_FLAG);
    }

    /** headers go to mpv as "Name: value" lines, the source's user agent and credentials among them. */
    public void playFile(String url, Map<String, String> headers) {
        List<String> fields = new ArrayList<>();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            fields.add(header.getKey() + ": " + header.getValue());
        }
        MPVLib.setOptionString("http-header-fields", String.join(",", fields));
        MPVLib.command(new String[]{"loadfile", url});
    }

    public void addObserver(MPVLib.EventObserver observer) {
        MPVLib.addObserver(observer);
    }

    public void removeObserver(MPVLib.EventObserver observer) {
        MPVLib.removeObserver(observer);
    }

    public void destroy() {
        MPVLib.destroy();
    }

    /** Reads mpv's track list into audio, subtitle and video tracks, the subtitles after an off row (-1); called when the track list changes. */
    public void loadTracks() {
        tracks.clear();
        tracks.put("audio", new ArrayList<>());
        tracks.put("video", new ArrayList<>());
        tracks.put("sub", new ArrayList<>());
        tracks.get("sub").add(new Track(-1, getContext().getString(R.string.none)));
        Integer count = MPVLib.getPropertyInt("track-list/count");
        for (int i = 0; count != null && i < count; i++) {
            String type = MPVLib.getPropertyString("track-list/" + i + "/type");
            List<Track> list = type == null ? null : tracks.get(type);
            if (list == null) continue;
            Integer id = MPVLib.getPropertyInt("track-list/" + i + "/id");
            String title = MPVLib.getPropertyString("track-list/" + i + "/title");
            String lang = MPVLib.getPropertyString("track-list/" + i + "/lang");
            String name = title != null ? title : lang != null ? lang : "#" + id;
            list.add(new Track(id == null ? i : id, name));
        }
    }

    public Map<String, List<Track>> getTracks() {
        return tracks;
    }

    public List<Chapter> loadChapters() {
        List<Chapter> chapters = new ArrayList<>();
        Integer count = MPVLib.getPropertyInt("chapter-list/count");
        for (int i = 0; count != null && i < count; i++) {
            Double time = MPVLib.getPropertyDouble("chapter-list/" + i + "/time");
            chapters.add(new Chapter(i, MPVLib.getPropertyString("chapter-list/" + i + "/title"), time == null ? 0 : time));
        }
        return chapters;
    }

    public Integer getAid() {
        return MPVLib.getPropertyInt("aid");
    }

    public void setAid(Integer id) {
        MPVLib.setPropertyInt("aid", id);
    }

    /** -1 while no subtitle shows (sid "no"). */
    public Integer getSid() {
        Integer sid = MPVLib.getPropertyInt("sid");
        return sid == null ? -1 : sid;
    }

    public void setSid(Integer id) {
        if (id == -1) MPVLib.setPropertyString("sid", "no");
        else MPVLib.setPropertyInt("sid", id);
    }

    public void setSubFile(String path) {
        MPVLib.command(new String[]{"sub-add", path, "cached"});
    }

    public Boolean getPaused() {
        return MPVLib.getPropertyBoolean("pause");
    }

    public void setPaused(Boolean paused) {
        MPVLib.setPropertyBoolean("pause", paused);
    }

    public void cyclePause() {
        MPVLib.command(new String[]{"cycle", "pause"});
    }

    public void cycleHwdec() {
        MPVLib.command(new String[]{"cycle", "hwdec"});
    }

    public String getHwdecActive() {
        return MPVLib.getPropertyString("hwdec-current");
    }

    public Double getTimePos() {
        return MPVLib.getPropertyDouble("time-pos");
    }

    public void setTimePos(Double position) {
        MPVLib.setPropertyDouble("time-pos", position);
    }

    public Double getDuration() {
        return MPVLib.getPropertyDouble("duration");
    }

    public Double getSubDelay() {
        return MPVLib.getPropertyDouble("sub-delay");
    }

    public void setSubDelay(double delay) {
        MPVLib.setPropertyDouble("sub-delay", delay);
    }

    public void setSpeed(double speed) {
        MPVLib.setPropertyDouble("speed", speed);
    }
}
