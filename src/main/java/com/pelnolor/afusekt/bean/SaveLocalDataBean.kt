/*
 * Groups folder, collection, history and next-up data, all null by default; history and nextUp
 * share the EmbyHistoryBean type.
 */
package com.pelnolor.afusekt.bean

data class SaveLocalDataBean (
    var embyFolder:EmbyFolderBean? = null,
    var collection:List<EmbyMovieItem>? = null,
    var history:EmbyHistoryBean? = null,
    var nextUp:EmbyHistoryBean? = null
)
