/*
 * Filename filter that picks event files for a directory listing, with the rule chosen by an int
 * fixed at construction.
 */
package app.persistence;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventFileFilter implements FilenameFilter {

    /**
     * Only 0 is special. Any other value, such as 1 or -5, takes the stricter default branch.
     */
    public final int mode;

    public EventFileFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accept(File dir, String filename) {
        // mode 0 accepts every event file, other modes skip names ending in "_"
        switch (mode) {
            case 0: {
                Charset charset = CrashlyticsReportPersistence.e;
                return filename.startsWith("event");
            }
            default: {
                Charset charset = CrashlyticsReportPersistence.e;
                return filename.startsWith("event") && !filename.endsWith("_");
            }
        }
    }
}
