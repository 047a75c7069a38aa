/*
 * Gson TypeToken subclass that carries the List<VideoNfoCard> type for generic parsing.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.bean.VideoNfoCard
import com.google.gson.reflect.TypeToken

class VideoInfoTableTypeToken: TypeToken<List<VideoNfoCard>>()
