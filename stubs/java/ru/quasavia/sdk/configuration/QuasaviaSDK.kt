// Stand-in for the ru.quasavia.sdk payment SDK (a billing service, not rebuilt), written from this
// app's callers (SubscriptionFragment): the payment launcher. No payment is made here: every launch
// ends with a transaction that did not succeed (the purchase ends unpaid). When a test sets the answer to
// Succeeded, the payment service's notice of the paid invoice goes to the backend stand-in, as the real one
// notifies the backend.
package ru.quasavia.sdk.configuration

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import ru.quasavia.sdk.models.Transaction

class QuasaviaSDK private constructor() {

    enum class TransactionStatus {
        Succeeded,
        Failed,
        Cancelled
    }

    /** Starts payments for the fragment and reports each outcome to the callback on the main thread. */
    class Launcher internal constructor(private val callback: (Transaction) -> Unit) {
        fun launch(configuration: PaymentConfiguration) {
            val status = answer
            if (status == TransactionStatus.Succeeded) stubs.backend.StubBackend.invoicePaid(configuration.paymentData.invoiceId)
            Handler(Looper.getMainLooper()).post {
                callback(Transaction(status, null, if (status == TransactionStatus.Succeeded) null else REASON_NOT_PAID))
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun launcher(fragment: Fragment, callback: (Transaction) -> Unit): Launcher = Launcher(callback)

    companion object {
        /** Reason code of a transaction that was not paid. */
        const val REASON_NOT_PAID = 0

        /**
         * The outcome every launch reports; unpaid (Cancelled). ONLY TEST CODE may set it
         * (e.g. to Succeeded); the app never does.
         */
        @JvmStatic
        var answer: TransactionStatus = TransactionStatus.Cancelled

        private val instance = QuasaviaSDK()

        @JvmStatic
        fun getInstance(): QuasaviaSDK = instance
    }
}
