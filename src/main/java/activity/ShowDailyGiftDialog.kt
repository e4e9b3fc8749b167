/*
 * Asks the daily gift view model to show an interstitial ad, passing a callback that shows the
 * activity's reward dialog.
 */
package activity

/**
 * 显示dailyGift dialog
 */
internal fun runDailyGiftFallback(activity: GemsCenterActivity) {
    activity.dailyGiftViewModel.showInterstitialAd(activity, NotifyDialogRewardCallback(activity))
}
