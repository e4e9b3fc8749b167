/*
 * Gives MainActivity its Hilt wiring on top of GemsBaseActivity. The constructor registers a
 * context-available listener, and a double-checked lock creates a single ActivityComponentManager
 * on first need; generatedComponent, componentManager and inject all go through that manager.
 * onCreate prepares the saved-state holder after the superclass has run, and onDestroy clears it.
 * inject runs at most once and fills MainActivity's widgetDetailDialog from the singleton
 * component's provider.
 */
package com.lorvotec.shortcut;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.GemsBaseActivity;

import com.lorvotec.widget.dialog.WidgetDetailDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MainActivity<Bind extends ViewBinding> extends GemsBaseActivity<Bind>
    implements GeneratedComponentManager<Object> {
  /**
   * Declared volatile so that a manager published inside the lock is seen fully built by threads
   * that read it outside the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject, so repeated calls leave the first injected values in place.
   */
  private boolean injected = false;

  public Hilt_MainActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new MainActivityContextListener(this));
  }

  /**
   * The holder is set only when the Application implements GeneratedComponentManager. Otherwise it
   * stays null, which onDestroy checks for.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager_2().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager_2().generatedComponent();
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
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final ActivityComponentManager componentManager_2() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager {@link ActivityComponentManager} in
   *     {@link #componentManager_2()}.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public GeneratedComponentManager<Object> componentManager() {
    return componentManager_2();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The casts assume this instance is a MainActivity and the generated component is an
   * ActivityComponentImpl; if either is not, a ClassCastException is thrown after injected has
   * already been set to true.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      MainActivity_GeneratedInjector injector = ((MainActivity_GeneratedInjector) generatedComponent());
      MainActivity mainActivity = (MainActivity) this;

      ((MainActivity) mainActivity).widgetDetailDialog = (WidgetDetailDialog) ((ActivityComponentImpl)injector).singletonComponent.widgetDetailDialogProvider.get();
    }
  }
}
