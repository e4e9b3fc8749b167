/*
 * Collects a flow of numbers into a Compose MutableState, storing each emitted value as a boxed
 * Integer so readers of that state see the latest one.
 */
package com.lorvotec.shortcut.compose.ui.page.help;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StateUpdateCollector implements FlowCollector {
    public final int mode;
    public final MutableState state;

    public StateUpdateCollector(MutableState state, int i) {
        this.mode = i;
        this.state = state;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // mode picks a branch, but both store intValue, so 2.7 is stored as 2; a value that is not
        // a Number throws ClassCastException.
        switch (this.mode) {
            case 0:
                this.state.setValue(Integer.valueOf(((Number) obj).intValue()));
                return Unit.INSTANCE;
            default:
                this.state.setValue(Integer.valueOf(((Number) obj).intValue()));
                return Unit.INSTANCE;
        }
    }
}
