/*
 * Parses Dialogue lines in the default field order, with text tenth; libass instead follows the
 * file's Format line and keeps styles.
 */
package io.github.peerless2012.ass;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for libass-android's AssTrack (libass is native and not served): reads the Dialogue
 * lines of an .ass/.ssa file (start, end and text, with override tags removed).
 */
public class AssTrack {
    static final class Event {
        final long start;
        final long end;
        final String text;

        Event(long start, long end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }

    final List<Event> events = new ArrayList<>();

    public void readBuffer(byte[] data) {
        for (String line : new String(data, StandardCharsets.UTF_8).split("\r?\n")) {
            if (!line.startsWith("Dialogue:")) continue;
            String[] fields = line.substring(9).split(",", 10);
            if (fields.length < 10) continue;
            String text = fields[9].replaceAll("\\{[^}]*\\}", "").replace("\\N", "\n").replace("\\n", "\n");
            events.add(new Event(time(fields[1]), time(fields[2]), text));
        }
    }

    private static long time(String value) {
        String[] parts = value.trim().split("[:.]");
        if (parts.length < 4) return 0;
        return ((Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1])) * 60 + Long.parseLong(parts[2])) * 1000
                + Long.parseLong(parts[3]) * 10;
    }
}
