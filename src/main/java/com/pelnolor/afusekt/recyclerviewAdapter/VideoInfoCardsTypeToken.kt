/*
 * A Gson TypeToken that keeps the element type of List<VideoNfoCard?>? at runtime, so Gson can
 * parse JSON into that list despite type erasure.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.pelnolor.afusekt.bean.VideoNfoCard
import com.google.gson.reflect.TypeToken

class VideoInfoCardsTypeToken : TypeToken<List<VideoNfoCard?>?>()
