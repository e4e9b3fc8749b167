/*
 * Builds, once at class load, an ordinal-indexed table where SMALL is case 1, MEDIUM case 2 and
 * LARGE case 3.
 */
package com.lorvotec.widget.adapter.element;

import com.lorvotec.widget.model.WidgetSize;

// Maps WidgetSize ordinals to switch case indexes.
public abstract class ElementSizeMapper {
    public static final int[] $SwitchMap$com$lorvotec$widget$model$WidgetSize;

    static {
        // A size that is absent below, or whose constant throws NoSuchFieldError, leaves its slot
        // at 0.
        int[] ordinals = new int[WidgetSize.values().length];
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
