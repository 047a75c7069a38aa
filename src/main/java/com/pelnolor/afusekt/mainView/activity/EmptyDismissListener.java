/*
 * Ignores every dialog dismissal, so closing the dialog has no side effect.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
