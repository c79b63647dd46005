/*
 * Contract that ImmersionProxy calls: isImmersionEnabled decides whether initImmersion runs on
 * each visibility event.
 */
package com.valtetor.toys52.common.immersion

/**
 * A fragment that sets up the immersion (status) bar itself when it becomes visible.
 */
interface ImmersionOwner {
    fun isImmersionEnabled(): Boolean

    fun initImmersion()
}
