/*
 * Abstract entry whose subclasses receive results as a MultiTypeHandler through handleResult.
 */
package app.callback;

import app.media.MultiTypeHandler;

import base.BaseEntry;

public abstract class ResultHandler extends BaseEntry {
    public abstract void handleResult(MultiTypeHandler results);
}
