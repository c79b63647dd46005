package cc.topop.gacha2.common.rx.subscriber

import io.reactivex.Observer

/**
 * Base observer of the app's requests; ErrorHandlerSubscriber adds the error handling.
 */
abstract class DefaultSubscriber<T> : Observer<T>
