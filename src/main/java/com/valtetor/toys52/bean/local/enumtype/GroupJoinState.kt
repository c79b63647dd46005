/*
 * Converts an integer community membership state into an enum constant and picks the matching
 * button label.
 */
package com.valtetor.toys52.bean.local.enumtype

import android.content.Context
import com.valtetor.toys52.R

enum class GroupJoinState(val type: Int) {
    GROUP_UNJOIN(0),//未加入社区
    GROUP_JOIN(1),//已加入社区

    NONE(-1);

    companion object {
        /**
         * Null or unmatched input returns NONE.
         */
        fun buildType(type: Int?): GroupJoinState {
            values().forEach {
                if (type != null && type == it.type) {
                    return it
                }
            }
            return NONE
        }

        /**
         * Works on the raw int rather than the enum and returns the resolved string, not a
         * resource id. Joined gives already_join, unjoined gives apply_join_community, and null,
         * -1 or any other value gives my_community.
         */
        fun getTvTextRes(context: Context, type: Int?) =
            when (type) {
                GROUP_UNJOIN.type -> context.getString(R.string.apply_join_community)
                GROUP_JOIN.type -> context.getString(R.string.already_join)
                else -> context.getString(R.string.my_community)
            }

    }
}
