package di

import com.lorvotec.widget.manager.WeatherRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Gives code outside Hilt's reach (widgets, receivers) the app-wide weather repository.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface WeatherEntryPoint {
    fun weatherHelper(): WeatherRepository
}
