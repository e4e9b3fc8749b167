/*
 * Decides whether a gems notification is due: only when the stored gems_notify flag is set and the
 * stored task_gift time is missing or on another day.
 */
package repository

import com.lorvotec.shortcut.common.utils.MmkvStore
import java.text.SimpleDateFormat

internal class GemsRepositoryIsNotify() : () -> Boolean {
        override fun invoke() : Boolean {
                var needGems = MmkvStore.getBoolean("gems_notify", false)
                if (needGems) {
                        val taskGift = MmkvStore.getLong("task_gift", -1)
                        val formatDay = SimpleDateFormat("yyyy-MM-dd")
                        // Days compare as yyyy-MM-dd strings in the default time zone, so a
                        // task_gift from late yesterday counts as a different day; -1 means none
                        // stored.
                        needGems = if (taskGift >= 0) {
                                val today: String = formatDay.format(System.currentTimeMillis())
                                val taskDay: String = formatDay.format(taskGift)
                                today != taskDay
                        } else {
                                true
                        }
                }
                return needGems
        }
}
