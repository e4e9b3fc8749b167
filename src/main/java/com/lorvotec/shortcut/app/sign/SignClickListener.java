/*
 * Routes a view click to one of three SignDialogFragment handlers, passing along a stored
 * millisecond value. Kind 0 picks onReceiveOneClick, 1 picks onSecondDayClick, and any other value
 * picks onPremiumClick.
 */
package com.lorvotec.shortcut.app.sign;

import android.view.View;

public final class SignClickListener implements View.OnClickListener {

    public final int kind;
    public final long millis;
    public final SignDialogFragment fragment;

    public SignClickListener(long millis, SignDialogFragment fragment, int kind) {
        this.kind = kind;
        this.millis = millis;
        this.fragment = fragment;
    }

    /**
     * This constructor always sets kind 0, so its clicks go to onReceiveOneClick.
     */
    public SignClickListener(SignDialogFragment fragment, long millis) {
        this.kind = 0;
        this.fragment = fragment;
        this.millis = millis;
    }

    @Override
    public final void onClick(View view) {
        // Negative kinds also reach the premium branch.
        switch (kind) {
            case 0:
                fragment.onReceiveOneClick(millis, view);
                return;
            case 1:
                fragment.onSecondDayClick(millis, view);
                return;
            default:
                fragment.onPremiumClick(millis, view);
                return;
        }
    }
}
