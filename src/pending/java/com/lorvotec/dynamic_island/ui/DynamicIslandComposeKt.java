/*
 * Compose entry point for the dynamic island settings. DynamicIsland gets a Hilt
 * DynamicIslandSettingViewModel, ties it to the lifecycle owner through a DisposableEffect, and
 * passes a remembered NavHostController to DynamicIslandNavGraph. DynamicIslandNavGraph builds a
 * NavHost that starts at the given route. In both functions, changed holds per-parameter flags in
 * three-bit slots after bit 0, and defaults marks the parameters that take default values. The
 * dirty mask built from these decides whether the body can be skipped.
 */
package com.lorvotec.dynamic_island.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.compose.NavHostKt;

import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel;

import kotlin.jvm.functions.Function0;

public abstract class DynamicIslandComposeKt {

    public static final void DynamicIsland(LifecycleOwner lifecycleOwner, Function0 onBack, Composer composer, int changed, int defaults) {
        Composer startRestartGroup = composer.startRestartGroup(2064518182);
        int ownerDefault = defaults & 1;
        int dirty;
        if (ownerDefault != 0) {
            dirty = changed | 2;
        } else {
            dirty = changed;
        }
        // The onBack slot is bits 4 to 6 (mask 112): 48 when defaulted, otherwise 32 if the
        // instance changed since the last composition and 16 if it did not.
        int onBackDefault = defaults & 2;
        if (onBackDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changedInstance(onBack) ? 32 : 16;
        }
        // Worked case: changed 0 and defaults 1 give dirty 2 from the defaulted owner, plus 16 for
        // an unchanged onBack. 18 & 91 is 18, so the body is skipped if the composer allows it. A
        // changed onBack gives 34, which masks to 2, so the body runs.
        if (ownerDefault == 1 && (dirty & 91) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startDefaults();
            // When bit 0 of changed is set and the defaults are still valid, the defaults group is
            // skipped instead of recomputed, and only the owner's flags are cleared.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if (ownerDefault != 0) {
                    dirty &= -15;
                }
            } else {
                if (ownerDefault != 0) {
                    lifecycleOwner = (LifecycleOwner) startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
                    // -15 is ~14, which clears the owner's bits 1 to 3 once its value has been
                    // read from LocalLifecycleOwner.
                    dirty &= -15;
                }
                if (onBackDefault != 0) {
                    onBack = DynamicIslandKt$DynamicIsland$1.INSTANCE;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2064518182, dirty, -1, "com.lorvotec.dynamic_island.ui.DynamicIsland (DynamicIsland.kt:18)");
            }
            startRestartGroup.startReplaceableGroup(1890788296);
            ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
            // Without a ViewModelStoreOwner in the composition no ViewModel can be stored, so
            // composition fails here.
            if (current == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(1729797275);
            // Owners that provide default creation extras pass them through; any other owner uses
            // CreationExtras.Empty.
            CreationExtras defaultViewModelCreationExtras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            ViewModel viewModel = ViewModelKt.viewModel(DynamicIslandSettingViewModel.class, current, null, factory, defaultViewModelCreationExtras, startRestartGroup, 36936, 0);
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            DynamicIslandSettingViewModel settingViewModel = (DynamicIslandSettingViewModel) viewModel;
            // Keyed on lifecycleOwner: a different owner disposes the previous effect and starts a
            // new one with the current view model.
            EffectsKt.DisposableEffect(lifecycleOwner, new DynamicIslandKt$DynamicIsland$2(lifecycleOwner, settingViewModel), startRestartGroup, 8);
            // dirty << 3 moves onBack's flags from bits 4 to 6 into bits 7 to 9 (mask 896), the
            // slot of NavGraph's third parameter. Defaults 2 makes the route fall back to
            // "setting".
            DynamicIslandNavGraph(NavHostControllerKt.rememberNavController(new Navigator[0], startRestartGroup, 8), null, onBack, startRestartGroup, ((dirty << 3) & 896) | 8, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The scope receives a block built from the original arguments and flags, which the
            // runtime uses to run this function again when the scope is invalidated.
            endRestartGroup.updateScope(new DynamicIslandKt$DynamicIsland$3(lifecycleOwner, onBack, changed, defaults));
        }
    }

    public static final void DynamicIslandNavGraph(NavHostController navHostController, String route, Function0 onBack, Composer composer, int changed, int defaults) {
        Composer startRestartGroup = composer.startRestartGroup(-1586368647);
        int controllerDefault = defaults & 1;
        int dirty;
        if (controllerDefault != 0) {
            dirty = changed | 2;
        } else {
            dirty = changed;
        }
        int routeDefault = defaults & 2;
        // startRoute and backAction start as the passed values and are replaced only on the
        // defaults path further down.
        String startRoute;
        if (routeDefault != 0) {
            dirty |= 48;
            startRoute = route;
        } else if ((changed & 112) == 0) {
            startRoute = route;
            dirty |= startRestartGroup.changed(route) ? 32 : 16;
        } else {
            startRoute = route;
        }
        // The onBack slot is bits 7 to 9 (mask 896): 384 when defaulted, 256 if changed, 128 if
        // not.
        int onBackDefault = defaults & 4;
        Function0 backAction;
        if (onBackDefault != 0) {
            dirty |= 384;
            backAction = onBack;
        } else if ((changed & 896) == 0) {
            backAction = onBack;
            dirty |= startRestartGroup.changedInstance(onBack) ? 256 : 128;
        } else {
            backAction = onBack;
        }
        NavHostController controller;
        // 731 keeps bit 0 plus the lowest and highest bit of each of the three slots. 146 is 2 +
        // 16 + 128: a controller flagged by its default, and an unchanged route and onBack. A
        // defaulted route's 48 masks to 16 and still matches.
        if (controllerDefault == 1 && (dirty & 731) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            controller = navHostController;
        } else {
            startRestartGroup.startDefaults();
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                controller = navHostController;
                dirty = controllerDefault != 0 ? dirty & -15 : dirty;
            } else {
                if (controllerDefault != 0) {
                    // A defaulted controller is remembered in the composition, so recompositions
                    // reuse the same NavHostController.
                    controller = NavHostControllerKt.rememberNavController(new Navigator[0], startRestartGroup, 8);
                    dirty &= -15;
                } else {
                    controller = navHostController;
                }
                if (routeDefault != 0) {
                    startRoute = "setting";
                }
                if (onBackDefault != 0) {
                    backAction = DynamicIslandNavGraphKt$DynamicIslandNavGraph$1.INSTANCE;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1586368647, dirty, -1, "com.lorvotec.dynamic_island.ui.DynamicIslandNavGraph (DynamicIslandNavGraph.kt:43)");
            }
            startRestartGroup.startReplaceableGroup(1890788296);
            ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
            if (current == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(1729797275);
            CreationExtras defaultViewModelCreationExtras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // Same class, store owner and null key as in DynamicIsland, so when both run under the
            // same LocalViewModelStoreOwner they share one stored instance.
            ViewModel viewModel = ViewModelKt.viewModel(DynamicIslandSettingViewModel.class, current, null, factory, defaultViewModelCreationExtras, startRestartGroup, 36936, 0);
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            DynamicIslandSettingViewModel settingViewModel = (DynamicIslandSettingViewModel) viewModel;
            // (dirty & 112) keeps the route flags in NavHost's second slot. Defaults 1020 sets
            // bits 2 through 9, which defaults the eight null arguments in positions 2 to 9.
            NavHostKt.NavHost(controller, startRoute, null, null, null, null, null, null, null, null, new DynamicIslandNavGraphKt$DynamicIslandNavGraph$2(backAction, settingViewModel, controller), startRestartGroup, (dirty & 112) | 8, 0, 1020);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new DynamicIslandNavGraphKt$DynamicIslandNavGraph$3(controller, startRoute, backAction, changed, defaults));
        }
    }
}
