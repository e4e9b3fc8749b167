/*
 * Each invocation returns the ViewModelStore owned by the held activity, read at call time.
 */
package activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class OwnerStore5(
	private val activity: ComponentActivity
) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore {
		return activity.viewModelStore
	}
}
