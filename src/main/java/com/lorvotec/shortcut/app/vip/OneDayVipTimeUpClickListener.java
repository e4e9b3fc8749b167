/*
 * Routes a click to the close or go handler of OneDayVipTimeUpDialogFragment, chosen by the type
 * given at construction.
 */
package com.lorvotec.shortcut.app.vip;

import android.view.View;

public final class OneDayVipTimeUpClickListener implements View.OnClickListener {

    // Selects which click handler this listener forwards to.
    public final int type;

    public final OneDayVipTimeUpDialogFragment fragment;

    public OneDayVipTimeUpClickListener(OneDayVipTimeUpDialogFragment oneDayVipTimeUpDialogFragment, int i) {
      this.type = i;
      this.fragment = oneDayVipTimeUpDialogFragment;
    }

    @Override
    public final void onClick(View view) {
      // Only 0 goes to onCloseClick; every other value, not just 1, goes to onGoClick.
      switch (type) {
        case 0:
          fragment.onCloseClick(view);
          return;
        default:
          fragment.onGoClick(view);
          return;
      }
    }
}
