/*
 * Dismisses the dialog on a button click and then runs the stored callback, whose shape depends on
 * kind.
 */
package com.pelnolor.afusekt.tools;

import android.content.DialogInterface;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Function callback;

    public DialogButtonClickListener(Function callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            // Kind 0 needs a Function1 callback and passes it an empty string; any other kind
            // needs a Function0, otherwise the cast throws ClassCastException.
            case 0:
                dialogInterface.dismiss();
                ((Function1) this.callback).invoke("");
                return;
            default:
                dialogInterface.dismiss();
                ((Function0) this.callback).invoke();
                return;
        }
    }
}
