/*
 * Adds Hilt injection to a BaseFragment. The first attach builds a component-aware ContextWrapper
 * and injects once, assigning the fragment's widgetDetailDialog from the singleton component's
 * provider. A single FragmentComponentManager, created lazily under a lock, backs
 * generatedComponent and componentManager. getContext and onGetLayoutInflater hand out the wrapped
 * context.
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

import com.lorvotec.shortcut.FragmentComponent;
import com.lorvotec.shortcut.common.base.BaseFragment;
import com.lorvotec.widget.dialog.WidgetDetailDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_WidgetsFragment<Bind extends ViewBinding> extends BaseFragment<Bind> implements GeneratedComponentManager<Object> {

    /**
     * Empty until attach, then one wrapper is reused for the fragment's life.
     */
    private ContextWrapper componentContext;
    /**
     * volatile so the lock-free null check sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set from FragmentGetContextFix; when true, getContext keeps returning the wrapper after
     * detach.
     */
    private boolean disableGetContextFix;
    /**
     * Prevents widgetDetailDialog from being reassigned on repeated onAttach calls.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Runs only once; the wrapper from the first attach is kept afterwards.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), Hilt_WidgetsFragment.this);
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
            // Double-checked locking: only the first caller that finds no manager creates one.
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
        // Detached with the fix enabled returns null like a normal Fragment; otherwise the cached
        // wrapper is returned.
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
        // Throws IllegalStateException if an earlier attach used another activity, since the
        // wrapper would point at the stale one.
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
        // The inflater is cloned so inflated layouts get the component-aware context.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The cast throws ClassCastException unless the component is a WidgetFragmentListener.
            WidgetFragmentListener component = (WidgetFragmentListener) generatedComponent();
            WidgetsFragment fragment = (WidgetsFragment) this;
            // Goes through FragmentComponent to the singleton component and stores the
            // WidgetDetailDialog its provider returns on the fragment.
            fragment.widgetDetailDialog = (WidgetDetailDialog) ((FragmentComponent) component).singletonComponent.widgetDetailDialogProvider
                    .get();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so Hilt can provide ViewModels for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
