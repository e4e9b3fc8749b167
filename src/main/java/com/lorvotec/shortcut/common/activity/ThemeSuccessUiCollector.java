/*
 * Collects values from the theme success screen's flows and updates the activity's views; type
 * picks which flow's values this instance handles. Type 0 takes a Boolean ad-load result and type
 * 1 a list for the icon adapter. Type 2 takes a list of widget image URLs, and any other value is
 * a trigger that may open the share dialog. Each branch casts the value to the type it expects and
 * returns Unit right away, never suspending.
 */
package com.lorvotec.shortcut.common.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorvotec.shortcut.common.utils.SystemUtils;
import com.lorvotec.shortcut.common.widget.RoundedCornersTransform;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ThemeSuccessUiCollector implements FlowCollector {

    // Selects which flow of the theme success screen this collector handles.
    public final int type;

    public final ThemeSuccessActivity activity;

    public ThemeSuccessUiCollector(ThemeSuccessActivity themeSuccessActivity, int i) {
        this.type = i;
        this.activity = themeSuccessActivity;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        ThemeSuccessActivity activity = this.activity;
        switch (type) {
            case 0:
                // True hides only the loading text, so the ad stays visible; false hides the whole
                // ad layout.
                if (((Boolean) object).booleanValue()) {
                    activity.getBinding().tvAdLoading.setVisibility(View.GONE);
                } else {
                    activity.getBinding().adLayout.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            case 1:
                List list = (List) object;
                // setList replaces the icon adapter's data with the emitted list.
                activity.getIconAdapter().setList(list);
                return Unit.INSTANCE;
            case 2:
                List widgetImages = (List) object;
                // Only a list of exactly two URLs is loaded, with the second URL into ivWidgetOne
                // and the first into ivWidgetTwo. Any other size, including empty or three items,
                // falls back to the bundled weather and control panel drawables.
                if (widgetImages.size() == 2) {
                    String url = (String) widgetImages.get(1);
                    // Every widget image gets 8dp rounded corners, converted to pixels, and the
                    // 8dp placeholder while it loads.
                    RequestBuilder widgetOneRequest = Glide.with(activity).load(url);
                    ((RequestBuilder) ((RequestBuilder) widgetOneRequest.transform(new RoundedCornersTransform(SystemUtils.INSTANCE.dipToPxFloat(8)))).placeholder(R.drawable.placeholder_8dp)).into(activity.getBinding().ivWidgetOne);
                    RequestBuilder widgetTwoRequest = Glide.with(activity).load((String) widgetImages.get(0));
                    ((RequestBuilder) ((RequestBuilder) widgetTwoRequest.transform(new RoundedCornersTransform(SystemUtils.INSTANCE.dipToPxFloat(8)))).placeholder(R.drawable.placeholder_8dp)).into(activity.getBinding().ivWidgetTwo);
                } else {
                    Integer weatherIcon = Integer.valueOf((int) R.drawable.iv_weather);
                    RequestBuilder widgetOneRequest = Glide.with(activity).load(weatherIcon);
                    ((RequestBuilder) ((RequestBuilder) widgetOneRequest.transform(new RoundedCornersTransform(SystemUtils.INSTANCE.dipToPxFloat(8)))).placeholder(R.drawable.placeholder_8dp)).into(activity.getBinding().ivWidgetOne);
                    Integer controlPanelIcon = Integer.valueOf((int) R.drawable.iv_control_panel);
                    RequestBuilder widgetTwoRequest = Glide.with(activity).load(controlPanelIcon);
                    float dipToPxFloat = SystemUtils.INSTANCE.dipToPxFloat(8);
                    ((RequestBuilder) ((RequestBuilder) widgetTwoRequest.transform(new RoundedCornersTransform(dipToPxFloat))).placeholder(R.drawable.placeholder_8dp)).into(activity.getBinding().ivWidgetTwo);
                }
                return Unit.INSTANCE;
            default:
                // Only the emission matters; the emitted value is not used.
                ((Boolean) object).booleanValue();
                // The share dialog opens only when the activity reports that sharing should be
                // shown.
                boolean checkNeedShowShare = activity.checkNeedShowShare();
                if (checkNeedShowShare) {
                    activity.showShareDialog();
                }
                return Unit.INSTANCE;
        }
    }
}
