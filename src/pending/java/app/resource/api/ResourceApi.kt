package app.resource.api

import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.widget.model.WidgetInfo
import com.zalrara.network.bean.Result

import d8.f
import d8.t_2

/**
 * Both methods call the same path and differ only in result type, so pick the one matching the
 * requested type.
 */
interface ResourceApi {

    /**
     * 获取资源
     */

    @f("/v1/widgetsArt/getResourceByKey")
    suspend fun getThemeResource(
        @t_2("resourceKey")
        resourceKey: String,
        @t_2("type")
        type: String
    ): Result<Theme>

    /**
     * 获取资源
     */

    @f("/v1/widgetsArt/getResourceByKey")
    suspend fun getWidgetResource(
        @t_2("resourceKey")
        resourceKey: String,
        @t_2("type")
        type: String
    ): Result<WidgetInfo>

}
