/*
 * Checks that createAsyncHandler returns a handler on the looper it is given, and that its
 * messages are marked asynchronous and still run.
 */
package app.mainthread

import android.os.Looper
import android.os.Message
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainThreadHandlerTest {
  @Test
  fun createsAnAsynchronousHandlerOnTheGivenLooper() {
    val handler = createAsyncHandler(Looper.getMainLooper())
    var ran = false
    val message = Message.obtain(handler) { ran = true }
    handler.sendMessage(message)
    assertSame(Looper.getMainLooper(), handler.looper)
    assertTrue(message.isAsynchronous)
    // Robolectric holds main-looper messages until the looper is idled, so the callback runs here.
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(ran)
  }
}
