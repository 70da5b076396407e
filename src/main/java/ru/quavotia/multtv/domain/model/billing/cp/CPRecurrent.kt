/*
 * Holds the recurring-payment settings that Gson serializes, and computes the first recurring
 * charge date by adding a textual period such as "2 month" to the current time, formatted as text
 * in startDate.
 */
package ru.quavotia.multtv.domain.model.billing.cp

import com.google.gson.annotations.Expose

import java.io.Serializable

import org.joda.time.DateTime

import timber.log.Timber

data class CPRecurrent(
    @Expose
    var amount: Double? = null,
    @Expose
    var interval: String? = null,
    @Expose
    var period: Int? = null,
    @Expose
    var maxPeriod: Int? = null,
    @Expose
    var startDate: String? = null,
    @Expose
    var customerReceipt: CPReceipt? = null
) : Serializable {

    /**
     * Leaves startDate unchanged unless the input splits on single spaces into exactly two tokens,
     * so "2  month" or "month" do nothing; a first token that is not an integer makes toInt throw
     * NumberFormatException.
     */
    fun setupStartDate(addToNowPeriod: String) {
        // addToNowPeriod = "2 week" -> "2 year" -> "2 month"
        Timber.d("setupStartDate $addToNowPeriod")
        val splitAddPeriodString = addToNowPeriod.split(" ")
        if (splitAddPeriodString.size == 2) {  // 2 month
            val countStr = splitAddPeriodString[0].toInt()  // 2
            val now = DateTime.now()
            Timber.d("now $now")
            // Any unit other than week, year or month falls back to days, so "3 day" adds three
            // days to now.
            val newDateTime = when(splitAddPeriodString[1]) { // month
                "week" -> { now.plusWeeks(countStr) }
                "year" -> { now.plusYears(countStr) }
                "month" -> { now.plusMonths(countStr) }
                else -> { now.plusDays(countStr) }
            }
            startDate = newDateTime.toString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            Timber.d("startDate $startDate")
        }
    }
}
