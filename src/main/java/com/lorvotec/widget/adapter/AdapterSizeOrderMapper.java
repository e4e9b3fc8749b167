/*
 * Builds, at class load, an ordinal-indexed table in which SMALL is case 1, LARGE case 2 and
 * MEDIUM case 3, so LARGE comes before MEDIUM here.
 */
package com.lorvotec.widget.adapter;

import com.lorvotec.widget.model.WidgetSize;

// Maps WidgetSize ordinals to switch case indexes.
public abstract class AdapterSizeOrderMapper {
    public static final int[] $SwitchMap$com$lorvotec$widget$model$WidgetSize;

    static {
        // Slots for sizes not assigned below, or whose constant fails to resolve, stay 0.
        int[] ordinals = new int[WidgetSize.values().length];
        try {
            ordinals[WidgetSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WidgetSize.LARGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WidgetSize.MEDIUM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorvotec$widget$model$WidgetSize = ordinals;
    }
}
