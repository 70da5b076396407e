/*
 * Holds optional pricing for a SKU: price, currency, billing and trial periods, and introductory
 * offer terms.
 */
package ru.quavotia.multtv.domain.model.billing

import org.joda.time.Period
import java.io.Serializable

class ProviderSkuInfo(
    val price: Float? = null,
    val currency: String? = null,
    val period: Period? = null,
    val trialPeriod: Period? = null,
    val introductoryPrice: Float? = null,
    val introductoryPricePeriod: Period? = null,
    val introductoryPriceCycles: Int? = null
) : Serializable {

    /**
     * A trial exists whenever a trial period is set.
     */
    val hasTrial: Boolean
        get() {
            return trialPeriod != null
        }

}
