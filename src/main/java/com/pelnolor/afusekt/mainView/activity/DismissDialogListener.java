/*
 * Dismisses the dialog whose button was clicked, whatever mode the listener was built with.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.content.DialogInterface;


public final class DismissDialogListener implements DialogInterface.OnClickListener {
  /**
   * Picks a case in onClick, but cases 0 to 17 and the default all do the same thing, so any int
   * gives identical behaviour.
   */
  public final int mode;

  public DismissDialogListener(int mode) {
    this.mode = mode;
  }

  /**
   * The clicked button index, which, is not read, so positive, negative and neutral buttons all
   * just close the dialog.
   */
  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int which) {
    switch (this.mode) {
      case 0:
        // dismiss runs the dialog's dismiss listener if one is set but not its cancel listener, so
        // an OnCancelListener such as AboutCancelListener does not fire on this path.
        dialogInterface.dismiss();
        return;
      case 1:
        dialogInterface.dismiss();
        return;
      case 2:
        dialogInterface.dismiss();
        return;
      case 3:
        dialogInterface.dismiss();
        return;
      case 4:
        dialogInterface.dismiss();
        return;
      case 5:
        dialogInterface.dismiss();
        return;
      case 6:
        dialogInterface.dismiss();
        return;
      case 7:
        dialogInterface.dismiss();
        return;
      case 8:
        dialogInterface.dismiss();
        return;
      case 9:
        dialogInterface.dismiss();
        return;
      case 10:
        dialogInterface.dismiss();
        return;
      case 11:
        dialogInterface.dismiss();
        return;
      case 12:
        dialogInterface.dismiss();
        return;
      case 13:
        dialogInterface.dismiss();
        return;
      case 14:
        dialogInterface.dismiss();
        return;
      case 15:
        dialogInterface.dismiss();
        return;
      case 16:
        dialogInterface.dismiss();
        return;
      case 17:
        dialogInterface.dismiss();
        return;
      default:
        dialogInterface.dismiss();
        return;
    }
  }
}
