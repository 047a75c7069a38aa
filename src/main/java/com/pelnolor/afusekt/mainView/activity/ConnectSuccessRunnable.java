/*
 * Runs one of two UI updates on a LibrarySendView, picked by mode, using the name given at
 * construction.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelnolor.afusektv.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ConnectSuccessRunnable implements Runnable {
  public final int mode;
  public final LibrarySendView view;
  public final String name;

  public ConnectSuccessRunnable(LibrarySendView librarySendView, String name, int mode) {
    this.mode = mode;
    this.view = librarySendView;
    this.name = name;
  }

  @Override
  public final void run() {
    // Mode 0 passes the name to the suspending showDownloadedData in a coroutine launched in the
    // view's lifecycle scope, so the work is cancelled when that lifecycle is destroyed. Every
    // other mode switches the screen into its connected state.
    switch (this.mode) {
      case 0:
        LibrarySendView librarySendView = this.view;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(librarySendView), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> librarySendView.showDownloadedData(this.name, continuation));
        return;
      default:
        LibrarySendView sendView = this.view;
        // These calls touch views, so this runnable has to run on the main thread.
        sendView.getBinding().serviceAnimation.setVisibility(View.VISIBLE);
        sendView.getBinding().serviceName.setVisibility(View.VISIBLE);
        sendView.getBinding().serviceCardTip.setText(sendView.getString(R.string.connect_tip));
        Toast.makeText(sendView.getApplicationContext(), sendView.getString(R.string.success), Toast.LENGTH_SHORT).show();
        sendView.getBinding().serviceName.setText(this.name);
        sendView.getBinding().start.setText(sendView.getString(R.string.service_close));
        // The start button now closes the service, so its text and its click handler,
        // LibrarySendClickListener in mode 2, are swapped together.
        sendView.getBinding().start.setOnClickListener(new LibrarySendClickListener(sendView, 2));
        return;
    }
  }
}
