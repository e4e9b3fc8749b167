package com.lorvotec.dynamic_island.ui

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel

/**
 * "setting" is the start route whenever the caller omits one; the routes are registered by
 * NavGraphRoutes.
 */
@Composable
fun DynamicIslandNavGraph(
    navController: NavHostController = rememberNavController(),
    route: String = "setting",
    onBack: () -> Unit = {},
) {
    val settingViewModel: DynamicIslandSettingViewModel = hiltViewModel()
    NavHost(navController, route, builder = NavGraphRoutes(onBack, settingViewModel, navController))
}
