/*
 * Connects WidgetChoiceActivity to Hilt. It creates the activity's component manager on first
 * request, exposes the generated component, wraps the default ViewModel factory, and fills the
 * weatherRepository field in inject(). The constructor registers a context-available listener,
 * onCreate prepares the saved-state holder after the superclass runs, and onDestroy clears it.
 */
package com.lorvotec.widget.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.GemsBaseActivity;
import com.lorvotec.dynamic_island.ui.ActivityInjector;
import com.lorvotec.shortcut.ActivityComponentImpl;
import com.lorvotec.widget.manager.WeatherRepository;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_WidgetChoiceActivity<Bind extends ViewBinding>
    extends GemsBaseActivity<Bind> implements GeneratedComponentManager<Object> {
  /**
   * volatile so that the unlocked first check in lazyComponentManager never sees a partly built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject(), so the repository field is assigned at most once per instance.
   */
  private boolean injected = false;

  public Hilt_WidgetChoiceActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor, before the activity has a context; 5 is passed on as given.
    addOnContextAvailableListener(new ActivityInjector(this, 5));
  }

  /**
   * Holder stays null unless the application implements GeneratedComponentManager; onDestroy
   * relies on that null check.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = lazyComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /** Returns the generated component. */
  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public final ActivityComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock, so racing threads still create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Public and non-final, so a subclass may supply its own manager; lazyComponentManager calls it
   * at most once.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory stays the delegate for ViewModels that Hilt does not supply.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The component is cast to ActivityComponentImpl to reach its singleton component. That
      // component's provider yields the WeatherRepository stored on the activity.
      WidgetChoiceComponent component = (WidgetChoiceComponent) generatedComponent();
      ((WidgetChoiceActivity) this).weatherRepository =
          (WeatherRepository) ((ActivityComponentImpl) component).singletonComponent.weatherRepositoryProvider.get();
    }
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
    // Runs after super.onCreate, so the application and the default creation extras exist.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when set-up was skipped; clear() drops the stored creation extras.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public GeneratedComponentManager<Object> componentManager() {
    return lazyComponentManager();
  }
}
