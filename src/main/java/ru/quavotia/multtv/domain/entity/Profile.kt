/*
 * Holds a user profile read through Gson; gender and exists_cp_purchase arrive as integers, and
 * account_uid is renamed to externalAccountId.
 */
package ru.quavotia.multtv.domain.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field defaults to null, so keys absent from the JSON stay null.
 */
data class Profile(
    @Expose
    var id: String? = null,

    @Expose
    var name: String? = null,

    @Expose
    var email: String? = null,

    @Expose
    var avatarId: Int? = null,

    @Expose
    var phoneNumber: String? = null,

    @SerializedName("gender")
    @Expose
    var genderInt: Int? = null,

    @SerializedName("exists_cp_purchase")
    @Expose
    var existsCpPurchaseInt: Int? = null,

    @SerializedName("account_uid")
    @Expose
    var externalAccountId: String? = null
) : Serializable
