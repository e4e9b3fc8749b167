/*
 * Declares Retrofit suspend GET calls to one resource-by-key endpoint, each sending resourceKey
 * and type as query parameters and parsing the wrapped Result as a Theme or a WidgetInfo.
 */
package app.resource.api

import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.widget.model.WidgetInfo
import com.zalrara.network.bean.Result

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Both methods share the same path and parameters, so only the declared return type decides what
 * the response body is parsed into.
 */
interface ResourceApi {

    /**
     * 获取资源
     */

    @GET("/v1/widgetsArt/getResourceByKey")
    suspend fun getTheme(
        @Query("resourceKey")
        resourceKey: String,
        @Query("type")
        type: String
    ): Result<Theme>

    /**
     * 获取资源
     */

    @GET("/v1/widgetsArt/getResourceByKey")
    suspend fun getWidget(
        @Query("resourceKey")
        resourceKey: String,
        @Query("type")
        type: String
    ): Result<WidgetInfo>

}
