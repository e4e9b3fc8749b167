/*
 * Fills, at class load, an ordinal-indexed table giving MEDIUM case 1, SMALL case 2 and LARGE case
 * 3, so MEDIUM is checked first.
 */
package com.lorvotec.widget.adapter.battery;

import com.lorvotec.widget.model.WidgetSize;

// Maps WidgetSize ordinals to switch case indexes.
public abstract class BatterySizeMapper {
    public static final int[] $SwitchMap$com$lorvotec$widget$model$WidgetSize;

    static {
        // One slot per WidgetSize; any slot not set below, or whose constant is missing at
        // runtime, stays 0.
        int[] ordinals = new int[WidgetSize.values().length];
        try {
            ordinals[WidgetSize.MEDIUM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WidgetSize.SMALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WidgetSize.LARGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorvotec$widget$model$WidgetSize = ordinals;
    }
}
