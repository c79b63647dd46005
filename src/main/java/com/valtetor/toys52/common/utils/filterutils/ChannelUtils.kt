/*
 * Reads the distribution channel that Walle stores in the installed package, falling back to
 * Constants.DEFAULT_CHANNEL, and tells whether that channel equals the vivo channel name.
 */
package com.valtetor.toys52.common.utils.filterutils

import android.content.Context
import android.text.TextUtils
import com.valtetor.toys52.common.utils.Constants
import com.meituan.android.walle.WalleChannelReader

object ChannelUtils {
    object Channels {
        var vivoChannel: String = "vivo"
    }

    fun getChannel(context: Context): String {
        var channel = WalleChannelReader.getChannel(context)
        // Both a null and an empty reading take the default, so the non-null assertion below only
        // rests on the default value.
        if (TextUtils.isEmpty(channel)) {
            channel = Constants.DEFAULT_CHANNEL
        }
        return channel!!
    }

    fun isVivo(context: Context): Boolean {
        return getChannel(context) == Channels.vivoChannel
    }
}
