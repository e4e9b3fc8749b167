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

import p6.k_2;

/**
 * Base class that builds its component lazily and runs injection once a context is available.
 */
public abstract class Hilt_ThemeDetailActivity<Bind extends ViewBinding> extends GemsBaseActivity<Bind> implements q6.b_2 {
    private volatile p6.b_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private k_2 savedStateHandleHolder;

    /**
     * Runs at most once per instance because of the injected flag. The cast means that only
     * ThemeDetailActivity may extend this class.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ThemeDetailComponent component = (ThemeDetailComponent) generatedComponent();
            ((ThemeDetailActivity) this).widgetDetailDialog = (WidgetDetailDialog) ((ActivityComponentImpl) component).appComponent.widgetDetailDialogProvider.get();
        }
    }

    public Hilt_ThemeDetailActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so that injection runs during super.onCreate, before
        // subclass code reads widgetDetailDialog.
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
        k_2 holder = this.savedStateHandleHolder;
        if (holder != null) {
            // Drops the stored creation extras so the holder keeps no reference to them after
            // destroy.
            holder.a = null;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return o6.c.a(this, super.getDefaultViewModelProviderFactory());
    }

    private void initSavedStateHandleHolder() {
        // Set up only when the application provides components. Otherwise savedStateHandleHolder
        // stays null and onDestroy skips it.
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
