// Stand-in for the ru.quasavia.sdk payment SDK (a billing service, not rebuilt), written from this
// app's callers (the committed PaymentTinkoffPayViewModel_MembersInjector): a payment screen's model,
// holding the injected api.
package ru.quasavia.sdk.viewmodel

import ru.quasavia.sdk.api.QuasaviaApi

class PaymentTinkoffPayViewModel {
    @JvmField
    var api: QuasaviaApi? = null
}
