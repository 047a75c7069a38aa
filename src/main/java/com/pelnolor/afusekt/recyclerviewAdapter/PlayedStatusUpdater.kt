/*
 * Deletes a play-history entry by id, passing as the flag whether text equals the already_see
 * string.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.tools.PlayHistoryTools
import com.pelnolor.afusektv.R

suspend fun updatePlayedStatus(data: PlayHistoryMiniData, text: String, context: Context) {
    PlayHistoryTools.historyDelete(context, data.id, text == context.getString(R.string.already_see))
}
