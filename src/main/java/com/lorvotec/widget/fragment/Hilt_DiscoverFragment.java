/*
 * Gives a GemsBaseFragment Hilt injection. Attaching builds a component-aware ContextWrapper once
 * and injects once. A single lazily created FragmentComponentManager backs both generatedComponent
 * and componentManager. getContext and onGetLayoutInflater expose that wrapper, so views and
 * lookups go through this fragment's component.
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

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class Hilt_DiscoverFragment<Bind extends ViewBinding> extends GemsBaseFragment<Bind> implements GeneratedComponentManager<Object> {

    /**
     * Stays null until attach, then holds the same wrapper for the fragment's life.
     */
    private ContextWrapper componentContext;
    /**
     * Marked volatile so the first, unlocked null check sees a completely built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set from FragmentGetContextFix; when true, getContext still yields the wrapper once the
     * fragment is detached.
     */
    private boolean disableGetContextFix;
    /**
     * Makes inject a one-time step across repeated onAttach calls.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Later calls are no-ops, so the wrapper from the first attach is kept.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), Hilt_DiscoverFragment.this);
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
            // Double-checked locking: the lock is entered only while no manager exists, so only
            // one is ever created.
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
        // Detached with the fix enabled gives null as a plain Fragment would; in any other case
        // the cached wrapper comes back.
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
        // Throws IllegalStateException if the fragment was attached before to another activity,
        // because the cached wrapper would point at the old one.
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
        // The inflater is cloned so layouts inflate against the component-aware context.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The cast fails with ClassCastException unless the component is a DiscoverMarker;
            // getClass() only dereferences it, so null fails.
            DiscoverMarker component = (DiscoverMarker) generatedComponent();
            DiscoverFragment fragment = (DiscoverFragment) this;
            component.getClass();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so Hilt can provide this fragment's ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
