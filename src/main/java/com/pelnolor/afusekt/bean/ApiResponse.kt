/*
 * Holds the list of Choice values of a response as one immutable data object.
 */
package com.pelnolor.afusekt.bean

data class ApiResponse(
    val choices: List<Choice>
) {
}
