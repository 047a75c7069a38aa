/*
 * Saves the text of a config editor dialog to its file when the dialog closes, and deletes the
 * file instead when the text is empty.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.content.DialogInterface;

import com.pelnolor.afusekt.databinding.DialogConfEditorBinding;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class ConfEditorDismissListener implements DialogInterface.OnDismissListener {
    public final DialogConfEditorBinding binding;
    public final File confFile;

    public ConfEditorDismissListener(DialogConfEditorBinding dialogConfEditorBinding, File file) {
        this.binding = dialogConfEditorBinding;
        this.confFile = file;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        String text = String.valueOf(this.binding.editText.getText());
        File file = this.confFile;
        // Only a completely empty editor removes the file. Any other text, even a single space,
        // replaces the whole file as UTF-8.
        if (text.equals("")) {
            file.delete();
        } else {
            FilesKt.writeText(file, text, Charsets.UTF_8);
        }
    }
}
