/*
 * Contract for an analytics backend: one setup call, then reported events.
 */
package ru.quavotia.multtv.modules.analytics

interface Analytics {
    fun setup()
    fun report(eventName: String, params: List<String>)
}
