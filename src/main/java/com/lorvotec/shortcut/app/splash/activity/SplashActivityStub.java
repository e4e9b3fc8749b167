/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.lorvotec.shortcut.app.splash.activity;

public final class SplashActivityStub {
}
