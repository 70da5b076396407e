// Stand-in for the ru.evlatix device-info SDK (a service of the device, not rebuilt), written from
// this app's callers (SystemInfo): the factory of service connections, which the stand-in does not need.
package ru.evlatix.common.binderhelper

class BinderHelperFactory2Impl
