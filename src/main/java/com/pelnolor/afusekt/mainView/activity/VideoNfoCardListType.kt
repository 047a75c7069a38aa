package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.VideoNfoCard
import com.google.gson.reflect.TypeToken

/**
 * Subclass keeps the List<VideoNfoCard> type at runtime so Gson can deserialize the list.
 */
class VideoNfoCardListType : TypeToken<List<VideoNfoCard>>()
