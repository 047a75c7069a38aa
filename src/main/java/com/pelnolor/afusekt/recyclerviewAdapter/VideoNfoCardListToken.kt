/*
 * Lets Gson deserialize JSON into List<VideoNfoCard> by keeping that generic type at runtime.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.pelnolor.afusekt.bean.VideoNfoCard
import com.google.gson.reflect.TypeToken

class VideoNfoCardListToken : TypeToken<List<VideoNfoCard>>()
