package unnamed

import androidx.lifecycle.LiveData
import kotlin.reflect.z_2
import repository.GemsRepository

/**
 * Repository 层提供 GEM 余额数据源
 */
internal val GemsBalanceSource: () -> LiveData<Int> = {
    (z_2.i() as GemsRepository).gemsBalance
}
