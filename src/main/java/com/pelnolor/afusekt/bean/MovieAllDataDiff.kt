package com.pelnolor.afusekt.bean

import android.os.Bundle
import com.pelnolor.afusekt.interfacePack.DiffUtils

class MovieAllDataDiff : DiffUtils<MovieAllData> {
    override fun areItemsTheSame(
        oldItem: MovieAllData,
        newItem: MovieAllData
    ): Boolean {
        // Identity is the movie id, so each video counts as its own item.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: MovieAllData,
        newItem: MovieAllData
    ): Boolean {
        // Only these six fields decide content equality; the others, such as the poster paths,
        // are not compared.
        return (
                ((oldItem.fileName==newItem.fileName)&&
                (oldItem.id==newItem.id)&&
                (oldItem.voteAverage==newItem.voteAverage)&&
                (oldItem.releaseDate==newItem.releaseDate)&&
                (oldItem.see==newItem.see)&&
                (oldItem.finish==newItem.finish))
                )
    }

    override fun getChangePayload(
        oldItem: MovieAllData,
        newItem: MovieAllData
    ): Any? {
        // Holds only the changed fields, under string keys that readers must match exactly.
        val bundle = Bundle()
        if (oldItem.fileName != newItem.fileName) {
            bundle.putString("KEY_FILE_NAME", newItem.fileName)
        }
        if(oldItem.voteAverage != newItem.voteAverage){
            bundle.putDouble("KEY_VOTE_AVERAGE", newItem.voteAverage)
        }
        // An empty bundle becomes null, meaning no partial payload for this change.
        return if (bundle.size() > 0) {
            bundle
        } else {
            // 无变化
            null
        }
    }
}
