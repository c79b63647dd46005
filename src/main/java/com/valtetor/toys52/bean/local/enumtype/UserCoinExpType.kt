/*
 * Maps integer codes to UserCoinExpType constants and picks a history label from string resources
 * for a raw code.
 */
package com.valtetor.toys52.bean.local.enumtype

import android.content.Context
import com.valtetor.toys52.R

enum class UserCoinExpType(val type: Int) {
    TYPE_EXP(1),
    TYPE_COIN(2),
    None(-1);

    companion object {
        fun buildType(type: Int?): UserCoinExpType {
            for (item in UserCoinExpType.values()) {
                if (type != null && type == item.type) {
                    return item
                }
            }
            return None
        }

        /**
         * Takes the raw Int rather than a constant. Only 1 gives the experience label, and every
         * other value, including 2 and -1, gives the coin label.
         */
        fun getCoinExpTypeStr(type: Int, context: Context): String {
            return if (type == TYPE_EXP.type) {
                context.getString(R.string.experience_history)
            } else {
                context.getString(R.string.coin_history)
            }
        }
    }
}
