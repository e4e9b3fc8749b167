/*
 * Produces CreationExtras from the optional producer, otherwise from the activity's default
 * creation extras.
 */
package activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasOrDefault18(
	private val extrasProducer: (() -> CreationExtras)?,
	private val activity: ComponentActivity
) : () -> CreationExtras {
	override fun invoke(): CreationExtras {
		// The producer's result is non-null, so only a null producer reaches the fallback.
		return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
	}
}
