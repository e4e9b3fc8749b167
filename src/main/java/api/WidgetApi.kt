/*
 * Declares Retrofit GET endpoints, each a suspend call whose body is wrapped in Result: the hot
 * widget page, widgets by category with paging, weather by coordinates, and widgets from theme
 * packs.
 */
package api

import com.lorvotec.widget.model.WeatherBean
import com.lorvotec.widget.model.WidgetHotBean
import com.lorvotec.widget.model.WidgetListBean
import com.lorvotec.widget.model.WidgetsListBean
import com.zalrara.network.bean.Result

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Paging values are sent as strings. A null params or categories argument is left out of the
 * query, since Retrofit omits null query values.
 */
interface WidgetApi {
    // 获取热门widget
    @GET("/v1/widgetsArt/widgetGroup/getHotPage")
    suspend fun getHotWidgetPage(): Result<WidgetHotBean>

    // 按分类获取widget列表
    @GET("/v1/widgetsArt/widgetGroup/listByCategory")
    suspend fun listWidgetsByCategory(
        @Query("pageNum") pageNum: String,
        @Query("category") category: String,
        @Query("pageSize") pageSize: String
    ): Result<WidgetListBean>

    // 获取天气
    @GET("/v1/widgetsArt/weather/search")
    suspend fun searchWeather(
        @Query("lat") lat: String,
        @Query("lon") lon: String,
        @Query("params") params: String?,
        @Query("update") update: Int
    ): Result<WeatherBean>

    // 从theme中获取widget list
    @GET("/v1/themePack/widget/list")
    suspend fun listWidgets(
        @Query("categories") category: String?,
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String
    ): Result<WidgetsListBean>
}
