package activity

/**
 * Suspends on dailyGiftViewModel.getData() and returns its result unchanged.
 */
private suspend fun dailyGiftJob(activity: GemsCenterActivity) = activity.dailyGiftViewModel.getData()
