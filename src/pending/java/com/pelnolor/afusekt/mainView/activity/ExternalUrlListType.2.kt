package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.ExternalUrl
import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the List element type at runtime, so Gson can deserialize it.
 */
class ExternalUrlListType : TypeToken<List<ExternalUrl>>()
