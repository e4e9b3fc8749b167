package activity

/**
 * Suspends on rateViewModel.getData() and returns its result unchanged.
 */
private suspend fun rateJob(activity: GemsCenterActivity) = activity.rateViewModel.getData()
