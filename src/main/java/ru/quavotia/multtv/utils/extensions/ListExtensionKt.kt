/*
 * List helpers for merging by key and for nesting elements into maps.
 */
package ru.quavotia.multtv.utils.extensions

/**
 * Drops every element whose key appears among other's keys, then appends all of other. With ids
 * [1,2] merged with [2,3], the result is [1, new 2, 3].
 */
fun <T, V : Comparable<V>> MutableList<T>.addOrReplaceBy(other: List<T>, supplier: (el: T) -> V) {
    val otherKeys = other.map(supplier)
    this.removeAll {
        otherKeys.contains(supplier(it))
    }
    this.addAll(other)
}

// Builds a nested map from the list: [a, b, c] -> {a: {b: c}}
fun <T> List<T>.mapify(): Map<T, Any?> {
    // Builds from the end: the last two elements form the innermost pair, and each earlier element
    // wraps the map built so far.
    val reversed = this.reversed()
    var map: MutableMap<T, Any?> = mutableMapOf()
    var i = 0
    while (i < reversed.size) {
        if (map.isEmpty()) {
            map = mutableMapOf(reversed[i + 1] to reversed[i])
            i += 2
        } else {
            map = mutableMapOf(reversed[i] to map)
            i++
        }
    }
    return map
}
