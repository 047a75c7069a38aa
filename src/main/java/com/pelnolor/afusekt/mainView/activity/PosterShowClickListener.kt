/*
 * Handles clicks on the poster display settings screen, with action selecting which branch runs.
 * Most branches flip a switch in the activity's binding and then save the new state under a
 * per-setting key. Several also copy that state into a field of the MyAppConfig singleton, which
 * keeps the in-memory value in step with the stored one. One branch starts PosterShowView's detail
 * routine instead of toggling anything.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

// One listener class for several poster display settings; action selects which control is handled.
class PosterShowClickListener(
  val activity: PosterShowView,
  val action: Int,
) : View.OnClickListener {
  /**
   * Each branch toggles before reading isChecked, so both the MyAppConfig field and the stored
   * value get the post-click state. For example, turning an unchecked switch on writes true to
   * both.
   */
  override fun onClick(it: View) {
    when (action) {
      0 -> {
        this.activity.binding.played.setChecked(!this.activity.binding.played.isChecked())
        MyAppConfig.getInstance().syncEnabled = this.activity.binding.played.isChecked()
        com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(this.activity.binding.played, SpUtil.getInstance(), this.activity.getApplicationContext(), this.activity.getString(R.string.played_tip))
      }
      1 -> {
        this.activity.binding.alreadyFinish.setChecked(!this.activity.binding.alreadyFinish.isChecked())
        MyAppConfig.getInstance().darkMode = this.activity.binding.alreadyFinish.isChecked()
        com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(this.activity.binding.alreadyFinish, SpUtil.getInstance(), this.activity.getApplicationContext(), this.activity.getString(R.string.finish_watch_tip))
      }
      2 -> {
        this.activity.binding.unPlayedStatus.setChecked(!this.activity.binding.unPlayedStatus.isChecked())
        MyAppConfig.getInstance().firstRun = this.activity.binding.unPlayedStatus.isChecked()
        // Unlike the other branches, this one writes with putBoolean2. The value is read back from
        // the MyAppConfig field set just above, which matches the switch's new state.
        SpUtil.getInstance().putBoolean2(this.activity.getApplicationContext(), this.activity.getString(R.string.unplayer_count), MyAppConfig.getInstance().firstRun)
      }
      3 -> {
        // Action 3 has no switch to flip. It calls the static startDetailService with the
        // activity.
        PosterShowView.startDetailService(this.activity)
      }
      4 -> {
        this.activity.binding.seasonPosterShow.setChecked(!this.activity.binding.seasonPosterShow.isChecked())
        com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(this.activity.binding.seasonPosterShow, SpUtil.getInstance(), this.activity.getApplicationContext(), this.activity.getString(R.string.season_show_by_poster))
      }
      5 -> {
        this.activity.binding.proxySwitch.setChecked(!this.activity.binding.proxySwitch.isChecked())
        MyAppConfig.getInstance().initialized = this.activity.binding.proxySwitch.isChecked()
        // The image proxy address field is shown only while the switch is on. GONE also removes
        // the field's space from the layout.
        this.activity.binding.imageProxyAddress.setVisibility(if (this.activity.binding.proxySwitch.isChecked()) View.VISIBLE else View.GONE)
        // This key is the literal "proxyImage", while most neighbouring branches derive their keys
        // from string resources.
        com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(this.activity.binding.proxySwitch, SpUtil.getInstance(), this.activity.getApplicationContext(), "proxyImage")
      }
      6 -> {
        this.activity.binding.movieCollection.setChecked(!this.activity.binding.movieCollection.isChecked())
        MyAppConfig.getInstance().enabled = this.activity.binding.movieCollection.isChecked()
        com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(this.activity.binding.movieCollection, SpUtil.getInstance(), this.activity.getApplicationContext(), this.activity.getString(R.string.movie_collection))
      }
      7 -> {
        this.activity.binding.coverShow.setChecked(!this.activity.binding.coverShow.isChecked())
        MyAppConfig.getInstance().loggedIn = this.activity.binding.coverShow.isChecked()
        com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(this.activity.binding.coverShow, SpUtil.getInstance(), this.activity.getApplicationContext(), this.activity.getString(R.string.cover_rating))
      }
      8 -> {
        this.activity.binding.blurViewSwitch.setChecked(!this.activity.binding.blurViewSwitch.isChecked())
        com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(this.activity.binding.blurViewSwitch, SpUtil.getInstance(), this.activity.getApplicationContext(), this.activity.getString(R.string.blur_home))
      }
      else -> {
        // This branch runs for action 9 and for any other unmatched value, toggling homeBackClose.
        this.activity.binding.homeBackClose.setChecked(!this.activity.binding.homeBackClose.isChecked())
        com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(this.activity.binding.homeBackClose, SpUtil.getInstance(), this.activity.getApplicationContext(), this.activity.getString(R.string.home_view_back_close))
      }
    }
  }
}
