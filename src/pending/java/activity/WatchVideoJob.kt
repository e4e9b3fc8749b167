package activity

/**
 * Suspends on watchVideoViewModel.getData() and returns its result unchanged.
 */
private suspend fun watchVideoJob(activity: GemsCenterActivity) = activity.watchVideoViewModel.getData()
