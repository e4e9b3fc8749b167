/*
 * Adds Hilt injection to a GemsBaseFragment. On attach it wraps the host context once and injects
 * once. The injection fills the fragment's widgetDetailDialog from the singleton component's
 * provider. One FragmentComponentManager, created lazily under a lock, serves generatedComponent
 * and componentManager. getContext and the layout inflater expose the wrapped context.
 */
package com.lorvotec.widget.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.GemsBaseFragment;

import com.lorvotec.shortcut.FragmentComponent;
import com.lorvotec.widget.dialog.WidgetDetailDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ThemeDetailWidgetFragment<Bind extends ViewBinding> extends GemsBaseFragment<Bind> implements GeneratedComponentManager<Object> {

    /**
     * Null before the first attach; afterwards the same wrapper is kept and returned.
     */
    private ContextWrapper componentContext;
    /**
     * volatile makes the unlocked null check in fragmentComponentManager see a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Taken from FragmentGetContextFix; if true, getContext returns the wrapper even after detach.
     */
    private boolean disableGetContextFix;
    /**
     * Makes sure widgetDetailDialog is assigned only once, however many times onAttach runs.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // The first call builds the wrapper; later calls keep it even if the host context changed.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), Hilt_ThemeDetailWidgetFragment.this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    public GeneratedComponentManager<Object> componentManager() {
        return fragmentComponentManager();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        if (componentManager == null) {
            // The lock is taken only while the manager is null, and the inner recheck means at
            // most one is created.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // Detached with the fix active gives null; otherwise the wrapper from attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Throws IllegalStateException when a second attach uses a different activity than the one
        // the wrapper holds.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initializeComponentContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater makes inflated views see the component-aware context.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // A component that is not a WidgetLibraryCallback fails here with ClassCastException.
            WidgetLibraryCallback component = (WidgetLibraryCallback) generatedComponent();
            ThemeDetailWidgetFragment fragment = (ThemeDetailWidgetFragment) this;
            // Reaches the singleton component through FragmentComponent and stores the dialog its
            // provider returns on the fragment during attach.
            fragment.widgetDetailDialog = (WidgetDetailDialog) ((FragmentComponent) component).singletonComponent.widgetDetailDialogProvider
                    .get();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply this fragment's ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
