/*
 * Returns the daily gift view model's data, suspending until its getData call completes.
 */
package activity

internal suspend fun dailyGiftJob(activity: GemsCenterActivity) = activity.dailyGiftViewModel.getData()
