/*
 * Acts as the per-activity Hilt component. It keeps a reference to the app-wide component and
 * hands out what Hilt's activity support asks for. For view models it builds Hilt's internal
 * factory from the KEYS map and a builder over the same app-wide component. For fragments it makes
 * a FragmentComponent tied to this instance. Implementing the marker and entry-point interfaces
 * lets one instance be cast to each of them.
 */
package com.lorvotec.shortcut;

import androidx.fragment.app.Fragment;

import com.lorvotec.dynamic_island.ui.Injectable;
import com.lorvotec.shortcut.app.detail.ThemeDetailComponent;
import com.lorvotec.shortcut.app.icons.activity.CustomIconsComponent;
import com.lorvotec.shortcut.app.icons.activity.IconsActivityModule;
import com.lorvotec.shortcut.app.vip.VipActivityComponent;
import com.lorvotec.widget.activity.EditShortcutWidgetComponent;
import com.lorvotec.widget.activity.EditWidgetComponent;
import com.lorvotec.widget.activity.WidgetChoiceComponent;

import java.util.Map;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one activity. The Hilt_* activities cast it to their own marker type and take
 * what they inject from singletonComponent.
 */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        MainActivity_GeneratedInjector, ThemeDetailComponent, VipActivityComponent,
        CustomIconsComponent, IconsActivityModule, EditShortcutWidgetComponent,
        EditWidgetComponent, WidgetChoiceComponent, Injectable {
    /**
     * Public because FragmentComponent and the activities read the app-wide providers through it.
     */
    public final AppSingletonComponent singletonComponent;

    public ActivityComponentImpl(AppSingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new factory from the shared key map and a fresh
        // ViewModelComponentImpl.Builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // Returns the same static map on every call; it marks which classes Hilt sends to
        // ViewModelComponentImpl.
        return ViewModelComponentImpl.KEYS;
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentImpl.Builder(singletonComponent);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // The builder ignores the fragment it is given and returns itself. Each build makes a new
        // FragmentComponent that shares this activity's view model set-up and app-wide component.
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                return new FragmentComponent(ActivityComponentImpl.this);
            }
        };
    }
}
