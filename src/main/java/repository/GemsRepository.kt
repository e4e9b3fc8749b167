package repository

import androidx.lifecycle.LiveData

interface GemsRepository {
    /** The gem balance; null until first observed. */
    val gemsBalance: LiveData<Int>

    fun addGems(count: Int)

    companion object {
        val instance: GemsRepositoryImpl by lazy(GemsRepositoryInstanceFactory())
    }
}
