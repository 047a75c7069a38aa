/*
 * Handles taps and long presses on video source items for LibraryView. A tap picks its destination
 * from sourceType: emby and jellyfin open MediaMainActivity, behind a password dialog when
 * lockPassword is set; Plex opens PlexActivity; fnOs opens MediaMainActivity with a FnServer flag;
 * every other type opens AllVideoView. A long press builds a PopupMenu whose entries depend on the
 * type and the visibility flag, then passes clicks to PopupMenuItemListener2.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.PopupMenu
import com.pelnolor.afusekt.interfacePack.OnItemClickListenerVideoSource
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * libraryView serves as the Context for dialogs, intents and string lookups.
 */
class LibraryViewVideoSourceClickListener(private val libraryView: LibraryView) : OnItemClickListenerVideoSource {

    override fun onVideoSourceClick(videoSource: VideoSource?, v: View?) {
        val position = videoSource ?: return
        val type = position.sourceType
        val id = position.id

        when {
            // Type strings are compared case-sensitively, so a type of "Emby" would fall through
            // to the else branch.
            type == "emby" || type == "jellyfin" -> {
                // The field and the source go to PasswordConfirmListener, so the source is opened
                // only from there.
                if (position.lockPassword.isNotEmpty()) {
                    val passwordLayout = TextInputLayout(libraryView, null)
                    passwordLayout.hint = libraryView.getString(R.string.enter_password)
                    val editText = TextInputEditText(libraryView, null)
                    editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    passwordLayout.addView(editText)
                    MaterialAlertDialogBuilder(libraryView, 0)
                        .setTitle(libraryView.getString(R.string.enter_password))
                        .setView(passwordLayout)
                        .setPositiveButton(libraryView.getString(R.string.sure_text), PasswordConfirmListener(editText, position, libraryView, 0))
                        .setNegativeButton(libraryView.getString(R.string.cancel_text), DismissDialogListener(4))
                        .show()
                } else {
                    val intent = Intent(libraryView, MediaMainActivity::class.java)
                    intent.putExtra("videoSourceId", id)
                    intent.putExtra("isHome", false)
                    libraryView.startActivity(intent)
                }
            }
            type == "Plex" -> {
                val intent = Intent(libraryView, PlexActivity::class.java)
                intent.putExtra("videoSourceId", id)
                libraryView.startActivity(intent)
            }
            type == "fnOs" -> {
                val intent = Intent(libraryView, MediaMainActivity::class.java)
                // Same activity as the emby and jellyfin launch, but the serverType extra is added
                // and no password is asked for.
                intent.putExtra("serverType", "FnServer")
                intent.putExtra("videoSourceId", id)
                libraryView.startActivity(intent)
            }
            else -> {
                // Any other type, drive189 included, shows all of the source's videos.
                val intent = Intent(libraryView.applicationContext, AllVideoView::class.java)
                intent.putExtra("msg", "videoSource")
                intent.putExtra("msg2", "all")
                // backup is preferred as the display name; an empty one falls back to name, e.g.
                // backup "" with name "Movies" sends "Movies".
                val originalName = position.backup.toString()
                intent.putExtra("sourceName", originalName.ifEmpty { position.name })
                intent.putExtra("sourceId", id)
                libraryView.startActivity(intent)
            }
        }
    }

    override fun onVideoSourceLongClick(videoSource: VideoSource?, v: View?) {
        // A null source or anchor view means no menu is shown.
        val position = videoSource ?: return
        val binding = v ?: return
        // Entries are ordered: refresh, go in, the visibility toggle, type-specific entries, then
        // delete last.
        val arr = ArrayList<String>()
        arr.add(libraryView.getString(R.string.refresh_text))
        arr.add(libraryView.getString(R.string.go_in))
        val type = position.sourceType
        // The toggle offers the opposite of the current state: a shown source gets hide.
        if (position.show) {
            arr.add(libraryView.getString(R.string.hide))
        } else {
            arr.add(libraryView.getString(R.string.show))
        }
        // Media server types get preferences, fnOs gets nothing extra, and all other types get see
        // all and reset status.
        if (type == "Plex" || type == "jellyfin" || type == "emby") {
            arr.add(libraryView.getString(R.string.preferences))
        } else if (type == "fnOs") {
            // fnOs sources get no extra entries
        } else {
            arr.add(libraryView.getString(R.string.see_all_text))
            arr.add(libraryView.getString(R.string.reset_status))
        }
        // drive189 also takes the else branch above, so its menu has seven entries: refresh, go
        // in, hide or show, see all, reset status, reset auth, delete.
        if (type == "drive189") {
            arr.add(libraryView.getString(R.string.reset_auth))
        }
        arr.add(libraryView.getString(R.string.delete))

        val popupMenu = PopupMenu(libraryView, binding)
        val menu = popupMenu.menu
        for (va in arr) {
            // Adding by title alone gives every item the id Menu.NONE, so the titles are what tell
            // the items apart.
            menu.add(va)
        }
        popupMenu.setOnMenuItemClickListener(PopupMenuItemListener2(libraryView, position, 0))
        popupMenu.show()
    }

}
