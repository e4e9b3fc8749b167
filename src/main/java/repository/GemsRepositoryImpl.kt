package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.lorvotec.shortcut.common.utils.MmkvStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The gem balance, kept in MmkvStore, and the counters of the gems center.
 */
class GemsRepositoryImpl : GemsRepository {

    private val gems = MutableStateFlow(MmkvStore.getInt(KEY_GEMS, 0))

    override val gemsBalance: LiveData<Int> = gems.asLiveData()

    /**
     * The outcome of the last spend: true when it was refused for too few gems (the screen opens
     * the gems center), false when it went through (the screen unlocks its item).
     */
    val gemsEventSource = MutableLiveData<Boolean?>()

    /** Unlocks paid with gems; each adds 10 to the watch-video reward, up to counterLimit. */
    val counter by lazy(GemsRepositoryAtomicIntegerFactory())

    val counterLimit by lazy(GemsRepositoryRewardNumLimitFactory())

    /** Videos watched while the watch-video dialog is open; the dialog resets it when it closes. */
    val videoCounter by lazy(GemsRepositoryAtomicIntegerFactory())

    val maxVideoCount = 5

    /** The most one video pays today; -1 until WatchVideoDialog works it out. */
    var todayMaxGemsCount = -1

    private var errorTimes = 0

    fun gemsFlow(): StateFlow<Int> = gems.asStateFlow()

    fun gemsBalanceLiveData(): LiveData<Int> = gemsBalance

    @Synchronized
    override fun addGems(count: Int) {
        save(gems.value + count)
    }

    /**
     * Takes cost from the balance; a cost above the balance is refused and leaves it unchanged.
     */
    @Synchronized
    fun spendGems(cost: Int): Boolean {
        val balance = gems.value
        if (cost > balance) {
            errorTimes++
            gemsEventSource.value = true
            return false
        }
        save(balance - cost)
        counter.incrementAndGet()
        gemsEventSource.value = false
        return true
    }

    /** How many spends were refused for too few gems in this run. */
    fun checkOnErrorTimes() = errorTimes

    /** True when reminders are on and today's daily gift is still to be collected. */
    fun shouldShowGemsGuide() = GemsRepositoryIsNotify().invoke()

    private fun save(balance: Int) {
        gems.value = balance
        MmkvStore.putInt(balance, KEY_GEMS)
    }

    companion object {
        private const val KEY_GEMS = "gems_balance"

        @JvmStatic
        fun getInstance(): GemsRepository = GemsRepository.instance
    }
}
