// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, not served): the frame a float window's content is inflated into.
package com.lzf.easyfloat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lzf.easyfloat.data.FloatConfig;

public class ParentFrameLayout extends FrameLayout {

    public final FloatConfig config;

    public ParentFrameLayout(Context context, FloatConfig config) {
        this(context, config, null);
    }

    public ParentFrameLayout(Context context, FloatConfig config, AttributeSet attrs) {
        super(context, attrs);
        this.config = config;
    }
}
