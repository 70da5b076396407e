/*
 * Checks whether a float differs from its Int truncation, so 2.5f gives true and 2f gives false.
 */
package ru.quavotia.multtv.utils.extensions

fun Float.hasFractional() = this != this.toInt().toFloat()
