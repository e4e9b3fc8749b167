/*
 * After a 500 ms pause, publishes the reward result through setRewarded.
 */
package viewmodel

suspend fun GemsWatchVideoViewModel.rewardAfterAdClosed(shouldReward: Boolean) {
    kotlinx.coroutines.delay(500)
    setRewarded(shouldReward)
}
