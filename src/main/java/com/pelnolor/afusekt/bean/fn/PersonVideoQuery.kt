/*
 * Paged, sorted request for videos tied to one person's job.
 */
package com.pelnolor.afusekt.bean.fn

data class PersonVideoQuery(
  val job: String,
  val page: Int,
  val page_size: Int,
  val person_guid: String,
  val sort_column: String,
  val sort_type: String
)
