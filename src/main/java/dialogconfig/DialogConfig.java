package dialogconfig;

import com.lorvotec.picker.dialog.DialogColor;

/**
 * The picker dialogs' global colours, set once at start-up.
 */
public final class DialogConfig {
    public static DialogColor color = new DialogColor();

    private DialogConfig() {
    }

    public static DialogColor getColor() {
        return color;
    }
}
