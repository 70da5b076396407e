// Stand-in for the ru.quasavia.sdk payment SDK (a billing service, not rebuilt), written from this
// app's callers (QuasaVia, SubscriptionFragment): what one payment is for and how to run it.
package ru.quasavia.sdk.configuration

data class PaymentConfiguration(
    val publicId: String,
    val paymentData: PaymentData,
    val scanner: Any?,
    val requireEmail: Boolean,
    val useDualMessagePayment: Boolean,
    val showResultScreen: Boolean
)
