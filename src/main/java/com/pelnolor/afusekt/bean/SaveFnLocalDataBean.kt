/*
 * Bundles lists of media folders and play history, each nullable and null by default.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.bean.fn.FnPlayListBeanData
import com.pelnolor.afusekt.bean.fn.MediaDbListBeanData

data class SaveFnLocalDataBean (
    var fnFolder:List<MediaDbListBeanData>? = null,
    var history:List<FnPlayListBeanData>? = null
)
