/*
 * Collects values from a coroutine Flow and toggles three ad-related views on a download dialog
 * binding. The mode given at construction picks which of two flows this one class serves.
 */
package com.lorvotec.widget.dialog;

import com.lorvotec.shortcut.databinding.DialogBottomWidgetDownloadBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

// Mode 0 hides the ad views when the emitted flag is false; any other mode shows them.
public final class AdVisibilityCollector implements FlowCollector {

    public final int mode;
    public final DialogBottomWidgetDownloadBinding binding;

    public AdVisibilityCollector(DialogBottomWidgetDownloadBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0:
                // Mode 0 expects a Boolean and throws ClassCastException otherwise; a true value
                // changes nothing.
                boolean adVisibility = (Boolean) value;
                if (!adVisibility) {
                    DialogBottomWidgetDownloadBinding onPopupOpen = this.binding;
                    // 8 is View.GONE, so the hidden views also stop taking layout space.
                    onPopupOpen.adLayout.setVisibility(8);
                    onPopupOpen.viewAdSpace.setVisibility(8);
                    onPopupOpen.viewLine.setVisibility(8);
                }
                return Unit.INSTANCE;
            default:
                // Other modes expect a Unit, used only as a signal.
                Unit it = (Unit) value;
                DialogBottomWidgetDownloadBinding onPopupModuleInfo = this.binding;
                // 0 is View.VISIBLE, restoring all three views.
                onPopupModuleInfo.adLayout.setVisibility(0);
                onPopupModuleInfo.viewAdSpace.setVisibility(0);
                onPopupModuleInfo.viewLine.setVisibility(0);
                return Unit.INSTANCE;
        }
    }
}
