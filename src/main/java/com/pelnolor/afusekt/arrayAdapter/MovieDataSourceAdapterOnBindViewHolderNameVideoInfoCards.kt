/*
 * Gson type token capturing List<VideoNfoCard>, keeping the element type for generic
 * deserialization.
 */
package com.pelnolor.afusekt.arrayAdapter

import com.pelnolor.afusekt.bean.VideoNfoCard
import com.google.gson.reflect.TypeToken

class MovieDataSourceAdapterOnBindViewHolderNameVideoInfoCards : TypeToken<List<VideoNfoCard>>()
