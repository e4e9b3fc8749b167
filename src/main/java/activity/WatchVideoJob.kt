/*
 * Returns the watch video view model's data, suspending until its getData call completes.
 */
package activity

internal suspend fun watchVideoJob(activity: GemsCenterActivity) = activity.watchVideoViewModel.getData()
