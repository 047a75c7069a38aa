package com.pelnolor.afusekt.viewModle

/**
 * A generic sealed class used to encapsulate the states of asynchronous operations.
 */
sealed class Result<out T> {
    /**
     * data is Any?, not T, so readers must cast it.
     */
    data class Success<out T>(val data: Any?) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
    object Loading : Result<Nothing>()
}
