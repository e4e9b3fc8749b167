/*
 * Holds three shared ComposableLambda instances, each created once at class load from the lambda a
 * TItleLambda getter returns, each under its own fixed key, with tracking off.
 */
package com.lorvotec.shortcut.compose.ui.widgets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TitleComposables {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1339946009, false, TItleLambda1Kt.getTItleLambda1());
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1195919979, false, TItleLambda2Kt.getTItleLambda2());
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(328735228, false, TItleLambda3Kt.getTItleLambda3());
}
