/*
 * Fixes the delay to Constants.DELAY_DEFAULT_TIME and leaves only onDelayedTextChanged for
 * subclasses to implement.
 */
package com.valtetor.toys52.common.callback

import android.text.Editable
import com.valtetor.toys52.common.utils.Constants

abstract class DelayTextWatcherSimple: DelayTextWatcher(Constants.DELAY_DEFAULT_TIME) {

    override fun onDelayedBeforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onDelayedAfterTextChanged(s: Editable?) {

    }
}
