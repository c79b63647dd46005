/*
 * Hands the launching intent's uri to RouterUtils and closes at once; a missing uri is passed on
 * as null.
 */
package com.valtetor.toys52.ui.router

import android.app.Activity
import android.os.Bundle
import com.valtetor.toys52.common.utils.router.RouterUtils

/**
 * Opens the screen of a push uri (intent data) through RouterUtils, then closes.
 */
class RouterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RouterUtils.startActivity(this, intent.data?.toString())
        finish()
    }
}
