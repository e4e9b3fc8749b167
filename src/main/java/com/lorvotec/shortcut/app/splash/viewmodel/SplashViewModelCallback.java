/*
 * Declares a public interface with no methods, so implementing it requires nothing.
 */
package com.lorvotec.shortcut.app.splash.viewmodel;

public interface SplashViewModelCallback {
}
