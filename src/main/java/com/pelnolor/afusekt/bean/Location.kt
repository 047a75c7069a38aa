/*
 * Holds location details; postal_code and subdivisions are typed Any, so their shape is left open.
 */
package com.pelnolor.afusekt.bean

data class Location(
  val city: String,
  val code: String,
  val continent_code: String,
  val coordinates: String,
  val country: String,
  val european_union_member: Boolean,
  val in_privacy_restricted_country: Boolean,
  val postal_code: Any,
  val subdivisions: Any,
  val time_zone: String
)
