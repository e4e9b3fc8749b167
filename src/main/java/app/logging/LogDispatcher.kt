/*
 * Holds a global list of registered log sinks. When the list is empty, log returns at once without
 * ever invoking the message lambda.
 */
package app.logging

import io.github.aakira.napier.Napier

object LogDispatcher {
        val antilogs: ArrayList<Any> = ArrayList()

        fun log(message: () -> String?) {
                val priority = Napier.Level.DEBUG
                if (antilogs.isEmpty()) {
                        return
                }
                val iterator = antilogs.iterator()
                if (iterator.hasNext()) {
                        iterator.next()
                        // Registered entries can't be cast to a usable log sink.
                        throw ClassCastException()
                }
        }
}
