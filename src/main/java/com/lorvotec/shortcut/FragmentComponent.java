package com.lorvotec.shortcut;

import com.lorvotec.shortcut.app.icons.fragment.FragmentInjector;
import com.lorvotec.widget.fragment.DiscoverMarker;
import com.lorvotec.widget.fragment.FragmentMarker;
import com.lorvotec.widget.fragment.WidgetFragmentListener;
import com.lorvotec.widget.fragment.WidgetLibraryCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one fragment. The Hilt_* fragments cast it to their own marker type and take
 * what they inject from singletonComponent.
 */
public final class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint, FragmentInjector,
        FragmentMarker, DiscoverMarker, WidgetFragmentListener, WidgetLibraryCallback {
    public final AppSingletonComponent singletonComponent;

    private final ActivityComponentImpl activityComponent;

    public FragmentComponent(ActivityComponentImpl activityComponent) {
        this.activityComponent = activityComponent;
        this.singletonComponent = activityComponent.singletonComponent;
    }

    /**
     * Fragments share the view model set-up of their activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
