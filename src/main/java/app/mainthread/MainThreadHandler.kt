package app.mainthread

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

@Volatile
private var choreographer: Choreographer? = null

// Built once when this file is loaded; stays null if the main looper handler cannot be created.
private val mainDispatcher: HandlerDispatcher? = kotlin.runCatching {
  createAsyncHandler(Looper.getMainLooper()).asCoroutineDispatcher()
}.getOrNull()

/**
 * Creates an asynchronous [Handler] for [looper] by calling `Handler.createAsync` reflectively.
 */
public fun createAsyncHandler(looper: Looper): Handler {
  // createAsync is static, so the receiver is null. Any lookup or invoke failure throws, which
  // leaves mainDispatcher null.
  val handler = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper)
  return handler as Handler
}
