/*
 * Reports a status code to a LibrarySendView. Modes 0 and 1 update progress, mode 2 updates
 * progress through the UI thread, and other modes show an error toast.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.widget.Toast;

public final class ServerStatusRunnable implements Runnable {
  public final int mode;
  public final LibrarySendView view;
  public final int code;

  public ServerStatusRunnable(LibrarySendView librarySendView, int code, int mode) {
    this.mode = mode;
    this.view = librarySendView;
    this.code = code;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (this.mode) {
      case 0:
        this.view.updateProgress(this.code);
        return;
      case 1:
        this.view.updateProgress(this.code);
        return;
      case 2:
        LibrarySendView librarySendView = this.view;
        // Re-posts the same code as a mode-0 runnable through runOnUiThread, so updateProgress
        // runs on the main thread.
        librarySendView.runOnUiThread(new ServerStatusRunnable(librarySendView, this.code, 0));
        return;
      default:
        // For example, code 500 with mode 3 shows "Unknown error:500".
        Toast.makeText(this.view.getApplicationContext(), "Unknown error:" + this.code, Toast.LENGTH_SHORT).show();
        return;
    }
  }
}
