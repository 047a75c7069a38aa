package com.pelnolor.afusekt.tools

/** Names of the jobs whose end is posted as an ExpiredNotificationBean. */
object HttpConstants {
    /** A source folder's new files have been read into the library. */
    const val FINISH_FOLDER_NEW_DATA = "finish_folder_new_data"
}
