package api

import com.lorvotec.widget.model.WeatherBean
import com.lorvotec.widget.model.WidgetHotBean
import com.lorvotec.widget.model.WidgetListBean
import com.lorvotec.widget.model.WidgetsListBean
import com.zalrara.network.bean.Result

import d8.f
import d8.t_2

/**
 * Every call suspends and returns the server's Result wrapper; page numbers and sizes are sent as
 * strings, while update is the only integer query value.
 */
interface WidgetApi {
    // 获取热门widget
    @f("/v1/widgetsArt/widgetGroup/getHotPage")
    suspend fun getHotWidgetPage(): Result<WidgetHotBean>

    // 按分类获取widget列表
    @f("/v1/widgetsArt/widgetGroup/listByCategory")
    suspend fun listWidgetsByCategory(
        @t_2("pageNum") pageNum: String,
        @t_2("category") category: String,
        @t_2("pageSize") pageSize: String
    ): Result<WidgetListBean>

    // 获取天气
    @f("/v1/widgetsArt/weather/search")
    suspend fun searchWeather(
        @t_2("lat") lat: String,
        @t_2("lon") lon: String,
        @t_2("params") params: String?,
        @t_2("update") update: Int
    ): Result<WeatherBean>

    // 从theme中获取widget list
    @f("/v1/themePack/widget/list")
    suspend fun listWidgets(
        @t_2("categories") category: String?,
        @t_2("pageNum") pageNum: String,
        @t_2("pageSize") pageSize: String
    ): Result<WidgetsListBean>
}
