/*
 * One process-wide preferences file: put writes by the value's runtime type, and get reads back by
 * the class asked for.
 */
package com.android.hydra.local_storage

import android.content.Context
import android.content.SharedPreferences

/** Values kept in the app's SharedPreferences; an absent number reads 0, an absent flag false. */
class PreferencesHelper private constructor(context: Context) {

    private val preferences: SharedPreferences =
            context.getSharedPreferences("lib_local_storage", Context.MODE_PRIVATE)

    companion object {
        @Volatile
        private var instance: PreferencesHelper? = null

        // Double-checked locking on the @Volatile field: only a miss takes the lock and checks
        // again, so racing first callers share one instance.
        fun getInstance(context: Context): PreferencesHelper = instance ?: synchronized(this) {
            instance ?: PreferencesHelper(context.applicationContext).also { instance = it }
        }
    }

    fun put(key: String, value: Any) {
        val editor = preferences.edit()
        // Other types are stored as their toString, so a Double 1.5 reads back only as the String
        // "1.5".
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, clazz: Class<T>): T? = when (clazz) {
        // Primitive and boxed classes both match; a key stored as another type makes
        // SharedPreferences throw ClassCastException.
        Int::class.java, Int::class.javaObjectType -> preferences.getInt(key, 0)
        Long::class.java, Long::class.javaObjectType -> preferences.getLong(key, 0L)
        Boolean::class.java, Boolean::class.javaObjectType -> preferences.getBoolean(key, false)
        Float::class.java, Float::class.javaObjectType -> preferences.getFloat(key, 0f)
        else -> preferences.getString(key, null)
    } as T?
}
