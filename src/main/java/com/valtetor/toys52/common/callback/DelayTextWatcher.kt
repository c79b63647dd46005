/*
 * Defers a text watcher's three callbacks until the text has stopped changing for delayMillis,
 * then delivers them once on the main thread. Each callback stores its latest arguments in a
 * shared TextEntity. afterTextChanged also stamps lastChangeTime and restarts the countdown. The
 * countdown deactivates every earlier task and schedules a new CountTimerTask on the single Timer.
 * That task checks every 100 ms whether the quiet period has passed, then posts the stored values
 * to the three onDelayed callbacks and stops.
 */
package com.valtetor.toys52.common.callback

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import java.util.Timer
import java.util.TimerTask

abstract class DelayTextWatcher(private var delayMillis: Long) : TextWatcher {

    private val entity = TextEntity()
    private val timer = Timer()
    /**
     * Polling period of each countdown task, so a callback can arrive up to about 100 ms after
     * delayMillis has elapsed.
     */
    private val TASK_RUN_INTERVAL = 100L

    /**
     * The latest change time. When the timer event, will calculate the time difference between current time and this variable,
     * if the difference reaches delayTime, means text no change, so will run the interface.
     */
    private var lastChangeTime: Long = 0
    /**
     * Every task ever scheduled is kept here so that a restart can mark all earlier ones inactive.
     */
    private val tasks: MutableList<CountTimerTask> = ArrayList()

    abstract fun onDelayedBeforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
    abstract fun onDelayedTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
    abstract fun onDelayedAfterTextChanged(s: Editable?)

    /**
     * Only this callback restarts the countdown, so a change counts from its after-stage; the
     * before and on values are simply the latest ones recorded.
     */
    override fun afterTextChanged(s: Editable) {
        entity.recordAfterText(s)
        lastChangeTime = System.currentTimeMillis()
        restartCountdown()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        entity.recordBeforeText(s,start,count,after)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        entity.recordOnText(s,start,before,count)
    }

    /**
     * Example with delayMillis 500: a change at t=0 would fire at t=500, but a change at t=300
     * deactivates that task, and the new one fires at about t=800.
     */
    private fun restartCountdown() {
        cancelTasks()
        scheduleTask()

    }

    private fun scheduleTask() {
        val task = CountTimerTask()
        tasks.add(task)
        // Zero initial delay and a fixed period, so the first check runs at once on the Timer
        // thread.
        timer.schedule(task, 0, TASK_RUN_INTERVAL)
    }

    private fun cancelTasks() {
        for (task in tasks) {
            task.active = false
        }
        // purge only drops tasks already cancelled from the Timer queue; a task that is only
        // marked inactive cancels itself on its next run.
        timer.purge()
    }

    private inner class CountTimerTask : TimerTask() {
        var active = true

        /**
         * Runs on the Timer thread; an active task keeps polling until the quiet period ends, and
         * an inactive one cancels itself without dispatching.
         */
        override fun run() {
            if (active) {
                if (isQuietPeriodOver()) {
                    dispatchCallbacks()
                    cancel()
                }
            } else {
                cancel()
            }
        }

        private fun isQuietPeriodOver(): Boolean {
            // Reads lastChangeTime as it is now, so a newer change pushes the end of the period
            // further out.
            return System.currentTimeMillis() - lastChangeTime >= delayMillis
        }

        private fun dispatchCallbacks() {
            synchronized(entity) { postCallbacks() }
        }

        private fun postCallbacks() {
            // The callbacks run on the main looper and read the entity fields when the posted
            // block runs, not when it was posted.
            Handler(Looper.getMainLooper()).post {
                cancel()
                onDelayedBeforeTextChanged(entity.beforeText,entity.beforeStart,entity.beforeCount,entity.beforeAfter)
                onDelayedTextChanged(entity.onText,entity.onStart,entity.onBefore,entity.onCount)
                onDelayedAfterTextChanged(entity.editable)
            }
        }
    }

    /**
     * Holds only the most recent arguments of each TextWatcher callback; earlier calls within the
     * same quiet period are overwritten.
     */
    inner class TextEntity{

        var editable: Editable? = null
        var beforeText: CharSequence? = null
        var beforeStart: Int = 0
        var beforeCount: Int = 0
        var beforeAfter: Int = 0

        var onText: CharSequence? = null
        var onStart: Int = 0
        var onBefore: Int = 0
        var onCount: Int = 0

        fun recordOnText(s: CharSequence, start: Int, before: Int, count: Int){
            onText = s
            onCount = count
            onStart = start
            onBefore = before
        }
        fun recordBeforeText(s: CharSequence, start: Int, count: Int, after: Int){
            beforeText = s
            beforeStart = start
            beforeCount = count
            beforeAfter = after
        }

        fun recordAfterText(s: Editable){
            editable = s
        }
    }
}
