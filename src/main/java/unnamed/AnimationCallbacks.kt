/*
 * One Animator listener whose reaction is chosen by kind, with target cast to the type that kind
 * expects, so a mismatched pair throws ClassCastException when the callback runs. Kind 0 counts
 * replays of GemsAnimHelper.rotationAnimator in an IntRef, kind 1 restarts the ObjectAnimator it
 * holds, kind 2 clears a FloatWindow's animating flag, and any other kind keeps a FloatWindow's
 * config.isAnim true from start until end or cancel.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import com.lzf.easyfloat.widget.ParentFrameLayout
import app.floating.FloatWindow
import kotlin.jvm.internal.Ref

class AnimationCallbacks(
    val target: Any,
    val kind: Int
) : Animator.AnimatorListener {

    /**
     * Selects kind 3, which falls into the else branches that set and clear config.isAnim.
     */
    constructor(helper: FloatWindow, layout: ParentFrameLayout) : this(helper, 3)

    private fun onPrepare(animation: Animator?) {}

    private fun onRelease(animation: Animator?) {}

    private fun onReset(animation: Animator?) {}

    private fun onPause(animation: Animator?) {}

    private fun onResume(animation: Animator?) {}

    private fun onStop(animation: Animator?) {}

    private fun onFinish(animation: Animator?) {}

    private fun onRetry(animation: Animator?) {}

    private fun onSkip(animation: Animator?) {}

    private fun onTick(animation: Animator?) {}

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            else -> {
                (target as FloatWindow).config.isAnim = true
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val intRef = target as Ref.IntRef
                var drawableId = intRef.element

                // The counter starts at 0, so the ends at 0 and 1 restart the animator and the end
                // at 2 drops the listener: three plays in all.
                if (drawableId == 2) {
                    GemsAnimHelper.rotationAnimator?.removeAllListeners()
                } else {
                    drawableId++
                    intRef.element = drawableId

                    GemsAnimHelper.rotationAnimator?.run {
                        // The delay stays set on the animator, giving a 300 ms pause before each
                        // replay.
                        startDelay = 300L
                    }
                    GemsAnimHelper.rotationAnimator?.start()
                }

                return
            }

            1 -> {
                val o = target as ObjectAnimator
                o.run {
                    // Nothing here stops the loop, so the animator replays after a 1000 ms pause
                    // each time it ends.
                    startDelay = 1000L
                }
                o.start()
                return
            }

            2 -> {
                (target as FloatWindow).setAnimating(false)
                return
            }

            else -> {
                val config = (target as FloatWindow).config
                config.isAnim = false
                config.callbacks
                config.floatCallbacks
                return
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        val currentKind = kind
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            else -> {
                val config = (target as FloatWindow).config
                config.isAnim = false
                config.callbacks
                config.floatCallbacks
            }
        }
    }


}
