/*
 * Acts as a Dagger Provider chosen by numeric id. Id 0 builds an AppListManager from the held
 * application, 1 a new WeatherRepository, 2 a WidgetDetailDialog fed from the component's weather
 * repository provider, and 3 a ShortCutManagerImpl. Each call to get constructs a new object, and
 * any other id throws AssertionError carrying that id.
 */
package com.lorvotec.shortcut

import app.AppContextHolder
import com.lorvotec.shortcut.app.applist.manager.AppListManager
import com.lorvotec.widget.dialog.WidgetDetailDialog
import com.lorvotec.widget.manager.WeatherRepository
import dagger.internal.Provider
import shortcut.ShortCutManagerImpl

class ManagerProvider(private val `module`: AppSingletonComponent, private val id: Int) : Provider<Any> {
  private fun get1(): com.lorvotec.widget.manager.WeatherRepository = WeatherRepository()

  /**
   * The cast throws ClassCastException if that provider yields anything other than WeatherRepository.
   */
  private fun get2(): com.lorvotec.widget.dialog.WidgetDetailDialog =
      WidgetDetailDialog(module.weatherRepositoryProvider.get() as WeatherRepository)

  private fun get3(): ShortCutManagerImpl = ShortCutManagerImpl()

  private fun get0(): com.lorvotec.shortcut.app.applist.manager.AppListManager {
    return AppListManager(AppContextHolder.getApplication())
  }

  override fun get(): Any = when(id) {
    0 -> get0()
    1 -> get1()
    2 -> get2()
    3 -> get3()
    else -> throw AssertionError(id)
  }
}
