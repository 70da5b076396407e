/*
 * Receipt data plus recurrent-payment settings as one Gson payload; the receipt is written under
 * the capitalised JSON key CustomerReceipt.
 */
package ru.quavotia.multtv.domain.model.billing.cp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CPData(
    @Expose
    @SerializedName("CustomerReceipt")
    var customerReceipt: CPReceipt? = null,

    @Expose
    var recurrent: CPRecurrent? = null,
) : Serializable
