package unnamed

import androidx.lifecycle.LiveData
import repository.GemsRepository
import repository.GemsRepositoryImpl

/**
 * Repository 层提供 GEM 余额数据源
 */
internal val GemsBalanceSource: () -> LiveData<Int> = {
    (GemsRepositoryImpl.getInstance() as GemsRepository).gemsBalance
}
