package com.pelnolor.afusekt.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * Manages window positions.
 */
public class WindowPreferencesManager {
    public final OnApplyWindowInsetsListener cache = (v, insets) -> {
        applyLandscapePadding(v, insets);
        return insets;
    };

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
        // WindowInsets.Type exists only from API 30, so older releases read the system window insets
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // setPadding replaces all four values rather than adding to them, and the top is
            // always set to 0.
            view.setPadding(insets.getInsets(WindowInsetsCompat.Type.systemBars()).left, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).right, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
        } else {
            view.setPadding(insets.getSystemWindowInsets().left, 0, insets.getSystemWindowInsets().right, insets.getSystemWindowInsets().bottom);
        }
    }
}
