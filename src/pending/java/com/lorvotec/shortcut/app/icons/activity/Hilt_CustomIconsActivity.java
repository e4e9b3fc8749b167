package com.lorvotec.shortcut.app.icons.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.lorvotec.shortcut.common.base.BaseActivity;

import p6.k_2;

/**
 * Base class that builds its component lazily and runs injection once a context is available.
 */
public abstract class Hilt_CustomIconsActivity<Bind extends ViewBinding> extends BaseActivity<Bind> implements q6.b_2 {
    private volatile p6.b_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private k_2 savedStateHandleHolder;

    /**
     * Runs at most once. The casts require that this is a CustomIconsActivity and the component a
     * CustomIconsComponent. No fields are assigned.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            CustomIconsComponent component = (CustomIconsComponent) generatedComponent();
            CustomIconsActivity activity = (CustomIconsActivity) this;
            // Fails fast when the component is missing
            component.getClass();
        }
    }

    public Hilt_CustomIconsActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Mode 0 of ContextAvailableInjector calls this class's inject. Changing the number sends
        // it down the wrong cast.
        addOnContextAvailableListener(new ContextAvailableInjector(this, 0));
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
        k_2 holder = this.savedStateHandleHolder;
        // Drops the stored creation extras so the holder keeps no reference to them after destroy.
        if (holder != null) {
            holder.a = null;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return o6.c.a(this, super.getDefaultViewModelProviderFactory());
    }

    private void initSavedStateHandleHolder() {
        // Set up only when the application provides components. Otherwise the holder stays null
        // and onDestroy skips it.
        if (getApplication() instanceof q6.b_2) {
            k_2 holder = componentManager().b();
            this.savedStateHandleHolder = holder;
            if (holder.a()) {
                this.savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final p6.b_2 componentManager() {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the inner
        // check stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public p6.b_2 createComponentManager() {
        return new p6.b_2(this);
    }
}
