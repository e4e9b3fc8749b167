package com.lorvotec.widget.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.GemsBaseActivity;
import com.lorvotec.dynamic_island.ui.ActivityInjector;
import com.lorvotec.shortcut.ActivityComponent;
import com.lorvotec.widget.dialog.WidgetDetailDialog;
import o6.c;

public abstract class Hilt_EditWidgetActivity<Bind extends ViewBinding>
    extends GemsBaseActivity<Bind> implements q6.b_2 {
  /**
   * Volatile so a manager published by one thread is seen fully built by threads that skip the
   * lock.
   */
  private volatile p6.b_2 componentManager;

  private final Object componentManagerLock = new Object();

  private p6.k_2 savedStateHandleHolder;

  private boolean injected = false;

  /**
   * The listener is registered here so it is in place before any context exists.
   */
  public Hilt_EditWidgetActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new ActivityInjector(this, 4));
  }

  /**
   * Holder stays null unless the application implements q6.b_2; onDestroy relies on that null
   * check.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof q6.b_2) {
      savedStateHandleHolder = lazyComponentManager().b();
      if (savedStateHandleHolder.a()) {
        savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
      }
    }
  }

  /** Returns the generated component. */
  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking: at most one manager per activity, and later calls skip the lock.
   */
  public final p6.b_2 lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock in case another thread created it while this one waited.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public p6.b_2 createComponentManager() {
    return new p6.b_2(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return c.a(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Injection runs once; the flag is set first, so a failing cast or provider call is not
    // retried.
    if (!injected) {
      injected = true;
      EditWidgetComponent component = (EditWidgetComponent) generatedComponent();
      ((EditWidgetActivity) this).widgetDetailDialog =
          (WidgetDetailDialog) ((ActivityComponent) component).singletonComponent.widgetDetailDialogProvider.get();
    }
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle bundle) {
    // Holder set-up runs only after super.onCreate returns; subclasses must call super.
    super.onCreate(bundle);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when set-up was skipped; clearing a drops the stored creation extras.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a = null;
    }
  }

  public q6.b_2 componentManager() {
    return lazyComponentManager();
  }
}
