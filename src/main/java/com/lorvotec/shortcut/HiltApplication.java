package com.lorvotec.shortcut;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of ShortCutApplication. It holds the app-wide component, so every Hilt_* activity finds
 * getApplication() to be a GeneratedComponentManager. The component is built on first use.
 */
public abstract class HiltApplication extends Application implements GeneratedComponentManager<Object> {
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(AppSingletonComponent::new);

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
