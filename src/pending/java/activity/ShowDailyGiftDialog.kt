package activity

/**
 * 显示dailyGift dialog
 */
private fun GemsCenterActivity.showDailyGiftDialog() {
    // The callback opens the reward dialog whenever the view model invokes it.
    dailyGiftViewModel.showInterstitialAd(this, NotifyDialogRewardCallback(this))
}
