package com.pelnolor.afusekt.mainView.activity;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelnolor.afusektv.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Runnable with two behaviours chosen by mode. Both use name, the server name shown after
 * connecting.
 */
public final class ConnectSuccessRunnable implements Runnable {
  public final int mode;
  public final LibrarySendView view;
  public final String name;

  public ConnectSuccessRunnable(LibrarySendView librarySendView, String str, int i) {
    this.mode = i;
    this.view = librarySendView;
    this.name = str;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
        LibrarySendView librarySendView = this.view;
        // Mode 0 starts its coroutine in the activity's lifecycle scope, so it is cancelled when
        // LibrarySendView is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(librarySendView), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> librarySendView.showDownloadedData(this.name, continuation));
        return;
      default:
        // Switches the card to the connected state. It touches views, so it must run on the main
        // thread.
        LibrarySendView librarySendView2 = this.view;
        librarySendView2.getBinding().serviceAnimation.setVisibility(View.VISIBLE);
        librarySendView2.getBinding().serviceName.setVisibility(View.VISIBLE);
        librarySendView2.getBinding().serviceCardTip.setText(librarySendView2.getString(R.string.connect_tip));
        Toast.makeText(librarySendView2.getApplicationContext(), librarySendView2.getString(R.string.success), Toast.LENGTH_SHORT).show();
        librarySendView2.getBinding().serviceName.setText(this.name);
        librarySendView2.getBinding().start.setText(librarySendView2.getString(R.string.service_close));
        librarySendView2.getBinding().start.setOnClickListener(new LibrarySendClickListener(librarySendView2, 2));
        return;
    }
  }
}
