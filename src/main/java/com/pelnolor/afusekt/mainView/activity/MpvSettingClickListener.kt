/*
 * Handles clicks on the mpv settings screen, with the case number fixed at construction choosing
 * the control. The choices are: closing the screen, flipping one of three switches and storing it
 * through ActivityUtils.saveChecked, or opening an editor on mpv.conf. Each switch is flipped
 * before saving, so the stored value is the new state. Each switch is stored under its own key.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.LayoutInflater
import android.view.View
import com.pelnolor.afusekt.databinding.DialogConfEditorBinding
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File

/**
 * Click handler for the mpv settings screen; [caseIndex] selects the clicked control.
 */
class MpvSettingClickListener(private val owner: MpvSettingView, private val caseIndex: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                owner.finish()
            }

            1 -> {
                // This key is a literal string, while the two switches below take their keys from
                // string resources.
                owner.binding.videoFastdecode.isChecked = !owner.binding.videoFastdecode.isChecked
                with(SpUtil.getInstance()) {
                    com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(owner.binding.videoFastdecode, this, owner.applicationContext, "video_fastdecode")
                }
            }

            2 -> {
                owner.binding.gupNextSwitch.isChecked = !owner.binding.gupNextSwitch.isChecked
                with(SpUtil.getInstance()) {
                    com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(owner.binding.gupNextSwitch, this, owner.applicationContext, owner.getString(
                        R.string.gpu_next))
                }
            }

            3 -> {
                owner.binding.decodeSwitch.isChecked = !owner.binding.decodeSwitch.isChecked
                with(SpUtil.getInstance()) {
                    com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(owner.binding.decodeSwitch, this, owner.applicationContext, owner.getString(
                        R.string.video_code_type))
                }
            }

            else -> {
                // Shows the contents of mpv.conf in the app's files directory in an editor dialog
                val inflate = DialogConfEditorBinding.inflate(LayoutInflater.from(owner))
                val file = File("${owner.filesDir.path}/mpv.conf")
                // Creating the file first means the first opening shows an empty editor instead of
                // readText failing on a missing file.
                if (!file.exists()) {
                    file.createNewFile()
                }
                val materialAlertDialogBuilder =
                    MaterialAlertDialogBuilder(owner, 0).setView(inflate.root).setTitle("MPV Config")
                materialAlertDialogBuilder.setPositiveButton(owner.getString(R.string.save),
                    DismissDialogListener(9))
                materialAlertDialogBuilder.setIcon(R.drawable.about)
                val dialog = materialAlertDialogBuilder.create()
                dialog.show()
                // The whole file is read on the main thread and becomes the editor's starting
                // text.
                inflate.editText.setText(file.readText())
                // The dismiss listener gets the same binding and file. It runs on every dismissal,
                // whether through the save button or any other way.
                val dialogDismissListener = ConfEditorDismissListener(inflate, file)
                dialog.setOnDismissListener(dialogDismissListener)
            }
        }
    }
}
