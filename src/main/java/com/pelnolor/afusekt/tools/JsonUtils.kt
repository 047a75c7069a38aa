/*
 * Holds one shared Jackson ObjectMapper that handles Kotlin classes, writes dates as text rather
 * than numeric timestamps, and leaves out null properties and null contents when serializing.
 */
package com.pelnolor.afusekt.tools

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule

object JsonUtils {
  val mapper: ObjectMapper =
    ObjectMapper().apply {
      registerModule(KotlinModule.Builder().build())
      configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
      setDefaultPropertyInclusion(
        JsonInclude.Value.construct(
          com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL,
          com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL
        )
      )
    }
}
