/*
 * Posts a list of search details to the detail screen's UI thread, where DetailUiUpdater applies
 * it with 1 as its third argument.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.SearchDetail

internal object MediaActivityDetailListCollector {
    fun collect(list: List<SearchDetail>, detail: MediaActivityDetail) {
        detail.runOnUiThread(DetailUiUpdater(list, detail, 1))
    }
}
