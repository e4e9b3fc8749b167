/*
 * Declares a final class with no fields or methods of its own.
 */
package com.lorvotec.shortcut.app.faq;

public final class FaqUtils {
}
