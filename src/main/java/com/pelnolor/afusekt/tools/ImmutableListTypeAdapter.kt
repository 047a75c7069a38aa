/*
 * Lets Gson read and write Guava ImmutableList values through an ordinary List. serialize passes a
 * plain list copy to the context, and deserialize parses into List<Any> and copies the result into
 * an ImmutableList.
 */
package com.pelnolor.afusekt.tools

import com.google.common.collect.ImmutableList
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ImmutableListTypeAdapter : JsonSerializer<ImmutableList<*>>,
  JsonDeserializer<ImmutableList<*>> {
  override fun serialize( //转为json
    src: ImmutableList<*>, typeOfSrc: Type, context: JsonSerializationContext
  ): JsonElement {
    return context.serialize(src.toList())
  }

  override fun deserialize( //json转为当前列表
    json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
  ): ImmutableList<*> {
    //直接使用context.deserialize反序列化会导致死循环崩溃,因此改为谷歌类型再转回本类型...
    val listType = object : TypeToken<List<Any>>() {}.type
    return ImmutableList.copyOf(
      context.deserialize<List<Any>>(json, listType)
    )
  }
}
