/*
 * Dispatches clicks on the settings screen by the type code fixed for each listener. Codes 0, 6,
 * 9, 10, 13, 14 and 15 open another screen, and code 2 shows a player choice menu. Every other
 * code flips a switch on the screen and stores its new state in preferences, and some of them also
 * show or hide dependent rows. Codes 12 and 16 also keep the home banner and home detail switches
 * from both staying on.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisibility
import com.pelnolor.afusektv.R

class SettingItemClickListener(private val settingView: SettingView, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // In each toggle branch, isChecked is read after the flip, so the stored value is the
        // state the switch now shows. For example, a switch that was off stores true.
        when (type) {
            0 -> settingView.openActivity(DanmakuSettingView::class.java)
            1 -> {
                settingView.binding.playerInfoDetailSwitch.isChecked =
                    !settingView.binding.playerInfoDetailSwitch.isChecked
                // The key is the text of a string resource, looked up at click time, so the
                // preference must be read back with the same resource text.
                SpUtil.getInstance().putBoolean2(
                    settingView.applicationContext,
                    settingView.getString(R.string.player_info_detail),
                    settingView.binding.playerInfoDetailSwitch.isChecked
                )
                // Actor and meta rows are shown only while the detail switch is on. Hiding them
                // here leaves untouched whatever codes 3 and 4 stored for their own switches.
                if (settingView.binding.playerInfoDetailSwitch.isChecked) {
                    settingView.binding.playerInfoDetailActor.setVisibility(View.VISIBLE)
                    settingView.binding.playerInfoDetailMeta.setVisibility(View.VISIBLE)
                } else {
                    settingView.binding.playerInfoDetailActor.setGone()
                    settingView.binding.playerInfoDetailMeta.setGone()
                }
            }

            2 -> {
                // The clicked view must be non-null here because of the !! operator. The menu is
                // anchored to it and opens toward its end edge.
                val popupMenu = PopupMenu(settingView, view!!)
                popupMenu.gravity = Gravity.END
                val menu = popupMenu.menu
                // The three player titles are literals rather than string resources, so they read
                // the same in every language.
                menu.add("EXO")
                menu.add("VLC")
                menu.add("MPV")
                // The chosen title is handled by MenuItemClickHandler with code 4, which receives
                // the settings screen.
                popupMenu.setOnMenuItemClickListener(MenuItemClickHandler(settingView, 4))
                popupMenu.show()
            }

            // Only the flag is stored, and no rows change visibility for this switch or for codes
            // 4, 5 and 7.
            3 -> {
                settingView.binding.playerInfoDetailActorSwitch.isChecked =
                    !settingView.binding.playerInfoDetailActorSwitch.isChecked
                SpUtil.getInstance()
                    .putBoolean2(
                        settingView.applicationContext,
                        settingView.getString(R.string.player_info_detail_actor),
                        settingView.binding.playerInfoDetailActorSwitch.isChecked
                    )
            }

            4 -> {
                settingView.binding.playerInfoDetailMetaSwitch.isChecked =
                    !settingView.binding.playerInfoDetailMetaSwitch.isChecked
                SpUtil.getInstance().putBoolean2(
                    settingView.applicationContext,
                    settingView.getString(R.string.player_info_detail_meta),
                    settingView.binding.playerInfoDetailMetaSwitch.isChecked
                )

            }

            5 -> {
                settingView.binding.localModeStatus.isChecked =
                    !settingView.binding.localModeStatus.isChecked
                SpUtil.getInstance().putBoolean2(
                    settingView.applicationContext,
                    settingView.getString(R.string.local_library_model),
                    settingView.binding.localModeStatus.isChecked
                )
            }

            6 -> settingView.openActivity(PlayerConfigView::class.java)
            7 -> {
                settingView.binding.autoJumpSwitch.isChecked =
                    !settingView.binding.autoJumpSwitch.isChecked
                SpUtil.getInstance().putBoolean2(
                    settingView.applicationContext, settingView.getString(R.string.auto_jum),
                    settingView.binding.autoJumpSwitch.isChecked
                )
            }

            8 -> {
                settingView.binding.setStarEndSwitch.isChecked =
                    !settingView.binding.setStarEndSwitch.isChecked
                SpUtil.getInstance().putBoolean2(
                    settingView.applicationContext,
                    settingView.getString(R.string.start_end_time_title),
                    settingView.binding.setStarEndSwitch.isChecked
                )
                // All three time rows follow the switch together: on shows them and off removes
                // them from layout.
                if (settingView.binding.setStarEndSwitch.isChecked) {
                    settingView.binding.endVideoTime.setVisibility(View.VISIBLE)
                    settingView.binding.introStartVideoTime.setVisibility(View.VISIBLE)
                    settingView.binding.introEndVideoTime.setVisibility(View.VISIBLE)
                } else {
                    settingView.binding.endVideoTime.setGone()
                    settingView.binding.introStartVideoTime.setGone()
                    settingView.binding.introEndVideoTime.setGone()
                }
            }

            9 -> {
                settingView.openActivity(LocalHomeProjectSet::class.java)
            }

            10 -> {
                settingView.openActivity(AIScrapingConfigView::class.java)
            }

            11 -> {
                settingView.binding.popularTmdb.isChecked =
                    !settingView.binding.popularTmdb.isChecked
                // This toggle stores under the fixed literal key "popularTmdb" instead of a string
                // resource.
                SpUtil.getInstance().putBoolean2(
                    settingView.applicationContext, "popularTmdb",
                    settingView.binding.popularTmdb.isChecked
                )
            }

            12 -> {
                settingView.binding.homeBannerStatus.isChecked =
                    !settingView.binding.homeBannerStatus.isChecked
                // Here the activity itself is passed as the context for the write, not the
                // application context.
                SpUtil.getInstance().putBoolean2(
                    settingView, settingView.getString(R.string.home_banner),
                    settingView.binding.homeBannerStatus.isChecked
                )
                // Banner and home detail are kept exclusive. Turning the banner on forces detail
                // off and stores that. Turning the banner off leaves detail as it is and hides the
                // banner-set row.
                if (settingView.binding.homeBannerStatus.isChecked) {
                    settingView.binding.homeDetailSwitch.isChecked = false
                    SpUtil.getInstance()
                        .putBoolean2(
                            settingView.applicationContext,
                            settingView.getString(R.string.home_detail),
                            settingView.binding.homeDetailSwitch.isChecked
                        )
                    settingView.binding.homeBannerSet.setVisibility(View.VISIBLE)
                } else {
                    settingView.binding.homeBannerSet.setGone()
                }
            }

            13 -> settingView.openActivity(BannerSetView::class.java)
            14 -> settingView.openActivity(MediaServerConfigView::class.java)
            15 -> settingView.openActivity(PosterShowView::class.java)
            16 -> {
                // This mirrors code 12 from the detail side. For example, with the banner on and
                // detail off, one click leaves detail on and the banner off, and both states are
                // stored.
                settingView.binding.homeDetailSwitch.isChecked =
                    !settingView.binding.homeDetailSwitch.isChecked
                SpUtil.getInstance().putBoolean2(
                    settingView.applicationContext,
                    settingView.getString(R.string.home_detail),
                    settingView.binding.homeDetailSwitch.isChecked
                )
                // The banner check runs whether detail was just turned on or off.
                if (settingView.binding.homeBannerStatus.isChecked) {
                    settingView.binding.homeBannerStatus.isChecked = false
                    SpUtil.getInstance().putBoolean2(
                        settingView, settingView.getString(R.string.home_banner),
                        settingView.binding.homeBannerStatus.isChecked
                    )
                }
            }

            else -> {
                // Any code not matched above, including negatives and values above 16, lands here
                // and toggles the title-focus flag.
                settingView.binding.titleInStatus.isChecked =
                    !settingView.binding.titleInStatus.isChecked
                SpUtil.getInstance().putBoolean2(
                    settingView.applicationContext,
                    settingView.getString(R.string.title_focus),
                    settingView.binding.titleInStatus.isChecked
                )
            }
        }
    }
}
