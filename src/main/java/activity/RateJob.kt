/*
 * Returns the rate view model's data, suspending until its getData call completes.
 */
package activity

internal suspend fun rateJob(activity: GemsCenterActivity) = activity.rateViewModel.getData()
