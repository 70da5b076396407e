/*
 * Four optional receipt payment amounts; each starts at 0.0 rather than null, so Gson writes them
 * as zero.
 */
package ru.quavotia.multtv.domain.model.billing.cp

import com.google.gson.annotations.Expose

data class CPReceiptAmounts(
    @Expose
    var electronic: Double? = 0.0,
    @Expose
    var advancePayment: Double? = 0.0,
    @Expose
    var credit: Double? = 0.0,
    @Expose
    var provision: Double? = 0.0,
)
