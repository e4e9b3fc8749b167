package repository

import com.lorvotec.shortcut.common.config.RemoteConfigRepository

private  class GemsRepositoryRewardNumLimitFactory : () -> Int {
    override fun invoke(): Int {
        // The remote value defaults to 15. toInt keeps only the low 32 bits.
        val value = RemoteConfigRepository.getRemoteLong("task_adnum_limit", 15)
        return value.toInt()
    }
}
