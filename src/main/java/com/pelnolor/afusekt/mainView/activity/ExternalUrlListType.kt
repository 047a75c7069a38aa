/*
 * Captures the generic type List<ExternalUrl> so Gson can (de)serialize such lists.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.ExternalUrl
import com.google.gson.reflect.TypeToken

class ExternalUrlListType : TypeToken<List<ExternalUrl>>()
