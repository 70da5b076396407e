/*
 * Identifies a product by provider name and id, and marks subscriptions.
 */
package ru.quavotia.multtv.domain.model.billing

import java.io.Serializable

class ProviderSku(
    val providerName: String,
    val id: String,
    val isSubscription: Boolean
) : Serializable
