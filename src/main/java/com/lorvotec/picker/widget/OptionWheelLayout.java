/*
 * Wraps a single WheelView in a vertical, centred LinearLayout and passes the data and the default
 * position straight to it. setData resets the wheel to the first item, so setDefaultPosition has
 * to come after it to take effect. getWheelView gives access to the rest of the wheel.
 */
package com.lorvotec.picker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The body of the option picker: one wheel holding the options.
 */
public class OptionWheelLayout extends LinearLayout {
    private final WheelView wheelView;

    public OptionWheelLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public void setData(List<?> data) {
        wheelView.setData(data);
    }

    public void setDefaultPosition(int position) {
        wheelView.setDefaultPosition(position);
    }
}
