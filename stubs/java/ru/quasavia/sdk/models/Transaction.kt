// Stand-in for the ru.quasavia.sdk payment SDK (a billing service, not rebuilt), written from this
// app's callers (SubscriptionFragment): the outcome of one payment.
package ru.quasavia.sdk.models

import ru.quasavia.sdk.configuration.QuasaviaSDK

data class Transaction(
    val status: QuasaviaSDK.TransactionStatus?,
    val transactionId: Long?,
    val reasonCode: Int?
)
