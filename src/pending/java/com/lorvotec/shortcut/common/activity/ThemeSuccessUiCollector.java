package com.lorvotec.shortcut.common.activity;

import android.view.View;

import com.bumptech.glide.k_2;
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
        // Types 0, 1 and 2 expect a Boolean, a List and a List of String. Any other type expects a
        // Boolean, and a mismatch throws ClassCastException.
        switch (type) {
            case 0:
                // True hides only the loading text and keeps the ad layout visible. False hides
                // the whole ad layout.
                if (((Boolean) object).booleanValue()) {
                    activity.getBinding().tvAdLoading.setVisibility(View.GONE);
                } else {
                    activity.getBinding().adLayout.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            case 1:
                List list = (List) object;
                // The emitted list replaces the adapter's current items.
                activity.getIconAdapter().setList(list);
                return Unit.INSTANCE;
            case 2:
                List widgetImages = (List) object;
                // Only a list of exactly two URLs is used, with index 1 going to ivWidgetOne and
                // index 0 to ivWidgetTwo. Any other size, including empty, shows the two bundled
                // drawables instead.
                if (widgetImages.size() == 2) {
                    String url = (String) widgetImages.get(1);
                    com.bumptech.glide.request.a_2 widgetOneRequest = com.bumptech.glide.c.f(activity).m(url);
                    Object companion = RoundedCornersTransform.Companion;
                    int iconSize = SystemUtils.DEFAULT_ICON_SIZE;
                    ((k_2) ((k_2) widgetOneRequest.G(new RoundedCornersTransform(SystemUtils.dipToPxFloat(8)))).v(R.drawable.placeholder_8dp)).Q(activity.getBinding().ivWidgetOne);
                    com.bumptech.glide.request.a_2 widgetTwoRequest = com.bumptech.glide.c.b(activity).d(activity).m((String) widgetImages.get(0));
                    ((k_2) ((k_2) widgetTwoRequest.G(new RoundedCornersTransform(SystemUtils.dipToPxFloat(8)))).v(R.drawable.placeholder_8dp)).Q(activity.getBinding().ivWidgetTwo);
                } else {
                    Integer weatherIcon = Integer.valueOf((int) R.drawable.iv_weather);
                    com.bumptech.glide.request.a_2 widgetOneRequest = com.bumptech.glide.c.f(activity).k(weatherIcon);
                    Object companion = RoundedCornersTransform.Companion;
                    int iconSize = SystemUtils.DEFAULT_ICON_SIZE;
                    ((k_2) ((k_2) widgetOneRequest.G(new RoundedCornersTransform(SystemUtils.dipToPxFloat(8)))).v(R.drawable.placeholder_8dp)).Q(activity.getBinding().ivWidgetOne);
                    Integer controlPanelIcon = Integer.valueOf((int) R.drawable.iv_control_panel);
                    com.bumptech.glide.request.a_2 widgetTwoRequest = com.bumptech.glide.c.b(activity).d(activity).k(controlPanelIcon);
                    float dipToPxFloat = SystemUtils.dipToPxFloat(8);
                    ((k_2) ((k_2) widgetTwoRequest.G(new RoundedCornersTransform(dipToPxFloat))).v(R.drawable.placeholder_8dp)).Q(activity.getBinding().ivWidgetTwo);
                }
                return Unit.INSTANCE;
            default:
                // Only the emission matters; the emitted value is not used.
                ((Boolean) object).booleanValue();
                // The share dialog opens on every emission for which checkNeedShowShare returns
                // true.
                boolean checkNeedShowShare = activity.checkNeedShowShare();
                if (checkNeedShowShare) {
                    activity.showShareDialog();
                }
                return Unit.INSTANCE;
        }
    }
}
