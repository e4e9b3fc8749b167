/*
 * Gives the fragment one component manager, created lazily and shared by generatedComponent and
 * componentManager. Both onAttach overloads build the component context before they run inject.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so code reached through the
 * fragment's context or its inflated views can find the component.
 */
package com.lorvotec.shortcut.app.icons.fragment;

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

/**
 * Base for ChangeIconFragment that gives it a generated component, a wrapped context and a view
 * model factory from DefaultViewModelFactories.
 */
public abstract class Hilt_ChangeIconFragment<Bind extends ViewBinding> extends GemsBaseFragment<Bind> implements GeneratedComponentManager<Object> {
    /**
     * Built once, when first needed, and then reused; a later attach never replaces it.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;

    /**
     * Volatile so that the unlocked first check in fragmentComponentManager sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject run only once, although both onAttach overloads call it.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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

    /**
     * Double-checked locking: at most one manager is created even if threads race, and calls after
     * the first skip the lock.
     */
    public final FragmentComponentManager fragmentComponentManager() {
        if (componentManager == null) {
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
        // While the fragment is detached the base context is null, so this returns null. With the
        // fix disabled it instead returns the component wrapper, such as one kept from an earlier
        // attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Nothing is injected; the casts only check the component and fragment types.
            ((FragmentInjector) generatedComponent()).getClass();
            ChangeIconFragment fragment = (ChangeIconFragment) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a wrapper around the inflater's context that is
        // tied to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The wrapper is never rebuilt, so a second attach to a different activity would leave it
        // pointing at the old one; that case fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
