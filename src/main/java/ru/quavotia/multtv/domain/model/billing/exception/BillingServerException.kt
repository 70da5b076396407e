/*
 * Billing exception subtype that takes only a message, so its cause is left null.
 */
package ru.quavotia.multtv.domain.model.billing.exception

open class BillingServerException(message: String? = null) : BillingException(message)
