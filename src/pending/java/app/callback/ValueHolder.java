/*
 * Abstract entry holding one value that is set in the constructor and never reassigned.
 */
package app.callback;

import base.BaseEntry;

public abstract class ValueHolder extends BaseEntry {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
