/*
 * Returns the share view model's data, suspending until its getData call completes.
 */
package activity

internal suspend fun shareJob(activity: GemsCenterActivity) = activity.shareViewModel.getData()
