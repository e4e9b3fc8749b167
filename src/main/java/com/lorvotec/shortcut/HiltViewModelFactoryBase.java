/*
 * Abstract type with no members of its own, joining Hilt's view-model-factories entry point with
 * the generated-component marker interface.
 */
package com.lorvotec.shortcut;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class HiltViewModelFactoryBase
    implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {}
