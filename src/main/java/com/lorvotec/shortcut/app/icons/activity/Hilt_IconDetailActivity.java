/*
 * Base for the icon detail activity that wires in Hilt. The constructor registers a
 * ContextAvailableInjector with mode 1 so inject runs once a context is available; inject, guarded
 * by a flag, only fetches and casts the generated component. The lazily created component manager
 * backs both inject and the saved-state holder, which onCreate sets up after super.onCreate and
 * onDestroy clears.
 */
package com.lorvotec.shortcut.app.icons.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.GemsBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;


public abstract class Hilt_IconDetailActivity<Bind extends ViewBinding> extends GemsBaseActivity<Bind> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so threads that skip the lock in componentManager still see a fully constructed
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_IconDetailActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Mode 1 makes ContextAvailableInjector cast to Hilt_IconDetailActivity before calling
        // inject.
        addOnContextAvailableListener(new ContextAvailableInjector(this, 1));
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void initSavedStateHandleHolder() {
        // Outside a component-managing application no holder is fetched, so onDestroy finds null
        // and skips clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked: the lock is taken only while the manager is still null, and the second
        // check keeps two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Casts the component to IconsActivityModule and this to IconDetailActivity; either
            // cast throws ClassCastException on a mismatch, and no field is assigned.
            IconsActivityModule component = (IconsActivityModule) generatedComponent();
            IconDetailActivity activity = (IconDetailActivity) this;
            // Fails fast when the component is missing
            component.getClass();
        }
    }
}
