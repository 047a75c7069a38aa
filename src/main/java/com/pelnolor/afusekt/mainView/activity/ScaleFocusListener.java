/*
 * Gives one of two AboutView text items a focus effect. On focus, ActivityUtils.animate scales the
 * view from 1.0 to 1.2 on both axes and the text turns the theme's colorPrimary. On blur, it
 * scales back and turns colorSecondary. Mode 0 recolours newVersion, and any other mode recolours
 * userPrivacyAgreement.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.View;

import com.pelnolor.afusekt.tools.ActivityUtils;
import com.pelnolor.afusektv.R;
import com.google.android.material.color.MaterialColors;

public final class ScaleFocusListener implements View.OnFocusChangeListener {
  public final int mode;
  public final AboutView aboutView;

  public ScaleFocusListener(AboutView aboutView, int mode) {
    this.mode = mode;
    this.aboutView = aboutView;
  }

  /**
   * The scale applies to the focused view but the colour goes to binding.newVersion, so the two
   * match only when this listener is set on newVersion.
   */
  private final void onNewVersionFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
      ActivityUtils.animate(view, "scaleX", new float[]{1.0F, 1.2F}, 200L);
      ActivityUtils.animate(view, "scaleY", new float[]{1.0F, 1.2F}, 200L);
      // The colour is resolved from the view's theme, so a null view skips recolouring while the
      // scale calls above still receive it.
      if (view != null) {
        this.aboutView.getBinding().newVersion.setTextColor(MaterialColors.getColor(view, R.attr.colorPrimary));
        return;
      }
      return;
    }
    ActivityUtils.animate(view, "scaleX", new float[]{1.2F, 1.0F}, 200L);
    ActivityUtils.animate(view, "scaleY", new float[]{1.2F, 1.0F}, 200L);
    if (view != null) {
      this.aboutView.getBinding().newVersion.setTextColor(MaterialColors.getColor(view, R.attr.colorSecondary));
    }
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    // Any nonzero mode, such as 1 or 5, takes the userPrivacyAgreement branch.
    if (this.mode != 0) {
      AboutView aboutView = this.aboutView;
      if (hasFocus) {
        ActivityUtils.animate(view, "scaleX", new float[]{1.0F, 1.2F}, 200L);
        ActivityUtils.animate(view, "scaleY", new float[]{1.0F, 1.2F}, 200L);
        if (view != null) {
          aboutView.getBinding().userPrivacyAgreement.setTextColor(MaterialColors.getColor(view, R.attr.colorPrimary));
          return;
        }
        return;
      }
      ActivityUtils.animate(view, "scaleX", new float[]{1.2F, 1.0F}, 200L);
      ActivityUtils.animate(view, "scaleY", new float[]{1.2F, 1.0F}, 200L);
      if (view != null) {
        aboutView.getBinding().userPrivacyAgreement.setTextColor(MaterialColors.getColor(view, R.attr.colorSecondary));
        return;
      }
      return;
    }
    onNewVersionFocusChange(view, hasFocus);
  }
}
