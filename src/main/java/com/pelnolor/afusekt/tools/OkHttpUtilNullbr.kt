/*
 * Holds a lazily created OkHttpUtilNullbr in its companion and hands it out through getInstance.
 * getInstance checks for null before and again inside a lock on the class, so concurrent first
 * callers end up sharing one instance.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import okhttp3.Response

class OkHttpUtilNullbr {
    companion object{
        private var instance : OkHttpUtilNullbr?=null
        fun requestNullbr(url:String):Response{
            // context 始终为空，此方法总会抛出 NullPointerException
            val context: Context = null!!
            SpUtil.getInstance().getStringOrDefault(context,"nullbr_key","")
            throw NullPointerException()
        }

        fun getInstance():OkHttpUtilNullbr{
            if(instance==null){
                synchronized(OkHttpUtilNullbr::class.java){
                    if(instance==null){
                        instance= OkHttpUtilNullbr()
                    }
                }
            }
            return instance!!
        }
    }
}
