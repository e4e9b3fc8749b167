/*
 * Base for the theme detail activity that wires in Hilt injection. The constructor registers an
 * ActivityInjector with mode 1 to run once a context is available, and inject fills the
 * widgetDetailDialog field from the singleton component's provider, at most once. The lazily built
 * component manager serves inject, generatedComponent and the saved-state holder, which onCreate
 * sets up after super.onCreate and onDestroy clears after super.onDestroy.
 */
package com.lorvotec.shortcut.app.detail;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.GemsBaseActivity;

import com.lorvotec.dynamic_island.ui.ActivityInjector;
import com.lorvotec.shortcut.ActivityComponentImpl;
import com.lorvotec.widget.dialog.WidgetDetailDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;


public abstract class Hilt_ThemeDetailActivity<Bind extends ViewBinding> extends GemsBaseActivity<Bind> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first null check in componentManager sees a fully built manager
     * published by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the component is read, so a second inject call leaves the field as first
     * assigned.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Cast to ThemeDetailComponent but then read as ActivityComponentImpl, so the
            // generated component must be that class or a ClassCastException follows.
            ThemeDetailComponent component = (ThemeDetailComponent) generatedComponent();
            ((ThemeDetailActivity) this).widgetDetailDialog = (WidgetDetailDialog) ((ActivityComponentImpl) component).singletonComponent.widgetDetailDialogProvider.get();
        }
    }

    public Hilt_ThemeDetailActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new ActivityInjector(this, 1));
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
        // View models are built through Hilt's activity factory, which wraps the factory from the
        // superclass.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void initSavedStateHandleHolder() {
        // Without a component-managing application the holder stays null, and onDestroy then
        // clears nothing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // A holder that reports itself invalid is given the activity's default view model
            // creation extras.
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
}
