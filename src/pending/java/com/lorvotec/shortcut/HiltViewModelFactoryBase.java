package com.lorvotec.shortcut;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * An abstract class with no body. Concrete subclasses supply every method of both interfaces.
 */
public abstract class HiltViewModelFactoryBase
    implements HiltViewModelFactory.b_2, q6.a_2 {}
