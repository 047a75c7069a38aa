/*
 * Handles the confirm button of a password dialog for a locked video source in LibraryView. The
 * typed text is compared with the source's lock password. A match opens MediaMainActivity for that
 * source, and a mismatch shows a toast. Both action ids run the same steps.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.pelnolor.afusekt.liveData.VideoSource;
import com.pelnolor.afusektv.R;
import com.google.android.material.textfield.TextInputEditText;

public final class PasswordConfirmListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final TextInputEditText passwordInput;
    public final LibraryView libraryView;
    public final VideoSource videoSource;

    public PasswordConfirmListener(TextInputEditText textInputEditText, VideoSource videoSource, LibraryView libraryView, int actionId) {
        this.actionId = actionId;
        this.passwordInput = textInputEditText;
        this.videoSource = videoSource;
        this.libraryView = libraryView;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        LibraryView libraryView = this.libraryView;
        VideoSource videoSource = this.videoSource;
        TextInputEditText textInputEditText = this.passwordInput;
        switch (this.actionId) {
            case 0:
                // The comparison is exact and case-sensitive with no trimming, so "abc " does not
                // match "abc". A null lock password never matches, because equals(null) is false.
                if (String.valueOf(textInputEditText.getText()).equals(videoSource.getLockPassword())) {
                    Intent intent = new Intent(libraryView, MediaMainActivity.class);
                    // The new activity receives the source id under "videoSourceId" and isHome set
                    // to false.
                    intent.putExtra("videoSourceId", videoSource.getId());
                    intent.putExtra("isHome", false);
                    libraryView.startActivity(intent);
                    return;
                }
                // A wrong password shows a short toast and leaves the user where they
                // are.
                Toast.makeText(libraryView, libraryView.getString(R.string.password_error), Toast.LENGTH_SHORT).show();
                return;
            default:
                if (String.valueOf(textInputEditText.getText()).equals(videoSource.getLockPassword())) {
                    Intent intent2 = new Intent(libraryView, MediaMainActivity.class);
                    intent2.putExtra("videoSourceId", videoSource.getId());
                    intent2.putExtra("isHome", false);
                    libraryView.startActivity(intent2);
                    return;
                }
                Toast.makeText(libraryView, libraryView.getString(R.string.password_error), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
