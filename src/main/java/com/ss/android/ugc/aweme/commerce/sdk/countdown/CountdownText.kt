/*
 * Turns a remaining duration in milliseconds into a countdown split into days, hours, minutes and
 * seconds, with a display string for each part and a combined text. The companion factory
 * fromDuration fills every field, and callers only read them afterwards. A zero or negative
 * duration gives zero for every part and the ended string in the hour, minute and second slots.
 */
package com.ss.android.ugc.aweme.commerce.sdk.countdown

import android.content.Context
import com.ss.android.ugc.aweme.R
import kotlin.jvm.JvmStatic

class CountdownText {
    @JvmField var days: Int = 0
    @JvmField var hours: Int = 0
    @JvmField var minutes: Int = 0
    @JvmField var seconds: Int = 0

    @JvmField var text: String? = null
    @JvmField var dayText: String? = null
    @JvmField var hourText: String? = null
    @JvmField var minuteText: String? = null
    @JvmField var secondText: String? = null

    companion object {
        @JvmStatic
        fun fromDuration(context: Context, duration: Long): CountdownText {
            val countdown = CountdownText()

            // Zero and negative durations both count as ended, and text stays null on this branch,
            // so only the part texts are set here.
            if (duration <= 0) {
                // 倒计时结束
                countdown.days = 0
                countdown.hours = 0
                countdown.minutes = 0
                countdown.seconds = 0

                countdown.dayText = null
                countdown.hourText = context.getString(R.string.dyads_has_end)
                countdown.minuteText = context.getString(R.string.dyads_has_end)
                countdown.secondText = context.getString(R.string.dyads_has_end)
            } else {
                // Integer division drops the sub-second remainder. For example, 90061999 ms gives
                // 90061 s, which splits into 1 day, 1 hour, 1 minute and 1 second below.
                val secondsTotal = duration / 1000

                val second = secondsTotal.toInt() % 60
                val minutesTotal = secondsTotal / 60
                val minutes = minutesTotal.toInt() % 60
                val hoursTotal = (minutesTotal / 60).toInt()
                val hours = hoursTotal % 24
                val days = hoursTotal / 24

                countdown.days = days
                countdown.hours = hours
                countdown.minutes = minutes
                countdown.seconds = second

                // dayText is null when less than one day is left. Hour, minute and second values
                // below 10 go through the two-digit format resource, and larger values use plain
                // toString.
                countdown.dayText = if (days > 0) days.toString() else null
                countdown.hourText = if (hours < 10) context.getString(R.string.dyads_2_diagit_string, hours) else hours.toString()
                countdown.minuteText = if (minutes < 10) context.getString(R.string.dyads_2_diagit_string, minutes) else minutes.toString()
                countdown.secondText = if (second < 10) context.getString(R.string.dyads_2_diagit_string, second) else second.toString()

                // Uses the four-argument format with days when at least one day remains, and
                // otherwise the three-argument format with only hours, minutes and seconds.
                countdown.text = if (days > 0)
                    context.getString(R.string.dyads_coupon_countdown4, days, countdown.hourText, countdown.minuteText, countdown.secondText)
                else
                    context.getString(R.string.dyads_coupon_countdown3, countdown.hourText, countdown.minuteText, countdown.secondText)
            }

            return countdown
        }
    }
}
