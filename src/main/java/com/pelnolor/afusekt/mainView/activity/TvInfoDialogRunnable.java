/*
 * Runs one UI step for a TvInfoEditView, picked by mode. Mode 1 refreshes its adapter, and mode 0
 * and every other mode dismiss its loading dialog.
 */
package com.pelnolor.afusekt.mainView.activity;

import androidx.appcompat.app.AppCompatDialog;

public final class TvInfoDialogRunnable implements Runnable {
  public final int mode;
  public final TvInfoEditView view;

  public TvInfoDialogRunnable(TvInfoEditView tvInfoEditView, int mode) {
    this.mode = mode;
    this.view = tvInfoEditView;
  }

  @Override
  public final void run() {
    TvInfoEditView tvInfoEditView = this.view;
    switch (this.mode) {
      case 0:
        AppCompatDialog appCompatDialog = tvInfoEditView.loadingDialog;
        // Dismissal is skipped when loadingDialog is null, so running this before the dialog
        // exists does nothing.
        if (appCompatDialog != null) {
          appCompatDialog.dismiss();
          return;
        }
        return;
      case 1:
        tvInfoEditView.getAdapter().notifyDataSetChanged();
        return;
      default:
        AppCompatDialog appCompatDialog2 = tvInfoEditView.loadingDialog;
        if (appCompatDialog2 != null) {
          appCompatDialog2.dismiss();
          return;
        }
        return;
    }
  }
}
