package ru.quavotia.multtv.domain.model.api.response

/**
 * Only the status matters to callers; data is read as any JSON.
 */
class PurchasesAddResponse : Response<Any>()
