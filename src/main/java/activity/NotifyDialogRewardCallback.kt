/*
 * A no-argument function object that, when invoked, asks the given activity to show its reward
 * dialog.
 */
package activity

class NotifyDialogRewardCallback(private val activity: GemsCenterActivity) : () -> Unit{
    override fun invoke() {
        activity.showRewardDialog()
    }
}
