/*
 * Hilt base for DynamicIslandActivity. Its constructors register an ActivityInjector, so inject
 * runs once a context is available. The component manager is created lazily on first use. A
 * SavedStateHandleHolder is set up in onCreate and cleared in onDestroy, and the ViewModel factory
 * is routed through Hilt's default activity factory.
 */
package com.lorvotec.dynamic_island.ui;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DynamicIslandActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile together with the lock gives double-checked creation in componentManagerInternal,
     * so concurrent first calls build a single manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the component is fetched, so a second onContextAvailable callback injects
     * nothing.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager componentManagerInternal() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerInternal();
    }

    private void initSavedStateHandleHolder() {
        // Set up only when the application itself is a Hilt component manager; otherwise the
        // holder stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
            // An invalid holder receives this activity's default creation extras before it is
            // used.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the framework's default factory to DefaultViewModelFactories, which returns the
        // factory that ViewModelProvider uses for this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_DynamicIslandActivity() {
        _initHiltInternal();
    }

    public Hilt_DynamicIslandActivity(int i) {
        super(i);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Kind 0 makes the listener call inject on this activity.
        addOnContextAvailableListener(new ActivityInjector(this, 0));
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            Injectable injector = (Injectable) generatedComponent();
            DynamicIslandActivity activity = (DynamicIslandActivity) this;
            // The injector has nothing to inject; only a null check remains.
            injector.getClass();
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
