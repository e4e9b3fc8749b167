/*
 * Schedules and cancels a one-shot exact weather-update broadcast to the widget receiver, keeping
 * its pending intent in a shared field. Setting stores the intent before it schedules. Cancelling
 * clears the intent, which lets the next set run again.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.AlarmManagerCompat
import com.lorvotec.widget.receiver.WidgetReceiver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random
import kotlin.random.nextInt

object WeatherAlarm {
    @JvmField
    val requestCounter = AtomicInteger(0)
    @JvmField
    var alarmIntent: PendingIntent? = null

    fun cancelWeatherAlarm(context: Context?) {
        if (context == null) return
        val intent = alarmIntent
        if (intent != null) {
            try {
                val alarmManager =
                    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(intent)
            } catch (e: Exception) {
            } finally {
                alarmIntent = null
            }
        }
    }

    fun setWeatherAlarm(context: Context, minute: Int) {
        // Runs only when no intent is stored or minute is zero or negative, and minute plays no
        // other part in the timing.
        if (minute <= 0 || alarmIntent == null) {
            val intent = Intent(context, WidgetReceiver::class.java)
            intent.action = "android.lorvotec.widget.action.ACTION_WEATHER_UPDATE"
            // A fixed request code with FLAG_UPDATE_CURRENT makes repeat calls reuse and update
            // the same pending intent instead of adding new ones.
            val id = 9999
            alarmIntent = PendingIntent.getBroadcast(
                context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            if (alarmManager != null) {
                val calendar = Calendar.getInstance()
                val nowTime = System.currentTimeMillis()
                calendar.timeInMillis = nowTime
                var time = 60
                val random = Random.nextInt(0..5)
                // Schedule shortly after the start of the next hour
                try {
                    val current = SimpleDateFormat("mm").format(Date(nowTime)).toInt()
                    // Worked example: at 10:47:30 with a random of 3, time is 60 - 47 + 3 = 16, so
                    // the alarm fires at 11:03:30 and keeps the current seconds. If parsing fails,
                    // time stays 60.
                    time = 60 - current + random
                } catch (e: Exception) {
                }
                calendar.add(Calendar.MINUTE, time)
                if (alarmIntent != null) {
                    try {
                        // Exact and allowed while idle, so the update can fire on time even when
                        // the device is idle. Any scheduling error is ignored.
                        AlarmManagerCompat.setExactAndAllowWhileIdle(
                            alarmManager, AlarmManager.RTC_WAKEUP,
                            calendar.timeInMillis, alarmIntent!!
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }


}
