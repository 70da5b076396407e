/*
 * Builds the payment SDK configuration for one purchase. It picks the first-charge price from the
 * session's trial flag and the purchase's trial flags. It then builds two fiscal receipts: one for
 * that first charge, and one for later recurring charges at the real price. These are nested with
 * a recurrent schedule into a Gson JSON string, which is handed to PaymentConfiguration with payer
 * and order data. The same flags also decide the schedule's start offset and whether dual-message
 * payment is used.
 */
package ru.quavotia.multtv.domain.model.billing.cp

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

import ru.quasavia.sdk.api.models.PaymentDataPayer
import ru.quasavia.sdk.configuration.PaymentConfiguration
import ru.quasavia.sdk.configuration.PaymentData
import ru.quavotia.multtv.domain.entity.Purchase
import ru.quavotia.multtv.modules.user.UserSession
import ru.quavotia.multtv.utils.extensions.newCapitalize

import timber.log.Timber

class QuasaVia {

    companion object {
        private const val FREE_TRIAL_TEST_PRICE = 15.0
    }

    fun createPaymentConfiguration(purchase: Purchase, userSession: UserSession): PaymentConfiguration {
        Timber.d("========================================================================")
        Timber.d("========================================================================")
        Timber.d("========================================================================")
        Timber.d("QuasaVia -> createPaymentConfiguration")

        // A user who already used a trial pays realPrice. Otherwise hasFreeTrial is checked before
        // hasTrial, so a purchase with both flags is charged FREE_TRIAL_TEST_PRICE. Example: a
        // first-time user with only hasTrial set is charged trialPrice.
        val currentPrice = if (userSession.isAlreadyUseTrial) {
            purchase.realPrice
        } else {
            if (purchase.hasFreeTrial) {
                FREE_TRIAL_TEST_PRICE
            } else {
                if (purchase.hasTrial) {
                    purchase.trialPrice
                } else {
                    purchase.realPrice
                }
            }
        }

        Timber.d("hasFreeTrial = ${purchase.hasFreeTrial}")
        Timber.d("hasTrial = ${purchase.hasTrial}")
        if (purchase.hasTrial) {
            Timber.d("trialPeriodString = ${purchase.trialPeriodString}")
        }

        Timber.d("currentPrice = $currentPrice")

        Timber.d("realPrice = ${purchase.realPrice}")
        Timber.d("realPeriodString = ${purchase.realPeriodString}")
        Timber.d("realUnitPart = ${purchase.realUnitPart}")
        Timber.d("realPeriodPart = ${purchase.realPeriodPart}")


        // Receipt for the first charge. Its item amount and electronic total both use
        // currentPrice, so they match the amount PaymentData charges.
        val customerReceipt = CPReceipt(
            items = listOf(
                CPReceiptItem(
                    label = "${purchase.title}(${purchase.skuId})",
                    price = currentPrice.toDouble(),
                    quantity = 1f,
                    amount = currentPrice,
                    vat = 20,
                    methodInt = 4,
                    objectInt = 4
                )
            ),
            calculationPlace = "https://payments.example/",
            taxationSystem = 0,
            phone = userSession.profile?.phoneNumber,
            isBso = false,
            amounts = CPReceiptAmounts(
                electronic = currentPrice,
                advancePayment = 0.0,
                credit = 0.0,
                provision = 0.0
            )
        )
        Timber.d("customerReceipt = $customerReceipt")


        // Receipt for the recurring charges, priced at realPrice whatever the trial state.
        val recurrentReceipt = CPReceipt(
            items = listOf(
                CPReceiptItem(
                    label = "${purchase.title}(${purchase.skuId})",
                    price = purchase.realPrice,
                    quantity = 1f,
                    amount = purchase.realPrice,
                    vat = 20,
                    methodInt = 4,
                    objectInt = 4
                )
            ),
            calculationPlace = "https://payments.example/",
            taxationSystem = 0,
            phone = userSession.profile?.phoneNumber,
            isBso = false,
            amounts = CPReceiptAmounts(
                electronic = purchase.realPrice,
                advancePayment = 0.0,
                credit = 0.0,
                provision = 0.0
            )
        )
        Timber.d("recurrentReceipt = $recurrentReceipt")


        // The schedule always charges realPrice every realPeriodPart units of realUnitPart.
        // startDate is still unset here and is filled in by setupStartDate below.
        val recurrent = CPRecurrent(
            amount =  purchase.realPrice,
            interval = purchase.realUnitPart.newCapitalize(),
            period = purchase.realPeriodPart,
            maxPeriod = 99,
            customerReceipt = recurrentReceipt
        )

        // Mirrors the price choice: after a used trial, the real period; otherwise the trial
        // period whenever either trial flag is set. It must look like "2 month", or setupStartDate
        // leaves startDate null.
        val startDateAddPeriodString = if (userSession.isAlreadyUseTrial) {
            purchase.realPeriodString
        } else {
            if (purchase.hasTrial || purchase.hasFreeTrial) {
                purchase.trialPeriodString
            } else {
                purchase.realPeriodString
            }
        }

        Timber.d("startDateAddPeriodString = $startDateAddPeriodString")

        // Must run before serialization, because the JSON is built from recurrent's fields at that
        // moment.
        recurrent.setupStartDate(startDateAddPeriodString)

        val data = CPData(
            customerReceipt = customerReceipt,
            recurrent = recurrent
        )

        val quasaViaObj = CPQuasaVia(quasaVia = data)

        // Serializes the whole CPQuasaVia tree, and the string becomes the last PaymentData
        // argument.
        val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
            .create()
        val jsonDataString = gson.toJson(quasaViaObj)

        Timber.d("jsonDataString $jsonDataString")

        // Phone and first name are copied only when the profile and the value are present;
        // otherwise the payer keeps its own defaults.
        val payer = PaymentDataPayer()
        userSession.profile?.phoneNumber?.let {
            payer.phone = it
        }
        userSession.profile?.name?.let {
            payer.firstName = it
        }

        // Amount is currentPrice as text, so 15.0 becomes "15.0". The order identifier joins
        // profile id and purchase id with an underscore, and Kotlin string templates render a
        // missing profile as "null".
        val paymentData = PaymentData(
            currentPrice.toString(),
            "RUB",
            "${userSession.profile?.id}_${purchase.id}",
            purchase.title,
            userSession.profile?.externalAccountId,
            userSession.profile?.email,
            payer,
            jsonDataString
        )

        // two-stage payment only for a first-time free trial
        val useDualMessagePayment = if (!userSession.isAlreadyUseTrial) {
            // This is the same as !isAlreadyUseTrial && hasFreeTrial, which is exactly the case
            // where FREE_TRIAL_TEST_PRICE is charged.
            purchase.hasFreeTrial
        } else {
            false
        }

        Timber.d("useDualMessagePayment = $useDualMessagePayment")

        Timber.d("========================================================================")
        Timber.d("========================================================================")
        Timber.d("========================================================================")


        // useDualMessagePayment is the fifth argument. The other values are fixed literals.
        return PaymentConfiguration(
            "QUASAVIA_PUBLIC_ID",
            paymentData,
            null,
            true,
            useDualMessagePayment,
            true
        )
    }
}
