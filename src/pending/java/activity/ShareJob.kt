package activity

/**
 * Suspends on shareViewModel.getData() and returns its result unchanged.
 */
private suspend fun shareJob(activity: GemsCenterActivity) = activity.shareViewModel.getData()
