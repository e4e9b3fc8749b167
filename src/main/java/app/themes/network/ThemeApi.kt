/*
 * Declares Retrofit suspend endpoints for themes: a GET of one page of the list filtered by
 * category, and a form-encoded POST sending ids, both returning Result<ThemeBean>.
 */
package app.themes.network

import com.lorvotec.shortcut.app.themes.model.ThemeBean
import com.zalrara.network.bean.Result
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ThemeApi {

    @GET("/v1/widgetsArt/theme/list")
    suspend fun fetchThemeList(
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String,
        @Query("category") category: String
    ): Result<ThemeBean>

    @FormUrlEncoded
    @POST("/v1/widgetsArt/theme/block")
    suspend fun fetchThemeBlocks(
        @Field("ids") ids: String
    ): Result<ThemeBean>
}
