// Stand-in for the ru.evlatix device-info SDK (a service of the device, not rebuilt), written from
// this app's callers (SystemInfo): the dispatcher the device-info manager works on.
package ru.evlatix.common.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutineDispatchers {
    val Default: CoroutineDispatcher = Dispatchers.Default
}
