/*
 * Holds the app-wide objects and is the root from which the retained, activity, fragment and view
 * model components get their dependencies. Four providers wrap ManagerProvider in DoubleCheck,
 * which builds lazily and caches the result. weatherHelper and appListManager serve two of them to
 * entry points. retainedComponentBuilder starts the chain that leads to activity components.
 */
package com.lorvotec.shortcut;

import com.lorvotec.shortcut.app.applist.manager.AppListManager;
import com.lorvotec.widget.dialog.WidgetDetailDialog;
import com.lorvotec.widget.manager.WeatherRepository;
import com.lorvotec.widget.receiver.EpReceiverInjector;
import com.lorvotec.widget.receiver.MusicReceiverInjector;

import java.util.Collections;
import java.util.Set;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import di.AppListEntryPoint;
import di.WeatherEntryPoint;
import shortcut.ShortCutManager;

/**
 * The app-wide component, made once by HiltApplication. Each provider builds its object through
 * ManagerProvider on the first get() and hands out that same instance afterwards.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppSingletonComponent implements SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, WeatherEntryPoint, AppListEntryPoint,
        EpReceiverInjector, MusicReceiverInjector {
    // The raw cast adapts the provider that DoubleCheck returns to the typed field, and the
    // class-level SuppressWarnings covers it. The fields are public because ViewModelComponentImpl
    // reads them directly.
    public final Provider<AppListManager> appListManagerProvider =
            (Provider) DoubleCheck.provider(new ManagerProvider(this, 0));

    public final Provider<WeatherRepository> weatherRepositoryProvider =
            (Provider) DoubleCheck.provider(new ManagerProvider(this, 1));

    public final Provider<WidgetDetailDialog> widgetDetailDialogProvider =
            (Provider) DoubleCheck.provider(new ManagerProvider(this, 2));

    public final Provider<ShortCutManager> shortCutManagerProvider =
            (Provider) DoubleCheck.provider(new ManagerProvider(this, 3));

    @Override
    public WeatherRepository weatherHelper() {
        // Entry-point callers and the view model component read from the same provider, so they
        // share one WeatherRepository or AppListManager.
        return weatherRepositoryProvider.get();
    }

    @Override
    public AppListManager appListManager() {
        return appListManagerProvider.get();
    }

    /**
     * No module binds the flag, so the set is empty and Hilt treats the fix as disabled.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // Collections.emptySet is immutable and shared, so no caller can add to it.
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The SavedStateHandleHolder is accepted and ignored. Each build gives a new retained
        // component over this one.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new ActivityRetainedComponentImpl(AppSingletonComponent.this);
            }
        };
    }
}
