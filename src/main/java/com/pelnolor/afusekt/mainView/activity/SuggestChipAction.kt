package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import com.pelnolor.afusekt.bean.SearchSuggestBeanItem

/**
 * A tap on a suggestion chip opens the suggested title's detail page on the server it came from.
 */
class SuggestChipAction(private val activity: SearchActivity) : (Any?, Int) -> Unit {
    override fun invoke(item: Any?, action: Int) {
        val suggest = item as SearchSuggestBeanItem
        val intent = Intent(activity, MediaActivityDetail::class.java)
        intent.putExtra("parentId", suggest.id)
        intent.putExtra("videoType", suggest.type)
        intent.putExtra("userId", suggest.userId)
        intent.putExtra("sourceId", suggest.sourceId)
        intent.putExtra("domain", suggest.domain)
        intent.putExtra("token", suggest.token)
        activity.startActivity(intent)
    }
}
