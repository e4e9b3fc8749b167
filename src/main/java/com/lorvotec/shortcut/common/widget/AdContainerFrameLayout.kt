/*
 * Makes an ad container's height follow the native ad inside it: after the normal measure pass it
 * uses the measured content of a NativeAdView first child, otherwise width / 1.84 rounded up plus
 * 60dp. A differing height is written to its own layout params, and on size change the child's
 * layout params are set to match.
 */
package com.lorvotec.shortcut.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.lorvotec.shortcut.common.utils.SystemUtils
import kotlin.math.ceil

class AdContainerFrameLayout(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super runs first so the children, including the ad content, already carry measured
        // heights.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        
        val desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val currentHeight = MeasureSpec.getSize(heightMeasureSpec)
        
        val targetHeight = if (childCount > 0) {
            // Default height: the width at a 1.84 aspect ratio plus 60dp
            val imageHeight = ceil(desiredWidth / 1.84f).toInt()
            val contentHeight = SystemUtils.dipToPx(60)
            
            // If we have native ad content, try to measure it
            val child = getChildAt(0)
            if (child is NativeAdView && child.childCount > 0) {
                val adContent = child.getChildAt(0)
                // A zero measured height falls back to the default formula, so an unmeasured ad
                // does not collapse the container.
                val calculatedHeight = if (adContent != null && adContent.measuredHeight != 0) {
                    adContent.measuredHeight
                } else {
                    imageHeight + contentHeight
                }
                calculatedHeight
            } else {
                imageHeight + contentHeight
            }
        } else {
            SystemUtils.dipToPx(60) + ceil(desiredWidth / 1.84f).toInt()
        }
        
        // Always update height if different
        if (currentHeight != targetHeight) {
            val layoutParams = layoutParams
            layoutParams.height = targetHeight
            // setLayoutParams requests a new layout; once the parent passes back the target height
            // the check fails and no further request is made.
            setLayoutParams(layoutParams)
            setMeasuredDimension(measuredWidth, targetHeight)
        }
    }
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        
        if (childCount == 0) return
        
        val child = getChildAt(0)
        var targetHeight = 0
        
        if (child is NativeAdView && child.childCount > 0) {
            val adContent = child.getChildAt(0)
            if (adContent != null) {
                targetHeight = adContent.measuredHeight
            }
        }
        
        val layoutParams = child.layoutParams
        if (targetHeight > 0 && layoutParams.height != targetHeight) {
            layoutParams.height = targetHeight
            child.layoutParams = layoutParams
        } else if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            // E.g. w = 720 gives ceil(391.3) = 392px plus 60dp.
            layoutParams.height = SystemUtils.dipToPx(60) + ceil(w / 1.84f).toInt()
            child.layoutParams = layoutParams
        }
    }
}
