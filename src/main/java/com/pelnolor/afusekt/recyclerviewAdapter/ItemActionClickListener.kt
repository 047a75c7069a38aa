/*
 * Routes clicks on several kinds of list rows to their action, chosen by the kind given at
 * construction. The first, second and third slots hold different objects per kind, and onClick
 * casts them back in that kind's order. The two secondary constructors fix kinds 2 and 4, while
 * kinds 0, 1 and 3 come only from the primary constructor. Any kind other than 0 to 3 falls into
 * the category branch.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import com.pelnolor.afusekt.bean.CategoryBean
import com.pelnolor.afusekt.bean.SettingBean
import com.pelnolor.afusekt.bean.fn.FnEpisodeData
import com.pelnolor.afusekt.mainView.activity.CategoryQueryActivity
import com.pelnolor.afusekt.mainView.activity.FileBrowser
import com.pelnolor.afusekt.mainView.activity.fnView.FnVideoDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemActionClickListener(private val position:Int,private val kind: Int,private val first:Any?,private val second:Any?,private val third:Any?) : View.OnClickListener {
    /**
     * Kind 2 stores the adapter first, the episode second and the detail screen third.
     */
    constructor(detail: FnVideoDetail, position: Int, adapter: FnEpisodeAdapter, data: FnEpisodeData):this(position,2,adapter,data,detail)
    /**
     * Kind 4 stores the holder, the adapter and the category bean in that order.
     */
    constructor(holder:VideoListAdapterDiff.CategoryViewHolder, instance:VideoListAdapterDiff<*>, position: Int, data: CategoryBean):this(position,4,holder,instance,data)

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(view: View) {

        when(kind){
            0->{
                val episodeAdapter = first as FnEpisodeAdapter
                val item = second as FnEpisodeData
                val holder = third as FnEpisodeAdapter.ViewHolder
                // toggleFavorite runs in a new coroutine on the main dispatcher, so the click
                // returns at once while that work stays on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    episodeAdapter.toggleFavorite(item,holder,position)
                }
            }
            1->{
                val instance = first as FileSelectAdapter
                val context = second as Context
                val readFile = third as FileBrowser.AliYunDrive
                // The literal titles NEXT and SELECT go to showMenu together with the adapter's
                // actionCallback.
                val items = arrayListOf("NEXT","SELECT")
                val fn = instance.actionCallback
                FileSelectAdapter.showMenu(instance,
                    context,items,readFile,position, view,fn
                )
            }
            2->{
                val instance = third as FnVideoDetail
                val episodeAdapter = first as FnEpisodeAdapter
                val item = second as FnEpisodeData
                // episodeIndex is updated before the episode view data is set, and
                // notifyDataSetChanged afterwards rebinds every row.
                instance.episodeIndex = position
                instance.setEpisodeViewData(position,episodeAdapter,item,episodeAdapter.domain,episodeAdapter.token,true)
                episodeAdapter.notifyDataSetChanged()
            }
            3->{
                val instance = second as SettingAdapter.ViewHolder
                val item = first as SettingBean
                // The bean is flipped first and the switch is set from it, so the clickListener
                // sees the new value. A null clickListener just skips the callback.
                item.select = !item.select
                instance.selectSwitch.isChecked = item.select
                val settingAdapter = third as SettingAdapter
                settingAdapter.clickListener?.onViewItemClick(view,position)
            }

            else->{
                val instance = first as VideoListAdapterDiff.CategoryViewHolder
                val item = second as VideoListAdapterDiff<*>
                val obj = third as CategoryBean
                val context = instance.itemView.context
                val intent = Intent(context, CategoryQueryActivity::class.java)
                // Any view type other than typeCategory is sent as "year".
                intent.putExtra("queryType", if(item.getItemViewType(position)==item.typeCategory){
                    "category"
                }else{
                    "year"
                })
                intent.putExtra("category",(obj).category)
                intent.putExtra("categoryId",(obj).id.toString())
                context.startActivity(intent)
            }
        }
    }
}
