/*
 * Reads the remote config long task_adnum_limit, default 15, and narrows it to Int on each call.
 */
package repository

import com.lorvotec.shortcut.common.config.RemoteConfigRepository

internal class GemsRepositoryRewardNumLimitFactory : () -> Int {
    override fun invoke(): Int {
        val value = RemoteConfigRepository.getLong2("task_adnum_limit", 15)
        return value.toInt()
    }
}
