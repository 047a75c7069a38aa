/*
 * Dialog button handler that unchecks the lanLine toggle on a MediaServerMultipleLineManager and
 * then closes the dialog, so the toggle is off after this button.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.content.DialogInterface;

public final class LanLineDismissListener implements DialogInterface.OnClickListener {
  public final MediaServerMultipleLineManager manager;

  public LanLineDismissListener(MediaServerMultipleLineManager mediaServerMultipleLineManager) {
    this.manager = mediaServerMultipleLineManager;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    this.manager.getBinding().lanLine.setChecked(false);
    dialogInterface.dismiss();
  }
}
