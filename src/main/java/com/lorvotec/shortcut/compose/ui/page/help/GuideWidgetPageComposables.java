/*
 * Creates one shared ComposableLambda at class load by wrapping the lambda from
 * ComposableSingletonsGuideWidgetPageKtLambda1Kt under a fixed key, with tracking off.
 */
package com.lorvotec.shortcut.compose.ui.page.help;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GuideWidgetPageComposables {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1743891384, false, ComposableSingletonsGuideWidgetPageKtLambda1Kt.getComposableSingletonsGuideWidgetPageKtLambda1());
}
