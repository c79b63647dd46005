/*
 * Formats and parses timestamps with three shared SimpleDateFormat patterns, checks elapsed time
 * against refresh thresholds, and turns past times into relative Chinese phrases. Every
 * elapsed-time check subtracts the given time from System.currentTimeMillis() and truncates to
 * whole seconds first, then to whole minutes, hours or days. A timestamp in the future gives a
 * negative difference, which fails both threshold checks and makes friendlyTime fall back to a
 * formatted date.
 */
package com.valtetor.toys52.common.utils.filterutils

import com.valtetor.toys52.common.utils.TLog
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class TimeUtils private constructor() {

    /**
     * The constructor is private and its init block throws, so the class can never be
     * instantiated.
     */
    init {
        throw AssertionError()
    }

    companion object {
        protected var TAG = "TimeUtils"
        val DATE_FORMAT_WITH_SECONDS = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val DEFAULT_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val DATE_FORMAT_DATE = SimpleDateFormat("yyyy-MM-dd")

        /**
         * long time to string, default format is [DEFAULT_DATE_FORMAT]
         */
        @JvmOverloads
        fun getTime(timeInMillis: Long, dateFormat: SimpleDateFormat = DEFAULT_DATE_FORMAT): String {
            return dateFormat.format(Date(timeInMillis))
        }

        /**
         * get current time in milliseconds
         */
        val currentTimeInLong: Long
            get() = System.currentTimeMillis()

        /**
         * current time as a string, format is [DEFAULT_DATE_FORMAT]
         */
        fun getCurrentTimeInString(): String {
            return getTime(currentTimeInLong)
        }

        /**
         * 是否该对页面进行一个接口请求
         */
        fun canSwitchLoading(time: Long): Boolean {
            // Truncating division: 15 min 59 s gives dValue 959 and mins 15, so the result is
            // false. True needs at least 16 whole minutes.
            val dValue = (System.currentTimeMillis() - time) / 1000
            TLog.e(TAG, "canSwitchLoading dValue : $dValue")
            val mins = (dValue / 60).toInt()
            TLog.e(TAG, "canSwitchLoading mins : $mins")
            return mins > 15
        }

        /**
         * 是否要刷新数据
         * 距离上次看页面超过两小时就刷新
         */
        fun isFlush(time: Long): Boolean {
            // hour > 1 needs at least two whole hours: 7199 s gives hour 1 and false, 7200 s gives
            // hour 2 and true.
            val dValue = (System.currentTimeMillis() - time) / 1000
            TLog.e("TabDetailRecomdTalentFragment", "isFlush dValue : $dValue")
            val hour = (dValue / 3600).toInt()
            TLog.e("TabDetailRecomdTalentFragment", "isFlush hour : $hour")
            return hour > 1
        }

        /**
         * current time as a string in the given format
         */
        fun getCurrentTimeInString(dateFormat: SimpleDateFormat): String {
            return getTime(currentTimeInLong, dateFormat)
        }

        /**
         * 秒级时间戳转为友好时间
         */
        fun friendlyTime(create_at_time: Int?): String {
            // A null argument returns an empty string straight away. The value is in seconds and
            // is widened to Long before the multiplication below, so multiplying by 1000 cannot
            // overflow Int.
            val create_at = (create_at_time ?: return "").toLong().toString()

            val ct = create_at.toLong() * 1000L

            val time = java.util.Date(ct)
            return friendlyTime(time)
        }

        /**
         * 距现在的时间转为友好文字，一年以上或将来的时间显示为 [DEFAULT_DATE_FORMAT] 格式
         */
        fun friendlyTime(time: Date): String {
            // Branches are tried in order on whole seconds. For example, 7200 gives "2小时前" and
            // 100000 gives "1天前". 2592000 is 30 days and 31104000 is 12 of those months. Anything
            // at or past that bound, or negative, is printed with DEFAULT_DATE_FORMAT.
            val seconds = ((System.currentTimeMillis() - time.time) / 1000).toInt()
            if (seconds == 0) {
                return "刚刚"
            }
            if (seconds > 0 && seconds < 60) {
                return seconds.toString() + "秒前"
            }
            if (seconds >= 60 && seconds < 3600) {
                // seconds is already at least 60 here, so the max with 1 never raises the value.
                return Math.max(seconds / 60, 1).toString() + "分钟前"
            }
            if (seconds >= 3600 && seconds < 86400) {
                return (seconds / 3600).toString() + "小时前"
            }
            if (seconds >= 86400 && seconds < 2592000) {
                return (seconds / 86400).toString() + "天前"
            }
            return if (seconds >= 2592000 && seconds < 31104000) {
                (seconds / 2592000).toString() + "个月前"
            } else {
                DEFAULT_DATE_FORMAT.format(time)
            }
        }

        fun dtFormat(date: Date, dateFormat: String): String {
            // A new SimpleDateFormat is built from the pattern on every call, so any pattern
            // string can be used without touching the shared formats.
            val dateFormat = getFormat(dateFormat)
            return dateFormat.format(date)
        }

        private fun getFormat(format: String): DateFormat {
            val sdf = SimpleDateFormat(format)
            return sdf
        }

        @Throws(ParseException::class)
        fun parseDate(time: String): Date {
            // Expects the "yyyy-MM-dd HH:mm" pattern and throws ParseException for text that does
            // not match it.
            return DEFAULT_DATE_FORMAT.parse(time)
        }
    }
}
