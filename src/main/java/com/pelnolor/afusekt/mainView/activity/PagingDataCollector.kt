/*
 * Adapts a Paging stream to a plain function: each PagingData it is invoked with goes to the
 * adapter's submitData with the activity's lifecycle, so the Paging library runs the submission in
 * that lifecycle's scope and stops it once the lifecycle is destroyed.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.paging.PagingData
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoPagingDataAdapter

class PagingDataCollector : (PagingData<Any>) -> Unit {
    val i: Int
    val adapter: AllVideoPagingDataAdapter<Any>
    
    val activity: AllVideoView

    constructor(adapter:  AllVideoPagingDataAdapter<Any>, activity: AllVideoView, i: Int) {
        this.i = i
        this.adapter = adapter
        this.activity = activity
    }

    override fun invoke(data: PagingData<Any>) {
        // Every value of i, including ones other than 0 and 1, ends in the same submitData call.
        when(i){
            0->{
                adapter.submitData(activity.lifecycle,data)
            }
            1->{
                adapter.submitData(activity.lifecycle,data)
            }
            else->{
                adapter.submitData(activity.lifecycle,data)
            }
        }
    }
}
