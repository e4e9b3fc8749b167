/*
 * Collects values for the theme detail activity in one of two modes. Mode 0 applies each emitted
 * Theme through the activity; any other mode treats the value as a Boolean and, when it is true,
 * starts the gems entry animation on the title bar's layout.
 */
package com.lorvotec.shortcut.app.detail;

import com.lorvotec.shortcut.app.themes.model.Theme;
import com.lorvotec.shortcut.databinding.ActivityThemeDetailBinding;

import java.util.Timer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import unnamed.GemsAnimHelper;

public final class ThemeDetailFlowCollector implements FlowCollector {
    public final int switch_field;
    public final ThemeDetailActivity activity;

    public ThemeDetailFlowCollector(ThemeDetailActivity themeDetailActivity, int i) {
        this.switch_field = i;
        this.activity = themeDetailActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.switch_field) {
            case 0:
                // Calls the activity's own setTheme that takes the app's Theme model, not the
                // platform's resource theme.
                this.activity.setTheme((Theme) obj);
                return Unit.INSTANCE;
            default:
                if (((Boolean) obj).booleanValue()) {
                    ThemeDetailActivity themeDetailActivity = this.activity;
                    // A true value that arrives while the activity is paused is dropped rather
                    // than deferred.
                    if (!themeDetailActivity.isPaused()) {
                        Timer timer = GemsAnimHelper.timer;
                        GemsAnimHelper.startAnimation(((ActivityThemeDetailBinding) themeDetailActivity.getBinding()).includeTitle.includeGemsEntry.llGemsEntry);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
