/*
 * Stores the digital clock alarm's pending broadcast and cancels it through the alarm service,
 * swallowing any error that comes up.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import java.util.concurrent.atomic.AtomicInteger

object DigitalClockAlarm {
    @JvmField
    val requestCounter = AtomicInteger(0)
    @JvmField
    var alarmIntent: PendingIntent? = null


    fun cancelDigitalClockAlarm(context: Context?) {
        if (context == null) return
        // Read once into a local so the null check and the cancel act on the same intent.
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

}
