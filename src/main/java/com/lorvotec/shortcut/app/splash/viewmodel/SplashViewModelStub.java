/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.lorvotec.shortcut.app.splash.viewmodel;

public final class SplashViewModelStub {
}
