/*
 * Forwards a cancel of the dialog it is attached to, such as a back press or a touch outside, to
 * AboutView.cancelDownload.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.content.DialogInterface;

public final class AboutCancelListener implements DialogInterface.OnCancelListener {
  public final AboutView aboutView;

  public AboutCancelListener(AboutView aboutView) {
    this.aboutView = aboutView;
  }

  @Override // android.content.DialogInterface.OnCancelListener
  public final void onCancel(DialogInterface dialogInterface) {
    this.aboutView.cancelDownload();
  }
}
