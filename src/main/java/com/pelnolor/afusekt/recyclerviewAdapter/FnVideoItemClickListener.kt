/*
 * Turns a click on a video item into navigation chosen by action. Action 0 hands the item to
 * openFnVideoDetail inside a coroutine on the main dispatcher. Action 1 lists all videos of the
 * item's source. Actions 2 and above start an actor page or a detail page, with the item's ids
 * passed as intent extras. The two-argument constructor fixes action at 1, and onClick only reads
 * the fields set at construction.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.content.Intent
import android.view.View
import com.pelnolor.afusekt.bean.fn.FnVideoItemItem
import com.pelnolor.afusekt.mainView.activity.ActorQueryView
import com.pelnolor.afusekt.mainView.activity.fnView.AllVideoViewFn
import com.pelnolor.afusekt.mainView.activity.fnView.FnVideoDetail
import com.pelnolor.afusekt.tools.Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FnVideoItemClickListener : View.OnClickListener {
    var action = 0
    lateinit var context: Context
    lateinit var item: FnVideoItemItem
    /*
     * 0 -> 点击剧集
     * 1 -> 打开来源的全部视频
     * 2 -> 人物进入演员页，否则进入详情
     * 其他 -> 非人物进入详情
     */

    constructor(item: FnVideoItemItem,context: Context,action:Int){
        this.action = action
        this.context = context
        this.item = item
    }

    /**
     * Delegates with action 1, so a listener built through this constructor always opens
     * AllVideoViewFn.
     */
    constructor(context: Context,item: FnVideoItemItem):this(item,context,1)

    override fun onClick(v: View) {
        when(action){
            0 ->{
                // Each click builds its own CoroutineScope on Dispatchers.Main that this class
                // keeps no reference to, and openFnVideoDetail runs inside the launched coroutine.
                CoroutineScope(Dispatchers.Main).launch {
                    openFnVideoDetail(item,context)
                }
            }
            1 ->{
                val intent = Intent(context, AllVideoViewFn::class.java)
                intent.putExtra("title",item.sourceName)
                intent.putExtra("guid",item.parent_guid)
                intent.putExtra("videoSourceId",item.sourceId)
                context.startActivity(intent)
            }
            2 ->{
                // The comparison is with the exact string "Person", so a different spelling or
                // case takes the detail branch.
                if (item.type == "Person"){
                    val intent = Intent(context, ActorQueryView::class.java)
                    intent.putExtra("from","fnOs")
                    intent.putExtra("actorId",item.guid)
                    intent.putExtra("actorName",item.title)
                    intent.putExtra("videoSourceId",item.sourceId)
                    // A null poster is replaced by an empty string before Api.actorImage, so the
                    // actorImage extra is put in every case.
                    intent.putExtra("actorImage", Api.actorImage(item.domain,item.poster?:""))
                    context.startActivity(intent)
                }else{
                    val intent = Intent(context, FnVideoDetail::class.java)
                    intent.putExtra("videoSourceId",item.sourceId)
                    intent.putExtra("videoId",item.guid)
                    context.startActivity(intent)
                }
            }
            else ->{
                // Person items do nothing in this branch, whereas action 2 opens the actor page
                // for them.
                if (item.type != "Person"){
                    val intent = Intent(context, FnVideoDetail::class.java)
                    intent.putExtra("videoSourceId",item.sourceId)
                    intent.putExtra("videoId",item.guid)
                    context.startActivity(intent)
                }
            }
        }
    }
}
