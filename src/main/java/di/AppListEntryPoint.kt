package di

import com.lorvotec.shortcut.app.applist.manager.AppListManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Gives code outside Hilt's reach (widget adapters and helpers) the app-wide app-list manager.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppListEntryPoint {
    fun appListManager(): AppListManager
}
