/*
 * Tells Hilt which view model classes this component can build, and how. KEYS lists three classes,
 * and getHiltViewModelMap maps each of them to a provider that constructs the view model and fills
 * it from the app-wide providers. Each call to Builder.build makes a new instance, and assisted
 * injection is not used. All three view models read the same DoubleCheck provider for
 * AppListManager, so they share one manager.
 */
package com.lorvotec.shortcut;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.lorvotec.dynamic_island.viewmodel.DynamicIslandNotificationViewModel;
import com.lorvotec.shortcut.app.applist.viewmodel.AppListViewModel;
import com.lorvotec.shortcut.app.icons.viewmodel.ChangeIconViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view models that need app-wide managers. Hilt's factory comes here only for the
 * classes in KEYS; every other view model is made by the default factory.
 */
public final class ViewModelComponentImpl extends HiltViewModelFactoryBase implements ViewModelComponent {
    /**
     * Map.of makes an immutable map and rejects null or duplicate keys. Its keys match those of
     * getHiltViewModelMap.
     */
    static final Map<Class<?>, Boolean> KEYS = Map.of(
            AppListViewModel.class, true,
            ChangeIconViewModel.class, true,
            DynamicIslandNotificationViewModel.class, true);

    private final AppSingletonComponent singletonComponent;

    ViewModelComponentImpl(AppSingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Builds a new map on each call. A provider runs only when Hilt asks for its class, and
        // each run gives a new view model.
        return Map.<Class<?>, Provider<ViewModel>>of(
                AppListViewModel.class, this::appListViewModel,
                ChangeIconViewModel.class, this::changeIconViewModel,
                DynamicIslandNotificationViewModel.class,
                () -> new DynamicIslandNotificationViewModel(singletonComponent.appListManagerProvider.get()));
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Empty, since none of these view models takes assisted arguments.
        return Collections.emptyMap();
    }

    private ViewModel appListViewModel() {
        // The fields are set right after the no-argument constructor, so they are still unset
        // while the constructor runs.
        AppListViewModel viewModel = new AppListViewModel();
        viewModel.appListManager = singletonComponent.appListManagerProvider.get();
        return viewModel;
    }

    private ViewModel changeIconViewModel() {
        ChangeIconViewModel viewModel = new ChangeIconViewModel();
        viewModel.appListManager = singletonComponent.appListManagerProvider.get();
        viewModel.shortCutManager = singletonComponent.shortCutManagerProvider.get();
        return viewModel;
    }

    /**
     * None of these view models reads a SavedStateHandle or the view model lifecycle, so both are
     * accepted and left unused.
     */
    static final class Builder implements ViewModelComponentBuilder {
        private final AppSingletonComponent singletonComponent;

        Builder(AppSingletonComponent singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Each build makes a new component over the same app-wide component.
            return new ViewModelComponentImpl(singletonComponent);
        }
    }
}
