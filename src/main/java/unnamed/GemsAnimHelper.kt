/*
 * Holds shared animation state and builds a rotation wobble whose kind-0 AnimationCallbacks
 * replays it through the rotationAnimator field.
 */
package unnamed

import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import com.lorvotec.shortcut.common.utils.AppDispatchers
import java.util.Timer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object GemsAnimHelper {
    @JvmField var timer: Timer? = null
    var animHandler: Handler? = null
    var rotationAnimator: ObjectAnimator? = null
    /**
     * With default settings emit suspends until every subscriber takes the value, and a value sent
     * with no subscribers is dropped.
     */
    val flow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val animTrigger get() = flow
    val gemsBalance by lazy(GemsBalanceSource)
    fun showGemsAnim() {
        AppDispatchers.main.launch {
        }
    }

    @JvmStatic
    fun startAnimation(target: View) = startShake(target)

    fun startShake(target: View) {
        // Listeners go first because cancel on a started animator also reports onAnimationEnd,
        // which would otherwise replay the old animator.
        rotationAnimator?.removeAllListeners()
        rotationAnimator?.cancel()

        // Five keyframe segments over 666 ms, about 133 ms each, ending back at 0 degrees.
        rotationAnimator = ObjectAnimator.ofFloat(
            target, "rotation",
            0f, 12f, -12f, 12f, -12f, 0f
        ).apply {
            duration = 666L
        }
        // A fresh IntRef at 0 gives each call three plays.
        rotationAnimator?.addListener(AnimationCallbacks(Ref.IntRef(), 0))
        rotationAnimator?.start()

    }
}
