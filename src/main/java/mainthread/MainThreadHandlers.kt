/*
 * Builds main-thread handlers whose messages are asynchronous, so Choreographer sync barriers do
 * not hold them back. On API 28 and up createHandler calls the static createAsync factory through
 * reflection, and below that it tries the hidden constructor with async set to true.
 */
package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

/**
 * runCatching leaves the dispatcher null if getting the main looper or any reflective call in
 * createHandler throws.
 */
private val mainDispatcher: HandlerDispatcher? =
    runCatching {
        HandlerContext(createHandler(Looper.getMainLooper()))
    }.getOrNull()

fun createHandler(looper: Looper): Handler {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    } else {
        try {
            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                .newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor.
            Handler(looper)
        }
    }
}
