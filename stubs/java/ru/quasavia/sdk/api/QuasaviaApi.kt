// Stand-in for the ru.quasavia.sdk payment SDK (a billing service, not rebuilt), written from this
// app's callers (the committed PaymentTinkoffPayViewModel_MembersInjector): the SDK's server API,
// which the stand-in never calls.
package ru.quasavia.sdk.api

class QuasaviaApi
