/*
 * Builds a settings screen for poster and cover display. onInitData loads each stored preference
 * through SpUtil, shows it on the matching switch, slider or text field, and only then attaches
 * that control's listener. Switch rows share PosterShowClickListener, told apart by a distinct
 * integer code from 0 to 9. The slider uses SliderChangeListener, and the proxy address field
 * writes its text straight back to storage. The companion's startDetailService launches
 * VideoDetailService.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.databinding.ActivityPosterShowViewBinding
import com.pelnolor.afusekt.service.VideoDetailService
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

class PosterShowView: BaseActivity<ActivityPosterShowViewBinding>({ ActivityPosterShowViewBinding.inflate(it) }) {

    override fun onInitData() {
        binding.coverSize.onFocusChangeListener =
            FocusStyleListener(this@PosterShowView, 6)
        binding.getDetail.setOnClickListener(
            PosterShowClickListener(this@PosterShowView, 3)
        )
        val sp = SpUtil.getInstance()
        // The stored values use different defaults: this one and several others fall back to
        // false, while others such as movie collection and blur fall back to true when nothing has
        // been saved.
        binding.seasonPosterShow.isChecked = sp.getBoolean2(applicationContext, getString(R.string.season_show_by_poster), false)
        binding.seasonPoster.setOnClickListener(
            PosterShowClickListener(this@PosterShowView, 4)
        )

        val proxyAddress = sp.getStringOrDefault(applicationContext, "proxyAddress", "https://cdn.cdnjson.com/pic.html")
        // The text is set before the watcher is attached, so loading the stored address does not
        // immediately write it back.
        binding.imageProxyAddress.editText?.setText(proxyAddress)
        binding.imageProxyAddress.editText?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Saves on every edit, keystroke by keystroke, including an empty field, so clearing
            // the text stores an empty address rather than restoring the default.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    Log.d("proxyAddress", it.toString())
                    sp.putString2(applicationContext, "proxyAddress", it.toString())
                }
            }

        })

        binding.proxySwitch.isChecked = sp.getBoolean2(applicationContext, "proxyImage", false)
        // Only ever switches the field to visible; when the switch is off, the field keeps
        // whatever visibility the layout gives it.
        if (binding.proxySwitch.isChecked) binding.imageProxyAddress.visibility = View.VISIBLE
        binding.proxyBox.setOnClickListener(
            PosterShowClickListener(this@PosterShowView, 5)
        )

        binding.movieCollection.isChecked = sp.getBoolean2(applicationContext, getString(R.string.movie_collection), true)
        binding.movieCollectionBox.setOnClickListener(
            PosterShowClickListener(this@PosterShowView, 6)
        )

        binding.coverShow.isChecked = sp.getBoolean2(applicationContext, getString(R.string.cover_rating), false)
        binding.coverShowBox.setOnClickListener(
            PosterShowClickListener(this@PosterShowView, 7)
        )

        binding.blurViewSwitch.isChecked = sp.getBoolean2(applicationContext, getString(R.string.blur_home), true)
        binding.blurViewSwitchBox.setOnClickListener(
            PosterShowClickListener(this@PosterShowView, 8)
        )

        binding.homeBackClose.isChecked = sp.getBoolean2(applicationContext, getString(R.string.home_view_back_close), false)
        binding.homeBackCloseBox.setOnClickListener(
            PosterShowClickListener(this@PosterShowView, 9)
        )

        binding.played.isChecked = sp.getBoolean2(applicationContext, getString(R.string.played_tip), true)
        binding.playedBox.setOnClickListener(
            PosterShowClickListener(this@PosterShowView, 0)
        )

        binding.alreadyFinish.isChecked = sp.getBoolean2(applicationContext, getString(R.string.finish_watch_tip), true)
        binding.alreadyFinishBox.setOnClickListener(
            PosterShowClickListener(this@PosterShowView, 1)
        )

        // The default comes first in this call: 120 is used when no cover size has been stored.
        val coverSize = sp.getInt2(120, getString(R.string.cover_size), applicationContext)
        binding.coverSize.value = coverSize.toFloat()
        // The listener is added after the value is set, so restoring the stored size does not fire
        // a change event.
        binding.coverSize.addOnChangeListener(
            SliderChangeListener(this@PosterShowView, 3)
        )

        binding.unPlayedStatus.isChecked = sp.getBoolean2(applicationContext, getString(R.string.unplayer_count), true)
        binding.unPlayedStatusBox.setOnClickListener(
            PosterShowClickListener(this@PosterShowView, 2)
        )


    }

    companion object{
        const val ZERO = 0
        /**
         * Shows the toast before starting the service, so it appears even if the start call fails.
         */
        fun startDetailService(view: PosterShowView) {
            Toast.makeText(view.applicationContext, "服务启动完成，请不要重复点击", Toast.LENGTH_SHORT)
                .show()
            val intent = Intent(view.applicationContext, VideoDetailService::class.java)
            // From Android O onward, a service started from the background must use
            // startForegroundService, and that service must then call startForeground soon after
            // it starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                view.startForegroundService(intent)
            else view.startService(intent)
        }
    }
}
