// Stand-in for the ru.quasavia.sdk payment SDK (a billing service, not rebuilt), written from this
// app's callers (QuasaVia): the payer's details.
package ru.quasavia.sdk.api.models

data class PaymentDataPayer(
    var phone: String? = null,
    var firstName: String? = null
)
