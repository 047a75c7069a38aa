/*
 * Shows the codecs that PlayTools reports in two vertical lists: video codecs in videoList and
 * audio codecs in audioList.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.databinding.ActivityExodecodeListBinding
import com.pelnolor.afusekt.recyclerviewAdapter.ExoDecodeListAdapter
import com.pelnolor.afusekt.tools.PlayTools

class EXODecodeList : BaseActivity<ActivityExodecodeListBinding>(ActivityExodecodeListBinding::inflate)  {

    override fun onInitData() {
        binding.videoList.layoutManager = LinearLayoutManager(
            this,  RecyclerView.VERTICAL,
            false)
        // Each codec list is fetched once, when the adapter is built, and is not refreshed while
        // the screen stays open.
        binding.videoList.adapter = ExoDecodeListAdapter(PlayTools.getInstance().getSupportedCodecs("video"))
        binding.audioList.layoutManager = LinearLayoutManager(
            this,  RecyclerView.VERTICAL,
            false)
        binding.audioList.adapter = ExoDecodeListAdapter(PlayTools.getInstance().getSupportedCodecs("audio"))
    }

}
