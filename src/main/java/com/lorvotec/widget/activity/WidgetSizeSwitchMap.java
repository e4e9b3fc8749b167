/*
 * Builds its table once, when the class loads, so switches over WidgetSize can branch on small
 * fixed labels.
 */
package com.lorvotec.widget.activity;

import com.lorvotec.widget.model.WidgetSize;

/** Maps WidgetSize ordinals to switch case labels. */
public abstract class WidgetSizeSwitchMap {
    public static final int[] $SwitchMap$com$lorvotec$widget$model$WidgetSize;

    static {
        int[] ordinals = new int[WidgetSize.values().length];
        // Each entry sits in its own try, so a constant missing at run time leaves its slot at 0
        // instead of failing class setup. SMALL always maps to 1, whatever its ordinal.
        try {
            ordinals[WidgetSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WidgetSize.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WidgetSize.LARGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorvotec$widget$model$WidgetSize = ordinals;
    }
}
