/*
 * Open base exception for billing failures, with optional message and underlying cause.
 */
package ru.quavotia.multtv.domain.model.billing.exception

open class BillingException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
