package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper

/**
 * Creates a [Handler] for [looper], an asynchronous one when [async] is set.
 *
 * @param looper The looper, must not be null.
 */

fun createHandler(looper: Looper, async: Boolean): Handler {
    // Messages of an asynchronous handler are not held back by synchronization barriers.
    return if (async) {
        // API 28 and later offer Handler.createAsync
        if (Build.VERSION.SDK_INT >= 28) {
            @Suppress("BlockingMethodInNonBlockingContext")
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        }
        else {
            // Below API 28 the hidden (Looper, Callback, Boolean) constructor is used. If it is
            // absent, a plain handler is returned.
            @Suppress("BlockingMethodInNonBlockingContext", "DiscouragedPrivateApi", "SoonBlockedPrivateApi") val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            }
            catch (e: NoSuchMethodException) {
                //fall back to a plain handler
                return Handler(looper)
            }

            constructor.newInstance(looper, null, true)
        }
    }
    else Handler(looper)
}

/**
 * This is null if creation throws, so every user must handle null.
 */
val mainDispatcher: HandlerDispatcher? = try {
    HandlerDispatcher(
        createHandler(Looper.getMainLooper(), true),
        null,
        false
    )
}
catch (e: Throwable) {
    //in case this could not be initialized
    null
}
