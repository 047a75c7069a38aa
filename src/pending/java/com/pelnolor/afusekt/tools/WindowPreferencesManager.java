package com.pelnolor.afusekt.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;
import androidx.privacysandbox.ads.adservices.measurement.a_2;

/**
 * Manages window positions.
 */
public class WindowPreferencesManager {
    public final a_2 cache = new a_2(8);

    /**
     * The context argument is neither used nor stored.
     */
    public WindowPreferencesManager(Context context) {
    }

    /**
     * Update padding of view according to insets.
     * <p>
     * Only in landscape mode: the left, right and bottom padding of the view are set to the
     * system bar insets, the top padding is cleared.
     */
    public static void applyLandscapePadding(final View view, WindowInsetsCompat insets) {
        boolean isLandscape = view.getResources().getConfiguration()
                .orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Outside landscape the view's padding is left unchanged.
        if (!isLandscape) return;
        // WindowInsets.Type exists only from API 30, so older releases read the insets through g()
        // instead.
        if (Build.VERSION.SDK_INT >= 30) {
            // setPadding replaces all four values rather than adding to them, and the top is
            // always set to 0.
            view.setPadding(insets.e(WindowInsets.Type.systemBars()).a, 0, insets.e(WindowInsets.Type.systemBars()).c, insets.e(WindowInsets.Type.systemBars()).d);
        } else {
            view.setPadding(insets.g().a, 0, insets.g().c, insets.g().d);
        }
    }
}
