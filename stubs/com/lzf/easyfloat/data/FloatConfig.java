// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, not served): the settings of one float window.
package com.lzf.easyfloat.data;

import android.view.Gravity;
import android.view.View;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import kotlin.Pair;

/**
 * Keeps one float window's settings as plain fields with getters and setters and does nothing with
 * them itself. callbacks and floatCallbacks have no setters, so both getters always return null in
 * this stub, while EasyFloat's config holds the callbacks that its builder's registerCallbacks
 * sets.
 */
public class FloatConfig {
    private Integer layoutId;
    private View layoutView;
    private String floatTag;
    private boolean dragEnable = true;
    private boolean isAnim;
    private boolean isShow;
    private boolean immersionStatusBar;
    private boolean widthMatch;
    private boolean heightMatch;
    private int gravity;
    private Pair<Integer, Integer> offsetPair = new Pair<>(0, 0);
    private SidePattern sidePattern = SidePattern.DEFAULT;
    private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
    private int layoutChangedGravity = Gravity.TOP | Gravity.START;
    private OnInvokeView invokeView;
    private OnFloatAnimator floatAnimator;
    private Object callbacks;
    private Object floatCallbacks;

    public Integer getLayoutId() { return layoutId; }
    public void setLayoutId(Integer layoutId) { this.layoutId = layoutId; }
    public View getLayoutView() { return layoutView; }
    public void setLayoutView(View layoutView) { this.layoutView = layoutView; }
    public String getFloatTag() { return floatTag; }
    public void setFloatTag(String floatTag) { this.floatTag = floatTag; }
    public boolean getDragEnable() { return dragEnable; }
    public void setDragEnable(boolean dragEnable) { this.dragEnable = dragEnable; }
    public boolean isAnim() { return isAnim; }
    public void setAnim(boolean anim) { isAnim = anim; }
    public boolean isShow() { return isShow; }
    public void setShow(boolean show) { isShow = show; }
    public boolean getImmersionStatusBar() { return immersionStatusBar; }
    public void setImmersionStatusBar(boolean immersionStatusBar) { this.immersionStatusBar = immersionStatusBar; }
    public boolean getWidthMatch() { return widthMatch; }
    public void setWidthMatch(boolean widthMatch) { this.widthMatch = widthMatch; }
    public boolean getHeightMatch() { return heightMatch; }
    public void setHeightMatch(boolean heightMatch) { this.heightMatch = heightMatch; }
    public int getGravity() { return gravity; }
    public void setGravity(int gravity) { this.gravity = gravity; }
    public Pair<Integer, Integer> getOffsetPair() { return offsetPair; }
    public void setOffsetPair(Pair<Integer, Integer> offsetPair) { this.offsetPair = offsetPair; }
    public SidePattern getSidePattern() { return sidePattern; }
    public void setSidePattern(SidePattern sidePattern) { this.sidePattern = sidePattern; }
    public ShowPattern getShowPattern() { return showPattern; }
    public void setShowPattern(ShowPattern showPattern) { this.showPattern = showPattern; }
    public int getLayoutChangedGravity() { return layoutChangedGravity; }
    public void setLayoutChangedGravity(int layoutChangedGravity) { this.layoutChangedGravity = layoutChangedGravity; }
    public OnInvokeView getInvokeView() { return invokeView; }
    public void setInvokeView(OnInvokeView invokeView) { this.invokeView = invokeView; }
    public OnFloatAnimator getFloatAnimator() { return floatAnimator; }
    public void setFloatAnimator(OnFloatAnimator floatAnimator) { this.floatAnimator = floatAnimator; }
    public Object getCallbacks() { return callbacks; }
    public Object getFloatCallbacks() { return floatCallbacks; }
}
