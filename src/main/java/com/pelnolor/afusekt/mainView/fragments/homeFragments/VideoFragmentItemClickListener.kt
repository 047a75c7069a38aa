/*
 * Maps a boolean click callback to showing (true) or dismissing (false) the fragment's alertDialog
 * on the UI thread.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener

internal class VideoFragmentItemClickListener(private val fragment: VideoFragment) : OnItemClickBoolListener {
    override fun onItemClick(isClicked: Boolean) {
        // Nothing happens when the fragment has no activity or the dialog is null.
        fragment.activity?.runOnUiThread {
            if (isClicked) {
                fragment.alertDialog?.show()
            } else {
                fragment.alertDialog?.dismiss()
            }
        }
    }
}
