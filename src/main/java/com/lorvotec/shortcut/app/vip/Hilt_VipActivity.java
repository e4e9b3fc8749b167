/*
 * Connects the VIP screen to Dagger Hilt's activity component. A lazily built
 * ActivityComponentManager supplies the component, and Hilt's DefaultViewModelFactories wraps the
 * default ViewModel factory. A SavedStateHandleHolder is fetched in onCreate and cleared in
 * onDestroy. The constructor registers an ActivityInjector as a context-available listener, so it
 * is in place before any lifecycle callback runs.
 */
package com.lorvotec.shortcut.app.vip;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.lorvotec.dynamic_island.ui.ActivityInjector;
import com.lorvotec.shortcut.common.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;


public abstract class Hilt_VipActivity<Bind extends ViewBinding> extends BaseActivity<Bind> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a thread passing the unlocked null check sees a fully built manager, not a
     * partly published one.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * Private lock object, so outside code that locks on the activity cannot block creation of the
     * manager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Makes inject() run its body at most once per activity instance.
     */
    private boolean injected = false;

    /**
     * Set only in initSavedStateHandleHolder; onDestroy clears it when it is non-null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public GeneratedComponentManager<Object> componentManager() {
        return activityComponentManager();
    }

    // Creates the component manager lazily with double-checked locking.
    public final ActivityComponentManager activityComponentManager() {
        // The fast path skips the lock once the manager exists.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock, because another thread may have created the
                // manager between the two checks.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that ViewModels Hilt knows are built through the
        // component, and the rest fall back to the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // There are no members to inject; the casts only check the component and activity types.
            VipActivityComponent component = (VipActivityComponent) generatedComponent();
            VipActivity activity = (VipActivity) this;
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base activity has finished its own creation before the
        // holder reads the default creation extras.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when the application is not a GeneratedComponentManager, because
        // initSavedStateHandleHolder then leaves it unset.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid, so a holder that is
            // already valid is left as is.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new ActivityInjector(this, 2));
    }

    public Hilt_VipActivity() {
        _initHiltInternal();
    }
}
