/*
 * Reacts to focus changes on views of the MediaActivityDetail screen, with the mode given at
 * construction choosing between a zoom-and-highlight effect (0) and an expanding overview (any
 * other value). Each branch sets its state on gain and puts the same state back on loss, so the
 * two halves must be changed together.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.graphics.Color;
import android.view.View;

import com.pelnolor.afusektv.R;
import com.google.android.material.color.MaterialColors;

public final class MediaDetailFocusListener implements View.OnFocusChangeListener {
    public final MediaActivityDetail detail;
    public final int mode;

    public MediaDetailFocusListener(MediaActivityDetail mediaActivityDetail, int mode) {
        this.mode = mode;
        this.detail = mediaActivityDetail;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int mode = this.mode;
        MediaActivityDetail mediaActivityDetail = this.detail;
        switch (mode) {
            case 0: {
                // Enlarges the focused view from its left edge and highlights the version text.
                if (hasFocus) {
                    // Reads colorPrimary from the focused view's theme, so the colour follows
                    // whatever theme applies to that view.
                    mediaActivityDetail.getBinding().multipleServerVersionText.setTextColor(MaterialColors.getColor(view, R.attr.colorPrimary));
                    view.setPivotX(0.0f);
                    // The pivot is recomputed on every change from the current height; a view 90
                    // px tall pivots at y = 45.
                    view.setPivotY(((float) view.getHeight()) / 2.0f);
                    // Both axes animate over 200 ms from 1.0 to 1.3. A 100 px wide view grows to
                    // 130 px and extends to the right only, while vertically it grows evenly about
                    // its centre.
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.0f, 1.3f}, 200L);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.0f, 1.3f}, 200L);
                    return;
                }
                mediaActivityDetail.getBinding().multipleServerVersionText.setTextColor(Color.WHITE);
                view.setPivotX(0.0f);
                view.setPivotY(((float) view.getHeight()) / 2.0f);
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.3f, 1.0f}, 200L);
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.3f, 1.0f}, 200L);
                return;
            }
            default: {
                // Shows the full overview while it has focus, three lines otherwise.
                if (hasFocus) {
                    mediaActivityDetail.getBinding().overview.setMaxLines(Integer.MAX_VALUE);
                    mediaActivityDetail.getBinding().overviewSpace.setVisibility(View.GONE);
                    return;
                }
                mediaActivityDetail.getBinding().overviewSpace.setVisibility(View.VISIBLE);
                mediaActivityDetail.getBinding().overview.setMaxLines(3);
                return;
            }
        }
    }
}
