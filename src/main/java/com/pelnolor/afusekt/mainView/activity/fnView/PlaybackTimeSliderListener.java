/*
 * Saves a slider's value under a preference key and shows it in a label with an "s" suffix.
 * fromUser is ignored, so this also happens for value changes made in code. Mode 0 builds the key
 * from "local_startTime" and any other mode from "local_endTime", each combined with prefKey by
 * ActivityUtils.prefKey. Both write through the detail screen's application context.
 */
package com.pelnolor.afusekt.mainView.activity.fnView;

import android.content.Context;
import android.widget.TextView;

import com.pelnolor.afusekt.tools.SpUtil;
import com.google.android.material.slider.Slider;

public final class PlaybackTimeSliderListener implements Slider.OnChangeListener {
    public final int mode;
    public final FnVideoDetail detail;
    public final String prefKey;
    public final TextView label;

    public PlaybackTimeSliderListener(FnVideoDetail detail, String prefKey, TextView label, int mode) {
        this.mode = mode;
        this.detail = detail;
        this.prefKey = prefKey;
        this.label = label;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        switch (mode) {
            case 0: {
                // The SpUtil instance is fetched only to hand to the key builder; the write itself
                // goes through the static putFloat.
                SpUtil spUtil = SpUtil.getInstance();

                Context applicationContext = detail.getApplicationContext();

                SpUtil.putFloat(
                        applicationContext,
                        com.pelnolor.afusekt.tools.ActivityUtils.prefKey(
                                applicationContext,
                                "getApplicationContext(...)",
                                "local_startTime",
                                prefKey,
                                spUtil
                        ),
                        value
                );
                // String.valueOf on a float always includes a decimal part, so a value of 5 shows
                // as "5.0s".
                label.setText(String.valueOf(value) + "s");
            }
            break;
            default: {
                // Same steps as mode 0, but the key is built from the end-time prefix.
                SpUtil spUtil = SpUtil.getInstance();
                Context applicationContext = detail.getApplicationContext();

                SpUtil.putFloat(
                        applicationContext,
                        com.pelnolor.afusekt.tools.ActivityUtils.prefKey(
                                applicationContext,
                                "getApplicationContext(...)",
                                "local_endTime",
                                prefKey,
                                spUtil
                        ),
                        value
                );

                label.setText(String.valueOf(value) + "s");
            }
            break;
        }
    }
}
