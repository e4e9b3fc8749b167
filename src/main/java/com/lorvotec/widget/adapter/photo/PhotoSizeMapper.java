/*
 * Fills, at class load, a table keyed by WidgetSize ordinal with MEDIUM as case 1, LARGE as case 2
 * and SMALL as case 3.
 */
package com.lorvotec.widget.adapter.photo;

import com.lorvotec.widget.model.WidgetSize;

// Maps WidgetSize ordinals to switch case indexes.
public abstract class PhotoSizeMapper {
    public static final int[] $SwitchMap$com$lorvotec$widget$model$WidgetSize;

    static {
        // Slots default to 0; each try block fills one slot and a missing constant leaves it at 0.
        int[] ordinals = new int[WidgetSize.values().length];
        try {
            ordinals[WidgetSize.MEDIUM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WidgetSize.LARGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WidgetSize.SMALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorvotec$widget$model$WidgetSize = ordinals;
    }
}
