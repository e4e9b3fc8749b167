/*
 * Maps each WidgetSize ordinal to a case number so code can switch on a size by its int value.
 */
package com.lorvotec.widget.fragment;

import com.lorvotec.widget.model.WidgetSize;

public abstract class WidgetFragmentSizeSwitch {
    public static final int[] $SwitchMap$com$lorvotec$widget$model$WidgetSize;

    static {
        // Reading is[size.ordinal()] gives SMALL 1, MEDIUM 2 and LARGE 3; a constant absent at run
        // time is skipped and its slot stays 0.
        int[] is = new int[WidgetSize.values().length];
        try {
            is[WidgetSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[WidgetSize.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[WidgetSize.LARGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorvotec$widget$model$WidgetSize = is;
    }
}
