/*
 * Gson TypeToken that keeps the element type when deserializing List<MediaServerLineTableMin>.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.bean.MediaServerLineTableMin
import com.google.gson.reflect.TypeToken

class MediaServerLineListType : TypeToken<List<MediaServerLineTableMin>>()
