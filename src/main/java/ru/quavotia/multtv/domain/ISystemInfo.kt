package ru.quavotia.multtv.domain

interface ISystemInfo {
    val appName: String

    val appVersionName: String

    val appVersionCode: Int

    /**
     * Human-readable OS release name; the numeric API level is osVersion.
     */
    val osVersionName: String

    /** OS SDK API level, e.g. 28 on Android 9 */
    val osVersion: Int

    val deviceId: String

    val deviceFingerprint: String

    val deviceModel: String

    val isTV: Boolean
}
