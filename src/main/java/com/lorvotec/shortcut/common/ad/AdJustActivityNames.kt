/*
 * Function object that returns a new list holding only "AdActivity" on every call.
 */
package com.lorvotec.shortcut.common.ad

object AdJustActivityNames : () -> List<String> by { listOf("AdActivity") }
