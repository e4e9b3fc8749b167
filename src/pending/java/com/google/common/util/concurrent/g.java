/*
 * Runnable that carries a kind, a target, an argument and an index, and on run forwards them to
 * the static helper chosen by kind.
 */
package com.google.common.util.concurrent;

import com.google.common.collect.ImmutableList;

public final class g implements Runnable {
    public final int b;
    public final Object d;
    public final Object f;
    public final int c;

    /**
     * The parameter order differs from the fields: index comes first but is stored in c, and kind
     * is stored in b.
     */
    public g(int index, int kind, Object target, Object argument) {
        b = kind;
        d = target;
        f = argument;
        c = index;
    }

    @Override
    public final void run() {
        // The kind selects between aggregate-future completion and in-completion-order delivery.
        switch (b) {
            case 0:
                final ListenableFuture future = (ListenableFuture) this.f;
                final int index = this.c;
                AggregateFuture.b((AggregateFuture) this.d, future, index);
                break;
            default:
                // Any kind other than 0 expects an InCompletionOrderState target and an
                // ImmutableList argument; other types throw ClassCastException.
                final Futures.InCompletionOrderState inCompletionOrderState = (Futures.InCompletionOrderState) this.d;
                final ImmutableList inputCopy = (ImmutableList) this.f;
                final int position = this.c;
                Futures.a(inCompletionOrderState, inputCopy, position);
                break;
        }
    }
}
