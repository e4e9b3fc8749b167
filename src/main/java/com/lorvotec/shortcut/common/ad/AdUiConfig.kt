package com.lorvotec.shortcut.common.ad

/**
 * Ad screens that need the system-bar insets applied on Android 15+: an activity whose class name
 * contains one of compatActivityNames (ignoring case) gets them.
 */
class AdUiConfig {
    val compatActivityNames: Lazy<List<String>> = lazy(AdJustActivityNames)
}
