/*
 * Wraps one private SharedPreferences file, named by SP_NAME, behind typed get and put calls
 * reached through the shared object from getInstance. Every call looks the file up again through
 * getSp and handles its own exceptions, so reads fall back to the caller's default and failed
 * writes are dropped. Boolean and long writes use apply, which updates memory at once and writes
 * to disk later. Int and string writes and clear use commit, which blocks until the disk write
 * ends.
 */
package com.valtetor.toys52.common.utils

import android.content.Context
import android.content.SharedPreferences

class SPUtils {

    /**
     * A null context gives null, which every caller treats as no store: reads return the default
     * and writes do nothing.
     */
    private fun getSp(context: Context?): SharedPreferences? {
        return context?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    fun clear(context: Context) {
        try {
            val sp = getSp(context)
            if (sp != null) {
                val editor = sp.edit()
                editor.clear()
                editor.commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getBoolean(context: Context?, key: String, def: Boolean): Boolean {
        return try {
            getSp(context)?.getBoolean(key, def) ?: def
        } catch (e: Throwable) {
            def
        }

    }

    fun getInt(context: Context, key: String, def: Int): Int {
        var result = def
        try {
            val sp = getSp(context)
            if (sp != null) {
                result = sp.getInt(key, result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun getLong(context: Context?, key: String, def: Long): Long {
        return try {
            getSp(context)?.getLong(key, def) ?: def
        } catch (e: Throwable) {
            def
        }
    }

    /**
     * Never returns null: with def null and the key absent, result stays null and the last line
     * turns it into an empty string.
     */
    fun getString(context: Context?, key: String, def: String?): String {
        var result = def
        try {
            val sp = getSp(context)
            if (sp != null) {
                result = sp.getString(key, result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result ?: ""
    }

    fun putBoolean(context: Context?, key: String, value: Boolean) {
        try {
            getSp(context)?.edit()?.run {
                putBoolean(key, value)
                apply()
            }
        } catch (e: Throwable) {
        }
    }

    fun putInt(context: Context, key: String, value: Int) {
        try {
            val sp = getSp(context)
            if (sp != null) {
                val editor = sp.edit()
                editor.putInt(key, value)
                editor.commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun putLong(context: Context?, key: String, value: Long) {
        try {
            getSp(context)?.edit()?.run {
                putLong(key, value)
                apply()
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Under SharedPreferences rules, a null value removes the key rather than storing null.
     */
    fun putString(context: Context?, key: String, value: String?) {
        try {
            val sp = getSp(context)
            if (sp != null) {
                val editor = sp.edit()
                editor.putString(key, value)
                editor.commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        private var SP_NAME = "toys_sp"

        /**
         * Created eagerly when the companion loads; getInstance enters the synchronized syncInit
         * only while this is null, and syncInit checks again under the lock so a single object is
         * made.
         */
        private var instance: SPUtils? = SPUtils()

        fun getInstance(): SPUtils {
            if (null == instance) {
                syncInit()
            }
            return instance!!
        }

        @Synchronized
        private fun syncInit() {
            if (null == instance) {
                instance = SPUtils()
            }
        }
    }
}
