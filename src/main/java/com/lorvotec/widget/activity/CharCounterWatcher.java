/*
 * Shows in a label how many characters an EditText holds, against a fixed 100, and refreshes the
 * label on each text change once both views are set.
 */
package com.lorvotec.widget.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public final class CharCounterWatcher implements TextWatcher {

    public final EditText editText;

    public final TextView textView;

    public CharCounterWatcher(EditText editText, TextView textView) {
        this.editText = editText;
        this.textView = textView;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText currentCity;
        currentCity = this.editText;
        TextView textView = this.textView;
        if (currentCity != null) {
            if (textView != null) {
                // The length is read from the held EditText rather than from s, so it counts the
                // field's whole content. If either view is null, nothing is drawn. With 7
                // characters the label reads （7/100）.
                textView.setText("（" + currentCity.length() + "/100）");
            }
        }
    }
}
