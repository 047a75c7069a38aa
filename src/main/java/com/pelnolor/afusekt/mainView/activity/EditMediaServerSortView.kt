/*
 * Opens per-source settings for the media server whose id arrives as the "msg" intent extra. It
 * looks the source up in the database and wires a multi-action button. The library-manager row is
 * shown only for emby or jellyfin sources. The stored play mode is shown under the per-source key
 * "play_mode_<id>", with "Auto" when unset.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import unnamed.CommonValueUtils
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.databinding.ActivityEditMediaServerSortViewBinding
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.gone
import com.pelnolor.afusekt.tools.visible
import com.pelnolor.afusektv.R

class EditMediaServerSortView : BaseActivity<ActivityEditMediaServerSortViewBinding>(ActivityEditMediaServerSortViewBinding::inflate)  {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onInitData() {
        binding.topAppBar.setNavigationOnClickListener { CommonValueUtils.supportFinishAfterTransition(this) }

        // toString() on a missing extra returns the text "null", so the lookup runs with id "null"
        // instead of failing.
        val msg = intent.getStringExtra("msg").toString()
        val videoSourceDao = AppDatabase.getDatabase(applicationContext).getVideoSourceDao()
        val videoSource = videoSourceDao.findById(msg)
        binding.multipleManager.setOnClickListener(MultiActionClickListener(2, this, msg))
        binding.multipleManager.requestFocus()
        // A source that is not found gives null here, so the library row is hidden.
        if(videoSource?.sourceType == "emby" || videoSource?.sourceType == "jellyfin"){
            binding.libraryManager.visible(View.VISIBLE)
            binding.libraryManager.setOnClickListener(ActionClickListener(videoSource, this, msg, 1))
        }else{
            binding.libraryManager.gone()
        }
        val stringArray = resources.getStringArray(R.array.play_mode)
        val playModelFlag = "play_mode_$msg"
        binding.playModelValue.setText(SpUtil.getInstance().getStringOrDefault(applicationContext,playModelFlag,"Auto"))
        // The play-mode listener receives the play_mode string array and the source id, with
        // action code 2.
        binding.playModel.setOnClickListener(ActionClickListener(this, stringArray, msg, 2))
    }

}
