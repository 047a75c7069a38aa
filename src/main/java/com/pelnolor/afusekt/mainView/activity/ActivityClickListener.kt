/*
 * Routes clicks for many screens through one listener: the action number given at construction
 * decides which activity type the held activity is cast to and what the click does. Most actions
 * just finish the activity. The others open the privacy policy, show a season popup menu, run a
 * search or read a value from a WebView. Each action number must be paired with its matching
 * activity type, because every branch casts without checking and a mismatch throws
 * ClassCastException.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.Gravity
import android.view.View
import android.webkit.ValueCallback
import android.widget.PopupMenu
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusektv.R

class ActivityClickListener(
    private val activity: BaseActivity<*>,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Actions 0 to 12 are matched explicitly, and any other value, including a negative one,
        // falls into the WebViewPlex branch.
        when(action){
            0->{
                activity as AboutView
                activity.openPrivacyPolicy()
            }
            1->{
                activity as CategoryQueryActivity
                activity.finish()
            }
            2->{
                activity as EditMediaServerSortView
                activity.finish()
            }
            3->{
                activity as FileBrowser
                activity.finish()
            }
            4->{
                activity as LocalHomeProjectSet
                activity.finish()
            }
            5->{
                activity as LocalLibraryFavorite
                activity.finish()
            }
            6->{
                activity as MediaActivityDetail
                val view = activity
                //创建弹出式菜单对象
                //传入 Context, 所需的View（也就是sender）, 描点
                //两种主题进行样式覆盖
                val popup = PopupMenu(view, v, Gravity.BOTTOM, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
                // Each season becomes a menu item whose item id and order are both its season
                // number. This lets MenuItemClickHandler read the season back from the item id,
                // and the menu appears sorted by season.
                val menu = popup.menu

                //增加菜单项
                activity.seasonSelectList.forEach { menu.add(0, it.season, it.season, it.text) }
                //菜单项被点击的监听
                popup.setOnMenuItemClickListener(MenuItemClickHandler(view,1))
                //弹出菜单
                popup.setOnDismissListener(MediaDetailDismissListener(view, 0))
                popup.show()
            }
            7->{
                activity as MediaServerMultipleLineManager
                activity.finish()
            }
            8->{
                activity as MovieInfoEditView
                // The lookup runs only when the search field has text, so with an empty field the
                // click does nothing.
                if(activity.binding.searchEdit.text.isNotEmpty())activity.getMovieInfo(activity.binding.searchEdit.text.toString())
            }
            9->{
                activity as PlexAllView
                activity.finish()
            }
            10->{
                activity as SearchActivity
                activity.performSearch(false)
            }
            11->{
                activity as SearchAllResult
                activity.finish()
            }
            12->{
                activity as TvInfoEditView
                if(activity.binding.searchEdit.text.isNotEmpty())activity.getTvInfo(activity.binding.searchEdit.text.toString())
            }
            else->{
                activity as WebViewPlex
                // JSON.stringify turns a missing entry into the text null, and evaluateJavascript
                // hands the script's return value to JsResultCallback JSON-encoded, so the
                // callback gets a quoted string rather than the raw stored value.
                activity.binding.webView.evaluateJavascript("(function() { return JSON.stringify(localStorage.getItem(\"myPlexAccessToken\")); })();", JsResultCallback() as ValueCallback<String>)
            }
        }
    }
}
