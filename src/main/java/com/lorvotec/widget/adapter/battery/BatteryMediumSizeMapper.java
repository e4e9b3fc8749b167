/*
 * Builds, at class load, a table indexed by WidgetSize ordinal in which only MEDIUM maps to case
 * 1.
 */
package com.lorvotec.widget.adapter.battery;

import com.lorvotec.widget.model.WidgetSize;

// Maps WidgetSize ordinals to switch case indexes.
public abstract class BatteryMediumSizeMapper {
    public static final int[] $SwitchMap$com$lorvotec$widget$model$WidgetSize;

    static {
        // Every other ordinal keeps the default 0, which matches no case.
        int[] ordinals = new int[WidgetSize.values().length];
        try {
            ordinals[WidgetSize.MEDIUM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorvotec$widget$model$WidgetSize = ordinals;
    }
}
