/*
 * Routes clicks to static WidgetChoiceActivity handlers, passing the held activity explicitly
 * along with the clicked view. The id given at construction chooses back, save, VIP or gems.
 */
package com.lorvotec.widget.activity;

import android.view.View;

public final class WidgetChoiceClickListener implements View.OnClickListener {
    public final int id;

    public final WidgetChoiceActivity activity;

    public WidgetChoiceClickListener(WidgetChoiceActivity widgetChoiceActivity, int value) {
        this.id = value;
        this.activity = widgetChoiceActivity;
    }

    @Override
    public final void onClick(View gemsNumCount) {
        // Ids 0 to 2 are matched exactly; any other value, negatives included, goes to the gems
        // handler.
        switch (this.id) {
            case 0:
                WidgetChoiceActivity.onBackClick(this.activity, gemsNumCount);
                return;
            case 1:
                WidgetChoiceActivity.onSaveClick(this.activity, gemsNumCount);
                return;
            case 2:
                WidgetChoiceActivity.onVipClick(this.activity, gemsNumCount);
                return;
            default:
                WidgetChoiceActivity.onGemsClick(this.activity, gemsNumCount);
                return;
        }
    }
}
