/*
 * Holds five ARGB colours for a picker dialog, with defaults of a white content background and
 * grey shades for the top line and the texts. Setters return this so calls chain, as in new
 * DialogColor().okTextColor(0xFF0000FF).cancelTextColor(0xFF999999), and the getters of the same
 * name read the values back. The class only stores values; it does not apply them to any view.
 */
package com.lorvotec.picker.dialog;

/**
 * Colours of the picker dialogs. Each colour has a chained setter and a getter of the same name.
 */
public class DialogColor {
    private int contentBackgroundColor = 0xFFFFFFFF;
    private int topLineColor = 0xFFDDDDDD;
    private int titleTextColor = 0xFF666666;
    private int cancelTextColor = 0xFF333333;
    private int okTextColor = 0xFF333333;

    public DialogColor contentBackgroundColor(int color) {
        this.contentBackgroundColor = color;
        return this;
    }

    public int contentBackgroundColor() {
        return contentBackgroundColor;
    }

    public DialogColor topLineColor(int color) {
        this.topLineColor = color;
        return this;
    }

    public int topLineColor() {
        return topLineColor;
    }

    public DialogColor titleTextColor(int color) {
        this.titleTextColor = color;
        return this;
    }

    public int titleTextColor() {
        return titleTextColor;
    }

    public DialogColor cancelTextColor(int color) {
        this.cancelTextColor = color;
        return this;
    }

    public int cancelTextColor() {
        return cancelTextColor;
    }

    public DialogColor okTextColor(int color) {
        this.okTextColor = color;
        return this;
    }

    public int okTextColor() {
        return okTextColor;
    }
}
