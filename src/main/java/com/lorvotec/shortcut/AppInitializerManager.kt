/*
 * Holds the application reference and sorts initializers into an immediate list and a deferred
 * list by their needsInitialization answer. ShortCutApplication runs the first list in onCreate
 * and the second in onStart.
 */
package com.lorvotec.shortcut

object AppInitializerManager {
    val initializers = mutableListOf<AppInitializer>()
    val deferredInitializers = mutableListOf<AppInitializer>()
    lateinit var application: ShortCutApplication
    var initialized = false

    fun register(initializer: AppInitializer) {
        if (initializer.needsInitialization())
            deferredInitializers.add(initializer)
        else
            initializers.add(initializer)
    }
}
