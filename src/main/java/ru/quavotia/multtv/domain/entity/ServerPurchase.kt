/*
 * Describes a purchase record mapped by Gson, where @SerializedName binds properties to
 * differently named JSON keys such as discount_start_date and first_price, and other properties
 * use their own names as keys. Every property is a nullable var.
 */
package ru.quavotia.multtv.domain.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only is_active and hasFreeTrial (default 0) and price, period, trialPeriod and trialPrice
 * (default null) may be omitted when constructing in Kotlin; all other properties must be passed.
 */
data class ServerPurchase(
    @Expose var id: String?,
    @Expose var title: String?,
    @Expose var description: String?,
    @Expose var contentPackageId: String?,
    @Expose var discountAmount: Int?,
    @Expose var externalUid: String?,
    @Expose var is_archived: Int?,
    @Expose var is_discount: Int?,
    @SerializedName("discount_start_date")
    @Expose var discountStartTimestamp: Long?,
    @SerializedName("discount_end_date")
    @Expose var discountEndTimestamp: Long?,
    @SerializedName("movies")
    @Expose var movieTitles: List<String>?,
    @Expose var is_active: Int?=0,
    @Expose var is_visible: Int?,
    @Expose var vendor: String?,
    @Expose var price: String? = null,
    @Expose var period: String? = null,
    @SerializedName("trial_period")
    @Expose var trialPeriod: String? = null,
    @SerializedName("first_price")
    @Expose var trialPrice: String? = null,
    @SerializedName("has_free_trial")
    @Expose var hasFreeTrial: Int? = 0

) : Serializable
