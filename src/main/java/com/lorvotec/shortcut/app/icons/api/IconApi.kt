package com.lorvotec.shortcut.app.icons.api

import com.lorvotec.shortcut.app.icons.model.IconList
import com.zalrara.network.bean.Result
import retrofit2.http.GET
import retrofit2.http.Query

interface IconApi {

    /**
     * One page of icon packs; page number and size go out as string query parameters.
     */
    @GET("/v1/widgetsArt/icon/list")
    suspend fun getIcons(
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String
    ): Result<IconList>
}
