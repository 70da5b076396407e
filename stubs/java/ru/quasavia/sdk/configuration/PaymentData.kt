// Stand-in for the ru.quasavia.sdk payment SDK (a billing service, not rebuilt), written from this
// app's callers (QuasaVia): the amount, the order and the payer of one payment.
package ru.quasavia.sdk.configuration

import ru.quasavia.sdk.api.models.PaymentDataPayer

data class PaymentData(
    val amount: String,
    val currency: String,
    val invoiceId: String?,
    val description: String?,
    val accountId: String?,
    val email: String?,
    val payer: PaymentDataPayer?,
    val jsonData: String?
)
