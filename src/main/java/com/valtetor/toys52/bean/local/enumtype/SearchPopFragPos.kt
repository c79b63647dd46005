/*
 * Converts integer codes to SearchPopFragPos constants, and each constant to a label from string
 * resources read through the given Context.
 */
package com.valtetor.toys52.bean.local.enumtype

import android.content.Context
import com.valtetor.toys52.R

enum class SearchPopFragPos(val type: Int) {
    CONTENT(0),
    USER(1),
    TOPIC(2),
    ALBUM(3),
    None(-1);

    companion object {
        /**
         * Null or unmatched codes, such as 7, give None, and -1 also matches None.
         */
        fun buildType(type: Int?): SearchPopFragPos {
            for (item in values()) {
                if (type != null && type == item.type) {
                    return item
                }
            }
            return None
        }

        /**
         * None has no branch of its own, so it falls to else and gets the same label as CONTENT.
         */
        fun getPosText(context: Context, pos: SearchPopFragPos): String {
            return when (pos) {
                CONTENT -> {
                    context.getString(R.string.search_album_article)
                }
                USER -> {
                    context.getString(R.string.search_user)
                }
                TOPIC -> {
                    context.getString(R.string.search_theme)
                }
                ALBUM -> {
                    context.getString(R.string.search_album)
                }
                else -> context.getString(R.string.search_album_article)
            }
        }
    }
}
