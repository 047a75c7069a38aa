/*
 * Focus handler for a video type label. On focus the text takes the theme's colorPrimary and the
 * view scales to 1.3 times its size over 200 ms. On losing focus the text turns white and the view
 * scales back to 1.0. The pivot is set to the left edge at mid-height before each animation, so
 * the label grows to the right and evenly up and down while its left edge stays put. Both mode
 * cases run the same code.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.graphics.Color;
import android.view.View;

import com.pelnolor.afusektv.R;
import com.google.android.material.color.MaterialColors;

public final class VideoTypeFocusChangeListener implements View.OnFocusChangeListener {

    public final int mode;
    public final VideoTypeRecyclerAdapterDiff.ViewHolder holder;

    public VideoTypeFocusChangeListener(VideoTypeRecyclerAdapterDiff.ViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean focused) {
        switch (mode) {
            case 0:
                if (focused) {
                    // The colorPrimary attribute is resolved from v's theme, so the colour follows
                    // whatever theme the view was inflated with.
                    holder.typeText.setTextColor(MaterialColors.getColor(v, R.attr.colorPrimary));
                    v.setPivotX(0.0f);
                    // Height is read when the event fires, so a view not yet laid out has height 0
                    // and pivots at its top. Example: a 40 px tall view pivots at y 20.
                    v.setPivotY(v.getHeight() / 2.0f);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(v, "scaleX", new float[]{1.0f, 1.3f}, 200);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(v, "scaleY", new float[]{1.0f, 1.3f}, 200);
                } else {
                    holder.typeText.setTextColor(Color.WHITE);
                    v.setPivotX(0.0f);
                    v.setPivotY(v.getHeight() / 2.0f);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(v, "scaleX", new float[]{1.3f, 1.0f}, 200);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(v, "scaleY", new float[]{1.3f, 1.0f}, 200);
                }
                break;

            default:
                if (focused) {
                    holder.typeText.setTextColor(MaterialColors.getColor(v, R.attr.colorPrimary));
                    v.setPivotX(0.0f);
                    v.setPivotY(v.getHeight() / 2.0f);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(v, "scaleX", new float[]{1.0f, 1.3f}, 200);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(v, "scaleY", new float[]{1.0f, 1.3f}, 200);
                } else {
                    holder.typeText.setTextColor(Color.WHITE);
                    v.setPivotX(0.0f);
                    v.setPivotY(v.getHeight() / 2.0f);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(v, "scaleX", new float[]{1.3f, 1.0f}, 200);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(v, "scaleY", new float[]{1.3f, 1.0f}, 200);
                }
                break;
        }
    }
}
