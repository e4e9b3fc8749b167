// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, not served): the enter and exit animations of a float window.
package com.lzf.easyfloat.interfaces;

import android.animation.Animator;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.widget.ParentFrameLayout;

public interface OnFloatAnimator {
    Animator getEnterAnimator(View view, WindowManager.LayoutParams params, WindowManager windowManager, SidePattern sidePattern);

    Animator getExitAnimator(ParentFrameLayout view, WindowManager.LayoutParams params, WindowManager windowManager, SidePattern sidePattern);
}
