/*
 * Toggles the ad area of a bottom theme dialog from flow values. Kind 0 expects a Boolean and
 * hides three ad views when it is false. Any other kind expects Unit and shows them.
 */
package com.lorvotec.shortcut.app.themes.fragment;

import com.lorvotec.shortcut.databinding.DialogBottomThemeThreeBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThemeBindingFlowCollector implements FlowCollector {

    public final int kind;
    public final DialogBottomThemeThreeBinding binding;

    public ThemeBindingFlowCollector(DialogBottomThemeThreeBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        if (kind == 0) {
            return emitAdInitState(((Boolean) value).booleanValue(), continuation);
        }
        return emitAdShown((Unit) value, continuation);
    }

    private final Object emitAdInitState(boolean isInit, Continuation continuation) {
        // A true value leaves visibility as it is; it does not show the views.
        if (!isInit) {
            DialogBottomThemeThreeBinding views = binding;
            // 8 is View.GONE, so the hidden views also give up their layout space.
            views.adLayout.setVisibility(8);
            views.viewAdSpace.setVisibility(8);
            views.viewLine.setVisibility(8);
        }
        return Unit.INSTANCE;
    }

    private final Object emitAdShown(Unit unit, Continuation continuation) {
        DialogBottomThemeThreeBinding views = binding;
        // 0 is View.VISIBLE. All three views change together so the spacer and divider always
        // match the ad layout.
        views.adLayout.setVisibility(0);
        views.viewAdSpace.setVisibility(0);
        views.viewLine.setVisibility(0);
        return Unit.INSTANCE;
    }
}
