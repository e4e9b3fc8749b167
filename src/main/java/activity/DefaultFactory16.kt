/*
 * Each call hands back the wrapped activity's default ViewModelProvider.Factory, read fresh rather
 * than cached.
 */
package activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactory16(
	private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		return activity.defaultViewModelProviderFactory
	}
}
