/*
 * Reads and writes app settings and per-video values through Android SharedPreferences, with the
 * helper called, not the key, deciding which file is used. Every write goes through apply(), so
 * the in-memory value changes at once and the disk write follows later. String reads force a
 * non-null result. putAll and getAllSettings let the settings file be exported, minus a few keys,
 * and written back. The helpers at the end, except putFloat, only forward to the numbered ones
 * with their parameters reordered.
 */
package com.pelnolor.afusekt.tools

import android.content.Context

/**
 * Settings live in the "Set" preferences file and per-video values in "Video". Every call looks
 * the file up by name. One object serves both forms callers use: SpUtil.x(...) and
 * SpUtil.getInstance().x(...).
 */
object SpUtil {
        /**
         * Renames the property getter for the JVM, because its default name getInstance() would
         * clash with the getInstance() function below.
         */
        @get:JvmName("instanceValue")
        val instance get() = this
        /**
         * Lets Java call SpUtil.getInstance() without going through INSTANCE.
         */
        @JvmStatic
        fun getInstance() = this
        fun get() = this
        fun getStringOrDefault(context: Context, key: String, defaultValue: String): String {
            val sharedPreferences = context.getSharedPreferences("Set", Context.MODE_PRIVATE)
            // A missing key yields defaultValue, which is non-null, so the !! holds; a key stored
            // with another type makes getString throw ClassCastException instead.
            return sharedPreferences.getString(key, defaultValue)!!
        }
        fun getVideoString(context:Context,key:String):String{
            val sharedPreferences = context.getSharedPreferences("Video", Context.MODE_PRIVATE)
            // A missing key yields an empty string.
            return sharedPreferences.getString(key, "")!!
        }
        /**
         * All entries go into one editor and one apply(). A null map still calls apply() but
         * changes nothing. Keys not in the map keep their values, and values of any type outside
         * the five listed, such as Double or a string set, are skipped without error.
         */
        fun putAll(context: Context, settings: Map<String, Any>?) {
            val sharedPreferences = context.getSharedPreferences("Set", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            if (settings != null) {
                for ((key, value) in settings) {
                    when (value) {
                        is Boolean -> editor.putBoolean(key, value)
                        is String -> editor.putString(key, value)
                        is Int -> editor.putInt(key, value)
                        is Float -> editor.putFloat(key, value)
                        is Long -> editor.putLong(key, value)
                    }
                }
            }
            editor.apply()
        }

        fun putString2(context:Context,key: String, value: String) {
            val sharedPreferences = context.getSharedPreferences("Set", Context.MODE_PRIVATE)
            sharedPreferences.edit().putString(key, value).apply()
        }
        fun putVideoString(context:Context,key: String, value: String) {
            val sharedPreferences = context.getSharedPreferences("Video", Context.MODE_PRIVATE)
            sharedPreferences.edit().putString(key, value).apply()
        }
        fun getString2(context:Context,KEY: String): String {
            val sharedPreferences = context.getSharedPreferences("Set", Context.MODE_PRIVATE)
            return sharedPreferences.getString(KEY, "")!!
        }

        fun getLong2(context: Context, key: String, DATA: Long): Long {
            val sharedPreferences = context.getSharedPreferences("Set", Context.MODE_PRIVATE)
            return sharedPreferences.getLong(key, DATA)
        }
        /**
         * The value comes first here and the context last, the reverse of the string and long
         * helpers.
         */
        fun putInt2(DATA: Int, key: String,context: Context) {
            val sharedPreferences = context.getSharedPreferences("Set", Context.MODE_PRIVATE)
            sharedPreferences.edit().putInt(key, DATA).apply()
        }
        fun putVideoInt(DATA: Int, key: String,context: Context) {
            val sharedPreferences = context.getSharedPreferences("Video", Context.MODE_PRIVATE)
            sharedPreferences.edit().putInt(key, DATA).apply()
        }
        fun getInt2(DATA: Int, key: String,context: Context): Int {
            val sharedPreferences = context.getSharedPreferences("Set", Context.MODE_PRIVATE)
            return sharedPreferences.getInt(key, DATA)
        }
        fun getVideoInt(context: Context, key: String): Int {
            val sharedPreferences = context.getSharedPreferences("Video", Context.MODE_PRIVATE)
            // -1 marks a key that was never stored.
            return sharedPreferences.getInt(key, -1)
        }
        fun putLong2(context: Context,key: String, DATA: Long) {
            val sharedPreferences = context.getSharedPreferences("Set", Context.MODE_PRIVATE)
            sharedPreferences.edit().putLong(key, DATA).apply()
        }

        fun putBoolean2(context: Context,key: String, DATA: Boolean) {
            val sharedPreferences = context.getSharedPreferences("Set", Context.MODE_PRIVATE)
            sharedPreferences.edit().putBoolean(key, DATA).apply()
        }

        fun getBoolean2(context:Context,key: String, ifSet: Boolean): Boolean {
            val sp = context.getSharedPreferences("Set", Context.MODE_PRIVATE)
            return sp.getBoolean(key, ifSet)
        }

        /**
         * Copies every entry except keys starting with "tvseries" and the keys "account" and
         * "token", in the order getAll() returns them. Example: "tvseries_3", "volume" and "token"
         * give a map holding only "volume". Feeding the result to putAll writes back only the
         * value types putAll handles.
         */
        fun getAllSettings(context: Context):LinkedHashMap<String, Any?>{
            val sharedPreferences = context.getSharedPreferences("Set", Context.MODE_PRIVATE)
            val all = sharedPreferences.all
            val result = linkedMapOf<String, Any?>()
            all.forEach {
                if(!it.key.startsWith("tvseries") && it.key != "account" && it.key != "token"){
                    result[it.key] = it.value
                }
            }
            return result
        }

        fun putVideoFloat(context:Context,key: String, DATA: Float) {
            val sharedPreferences = context.getSharedPreferences("Video", Context.MODE_PRIVATE)
            sharedPreferences.edit().putFloat(key, DATA).apply()
        }

        /**
         * ifSet is returned when the key is absent.
         */
        fun getVideoFloat(context: Context, key:String, ifSet:Float) : Float{
            val sp = context.getSharedPreferences("Video", Context.MODE_PRIVATE)
            return sp.getFloat(key, ifSet)
        }

        // The names an older generation of callers uses; each reads or writes the same key in the
        // same file as the helper it stands for.
        fun getString2(context: Context, key: String, defaultValue: String) = getStringOrDefault(context, key, defaultValue)
        /**
         * The string overloads here and below all read or write the "Set" file, never "Video".
         */
        fun getString(context: Context, key: String, defaultValue: String) = getStringOrDefault(context, key, defaultValue)
        fun getString(context: Context, key: String) = getString2(context, key)
        fun getStringOrDefault2(context: Context, key: String, defaultValue: String) = getStringOrDefault(context, key, defaultValue)
        fun putString(context: Context, key: String, value: String) = putString2(context, key, value)
        fun putStringOrDefault(context: Context, key: String, value: String) = putString2(context, key, value)
        /**
         * Stores under whatever key is passed; only the key "token" is left out of getAllSettings.
         */
        fun setToken(context: Context, key: String, value: String) = putString2(context, key, value)
        fun getBoolean(context: Context, key: String, ifSet: Boolean) = getBoolean2(context, key, ifSet)
        /**
         * The key is looked up from a string resource id, and the default is false.
         */
        fun getBoolean(context: Context, keyRes: Int) = getBoolean2(context, context.getString(keyRes), false)
        fun putBoolean(context: Context, key: String, value: Boolean) = putBoolean2(context, key, value)
        /**
         * The getInt overloads differ only in parameter order; each passes value as the default to
         * getInt2(value, key, context).
         */
        fun getInt(value: Int, key: String, context: Context) = getInt2(value, key, context)
        fun getInt(context: Context, key: String, value: Int) = getInt2(value, key, context)
        fun getInt(value: Int, context: Context, key: String) = getInt2(value, key, context)
        /**
         * Same name as getInt2 above but a different parameter order, so Kotlin picks between them
         * by the argument types.
         */
        fun getInt2(context: Context, key: String, value: Int) = getInt2(value, key, context)
        fun putInt(value: Int, key: String, context: Context) = putInt2(value, key, context)
        fun putInt2(context: Context, key: String, value: Int) = putInt2(value, key, context)
        fun getLong(context: Context, key: String, value: Long) = getLong2(context, key, value)
        fun putLong(context: Context, key: String, value: Long) = putLong2(context, key, value)
        @JvmStatic
        fun putFloat(context: Context, key: String, value: Float) {
            context.getSharedPreferences("Set", Context.MODE_PRIVATE).edit().putFloat(key, value).apply()
        }
}
