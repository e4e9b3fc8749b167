/*
 * Maps each WidgetSize ordinal to a switch case number: SMALL to 1, MEDIUM to 2, LARGE to 3, and
 * any other constant to 0.
 */
package widget.sizemap;

import com.lorvotec.widget.model.WidgetSize;

public abstract class WidgetSizeMapperA {
    public static final int[] $SwitchMap$com$lorvotec$widget$model$WidgetSize;

    static {
        int[] ordinals = new int[WidgetSize.values().length];
        // Each entry has its own try, so a constant absent at run time leaves its slot at 0
        // without stopping the rest.
        try {
            ordinals[WidgetSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[WidgetSize.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[WidgetSize.LARGE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$lorvotec$widget$model$WidgetSize = ordinals;
    }
}
