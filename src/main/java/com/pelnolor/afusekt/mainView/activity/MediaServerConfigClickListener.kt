/*
 * Handles clicks on the media-server settings screen, with one instance per control and action
 * choosing which branch of the when runs. Most branches flip a switch in the activity's binding
 * and then hand the new state to SpUtil.putBoolean2 or ActivityUtils.saveChecked under a
 * per-setting key. Actions 9 and 15 open popup menus, and any action not listed opens one too.
 * Their selections go to ConfigMenuItemListener or ActivityMenuItemHandler. Action 12 builds a
 * reorderable list dialog whose positive button is handled by DialogClickHandler.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.recyclerviewAdapter.PrioritySortAdapter
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

// One listener class for several settings controls; action selects which control is handled.
class MediaServerConfigClickListener(
  val activity: MediaServerConfigView,
  val action: Int,
) : View.OnClickListener {
  /**
   * Each switch branch toggles first and saves second, so the stored value is the post-click
   * state. For example, an unchecked switch becomes checked and true is written. Reversing the two
   * steps would store the stale value.
   */
  override fun onClick(it: View) {
    // Only branch 12 assigns this variable. It is declared outside the when so that branch can
    // fill it from either the stored list or the defaults.
    var listOf: ArrayList<String>
    when (action) {
      0 -> {
        this.activity.finish()
      }
      1 -> {
        // Some keys are literal strings while others come from string resources via getString. For
        // the resource-based ones, editing the resource text also changes the key that is written.
        this.activity.binding.subtitleLanguageFollow.setChecked(!this.activity.binding.subtitleLanguageFollow.isChecked())
        SpUtil.getInstance().putBoolean2(this.activity, "subtitleLanguageFollow", this.activity.binding.subtitleLanguageFollow.isChecked())
      }
      2 -> {
        this.activity.binding.multipleServerVersionStatus.setChecked(!this.activity.binding.multipleServerVersionStatus.isChecked())
        com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(this.activity.binding.multipleServerVersionStatus, SpUtil.getInstance(), this.activity.getApplicationContext(), this.activity.getString(R.string.multiple_server_version_text))
      }
      3 -> {
        this.activity.binding.additionalPartsStatus.setChecked(!this.activity.binding.additionalPartsStatus.isChecked())
        com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(this.activity.binding.additionalPartsStatus, SpUtil.getInstance(), this.activity.getApplicationContext(), "isGetAdditionalParts")
      }
      4 -> {
        this.activity.binding.historyShowStatus.setChecked(!this.activity.binding.historyShowStatus.isChecked())
        com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(this.activity.binding.historyShowStatus, SpUtil.getInstance(), this.activity.getApplicationContext(), this.activity.getString(R.string.history_show))
      }
      5 -> {
        this.activity.binding.homeSwitchRemember.setChecked(!this.activity.binding.homeSwitchRemember.isChecked())
        com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(this.activity.binding.homeSwitchRemember, SpUtil.getInstance(), this.activity.getApplicationContext(), this.activity.getString(R.string.media_home_remember))
      }
      6 -> {
        this.activity.binding.chapterSwitch.setChecked(!this.activity.binding.chapterSwitch.isChecked())
        com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(this.activity.binding.chapterSwitch, SpUtil.getInstance(), this.activity.getApplicationContext(), this.activity.getString(R.string.show_chapter))
      }
      7 -> {
        this.activity.binding.searchResultSplit.setChecked(!this.activity.binding.searchResultSplit.isChecked())
        SpUtil.getInstance().putBoolean2(this.activity, "splitStatus", this.activity.binding.searchResultSplit.isChecked())
      }
      8 -> {
        this.activity.binding.mediaIncludeStatus.setChecked(!this.activity.binding.mediaIncludeStatus.isChecked())
        com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(this.activity.binding.mediaIncludeStatus, SpUtil.getInstance(), this.activity.getApplicationContext(), this.activity.getString(R.string.show_include))
      }
      9 -> {
        // The menu is anchored to the clicked view and opens below it.
        val popupMenu = PopupMenu(this.activity, it, Gravity.BOTTOM, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
        val menu = popupMenu.getMenu()

        // Each value in lineOptions becomes one item. A value of -1 is labelled with the "all"
        // string, and any other value is shown as the display_row label, a colon and the number,
        // so 3 gives "<display_row>:3". Items are added in iteration order.
        val iterator = this.activity.lineOptions.iterator()
        while (iterator.hasNext()) {
          val intValue = iterator.next()
          if (intValue == -1) {
            // Every item is added with group, id and order 0, so items differ only by title and
            // position.
            menu.add(0, 0, 0, this.activity.resources.getString(R.string.all))
          }
          else {
            menu.add(0, 0, 0, this.activity.resources.getString(R.string.display_row) + ":" + intValue)
          }
        }
        // Mode 1 of ConfigMenuItemListener receives the selection from this menu.
        popupMenu.setOnMenuItemClickListener(ConfigMenuItemListener(this.activity, 1))
        popupMenu.show()
      }
      10 -> {
        this.activity.binding.bitSizeStatus.setChecked(!this.activity.binding.bitSizeStatus.isChecked())
        SpUtil.getInstance().putBoolean2(this.activity, this.activity.getString(R.string.search_bit_with_size), this.activity.binding.bitSizeStatus.isChecked())
      }
      11 -> {
        this.activity.binding.pixelStatus.setChecked(!this.activity.binding.pixelStatus.isChecked())
        SpUtil.getInstance().putBoolean2(this.activity, this.activity.getString(R.string.search_pixel), this.activity.binding.pixelStatus.isChecked())
      }
      12 -> {
        // The saved priority order is one comma-joined string. A stored "a,b,c" splits into three
        // entries in that order. When nothing is stored, six default labels are used, starting
        // with the service-determined option.
        val orDefault = SpUtil.getInstance().getStringOrDefault(this.activity.getApplicationContext(), "video_priority_list", "")
        if (orDefault.length > 0) {
          val list = orDefault.split(",")
          listOf = ArrayList<String>(list)
        }
        else {
          listOf = arrayListOf<String>(this.activity.getString(R.string.determined_by_service), this.activity.getString(R.string.high_bitrate_priority), this.activity.getString(R.string.low_bitrate_priority), this.activity.getString(R.string.dolby_priority), this.activity.getString(R.string.hdr_priority), this.activity.getString(R.string.sdr_priority))
        }
        // The RecyclerView is built in code rather than inflated. It is made focusable, even in
        // touch mode, so key navigation can reach its rows.
        val recyclerView = RecyclerView(this.activity, null)
        recyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        recyclerView.isFocusable = true
        recyclerView.isFocusableInTouchMode = true
        recyclerView.layoutManager = LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false)
        // The adapter gets a new ArrayList holding the same strings, widened to Any?.
        recyclerView.adapter = PrioritySortAdapter(ArrayList<Any?>(listOf))
        // The title and button label are escaped string literals, not resources. The positive
        // button passes the RecyclerView to DialogClickHandler in mode 6, which gives the handler
        // access to the list's adapter once the user finishes.
        val create = AlertDialog.Builder(this.activity, R.style.CustomPopupMenu).setTitle("\u8c03\u6574\u89c6\u9891\u4f18\u5148\u7ea7 (\u70b9\u51fb\u540e\u9065\u63a7\u5668\u4e0a\u4e0b\u79fb\u52a8)").setView(recyclerView).setPositiveButton("\u5b8c\u6210", DialogClickHandler(6, recyclerView, this.activity)).create()
        create.show()
        // Focus is requested only after show(), because the view must first be attached to the
        // dialog's window before it can take focus.
        recyclerView.requestFocus()
      }
      13 -> {
        this.activity.binding.versionRememberStatus.setChecked(!this.activity.binding.versionRememberStatus.isChecked())
        com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(this.activity.binding.versionRememberStatus, SpUtil.getInstance(), this.activity.getApplicationContext(), "videoVersionRemember")
      }
      14 -> {
        this.activity.binding.jellyfinNext.setChecked(!this.activity.binding.jellyfinNext.isChecked())
        com.pelnolor.afusekt.tools.ActivityUtils.saveChecked(this.activity.binding.jellyfinNext, SpUtil.getInstance(), this.activity.getApplicationContext(), this.activity.getString(R.string.jellyfin_hide_next))
      }
      15 -> {
        // No gravity, unlike the bottom-anchored menus.
        val popupMenu2 = PopupMenu(this.activity, it, Gravity.NO_GRAVITY, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
        // Both items are added with id 0, so the listener in mode 0 sees only their titles and
        // order.
        popupMenu2.getMenu().add(0, 0, 0, this.activity.getString(R.string.follow_default_remember))
        popupMenu2.getMenu().add(0, 0, 0, this.activity.getString(R.string.video_version_preference))
        popupMenu2.setOnMenuItemClickListener(ConfigMenuItemListener(this.activity, 0))
        popupMenu2.show()
      }
      else -> {
        // This branch runs for action 16 and for any other value not matched above.
        val popupMenu3 = PopupMenu(this.activity, it, Gravity.BOTTOM, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
        val menu2 = popupMenu3.getMenu()

        // The "set empty" item is always first. The source titles follow, so menu position n
        // matches arrayList index n - 1.
        menu2.add(0, 0, 0, this.activity.getString(R.string.set_media_home_empty))
        val arrayList = ArrayList<String>()
        val iterator2 = this.activity.cachedSources.iterator()
        while (iterator2.hasNext()) {
          val source = iterator2.next()
          // A source's backup text is used as its label unless it is empty, in which case its name
          // is used.
          var title = source.backup
          if (title.length == 0) {
            title = source.name
          }
          arrayList.add(title)
        }
        val iterator3 = arrayList.iterator()
        while (iterator3.hasNext()) {
          menu2.add(0, 0, 0, iterator3.next())
        }
        // The handler gets the same title list that built the menu, in the same order.
        popupMenu3.setOnMenuItemClickListener(ActivityMenuItemHandler(2, arrayList, this.activity))
        // The dismiss listener does nothing when the menu closes.
        popupMenu3.setOnDismissListener { }
        popupMenu3.show()
      }
    }
  }
}
