/*
 * Holds a local file's name and path, both nullable and mutable.
 */
package com.pelnolor.afusekt.bean

data class LocalResourceBean(
  var filename: String?,
  var filePath: String?
)
