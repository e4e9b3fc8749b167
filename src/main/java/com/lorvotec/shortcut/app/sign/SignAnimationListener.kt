/*
 * Switches views in SignDialogFragment's binding on and off around animations, and type chooses
 * which views. Type 0 only hides lavGuide when its animation ends. Type 1 shows the gems entry and
 * ivSignFirst at start and hides them at end, and any other type does the same with ivSignSecond.
 */
package com.lorvotec.shortcut.app.sign

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.view.View

internal class SignAnimationListener(
    private val fragment: SignDialogFragment,
    private val type: Int
) : AnimatorListener {
    /**
     * Android's Animator also calls onAnimationEnd after a cancel, so a cancelled animation still
     * runs the hiding below.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                with(fragment.binding) {
                    // Hiding is skipped unless the fragment is still added and resumed, so an
                    // animation that ends after the dialog leaves the screen changes nothing.
                    if (lavGuide.visibility == View.VISIBLE && fragment.isAdded && fragment.isResumed) {
                        lavGuide.visibility = View.GONE
                    }
                }
            }

            1 -> {
                with(fragment.binding) {
                    // INVISIBLE instead of GONE keeps the views' space, so the layout does not
                    // shift at the end.
                    includeGemsEntry.root.visibility = View.INVISIBLE
                    includeGemsEntry.llGemsEntry.visibility = View.INVISIBLE
                    ivSignFirst.visibility = View.INVISIBLE
                }
            }

            else -> {
                with(fragment.binding) {
                    includeGemsEntry.root.visibility = View.INVISIBLE
                    includeGemsEntry.llGemsEntry.visibility = View.INVISIBLE
                    ivSignSecond.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        when (type) {
            0 -> {
            }

            1 -> {
                with(fragment.binding) {
                    includeGemsEntry.root.visibility = View.VISIBLE
                    includeGemsEntry.llGemsEntry.visibility = View.VISIBLE
                    ivSignFirst.visibility = View.VISIBLE
                }
            }

            else -> {
                with(fragment.binding) {
                    includeGemsEntry.root.visibility = View.VISIBLE
                    includeGemsEntry.llGemsEntry.visibility = View.VISIBLE
                    ivSignSecond.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun ignoreCancel(animation: Animator) {

    }

    private fun ignoreEnd(animation: Animator) {

    }

    private fun ignoreRepeat(animation: Animator) {
    }

    private fun ignoreStart(animation: Animator) {
    }
}
