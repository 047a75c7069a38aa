/*
 * Runs one step against a MovieInfoEditView, picked by mode. Mode 0 shows the loading dialog, and
 * mode 2 refreshes the list adapter. Mode 1 and every other mode dismiss the dialog.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatDialog;

public final class MovieInfoDialogRunnable implements Runnable {
  public final int mode;
  public final MovieInfoEditView view;

  public MovieInfoDialogRunnable(MovieInfoEditView movieInfoEditView, int mode) {
    this.mode = mode;
    this.view = movieInfoEditView;
  }

  @Override
  public final void run() {
    MovieInfoEditView movieInfoEditView = this.view;
    switch (this.mode) {
      case 0:
        Dialog dialog = movieInfoEditView.loadingDialog;
        // loadingDialog may be null, and then show or dismiss is skipped without error.
        if (dialog != null) {
          dialog.show();
          return;
        }
        return;
      case 1:
        AppCompatDialog appCompatDialog = movieInfoEditView.loadingDialog;
        if (appCompatDialog != null) {
          appCompatDialog.dismiss();
          return;
        }
        return;
      case 2:
        // Makes the list rebind its items from the adapter's current data.
        movieInfoEditView.getMovieListByDetailAdapter().notifyDataSetChanged();
        return;
      default:
        AppCompatDialog appCompatDialog2 = movieInfoEditView.loadingDialog;
        if (appCompatDialog2 != null) {
          appCompatDialog2.dismiss();
          return;
        }
        return;
    }
  }
}
