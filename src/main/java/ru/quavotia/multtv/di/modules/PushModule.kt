/*
 * Provides a single PushTokenSourceImpl built from the context as the PushTokenSource that
 * RepoModule passes into SessionRepo.
 */
package ru.quavotia.multtv.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.quavotia.multtv.data.implementations.PushTokenSourceImpl
import ru.quavotia.multtv.domain.model.push.PushTokenSource

@Module
class PushModule {

    @Provides
    @Singleton
    fun pushTokenSource(context: Context): PushTokenSource = PushTokenSourceImpl(context)
}
