/*
 * Checks how InputContentConnection routes committed content. The view's receive-content listener
 * gets it first, and the wrapped connection is called only when the listener leaves some of it
 * unconsumed; the wrapped connection's answer then becomes the result.
 */
package app.callback

import android.content.ClipDescription
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputContentInfo
import android.widget.EditText
import androidx.core.view.ViewCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InputContentConnectionTest {
    private val view = EditText(RuntimeEnvironment.getApplication())
    private var passedOn = 0
    /**
     * Counts each call and always answers false, so a false result together with the count shows
     * that the content went through here.
     */
    private val wrapped = object : BaseInputConnection(view, true) {
        override fun commitContent(info: InputContentInfo, flags: Int, opts: Bundle?): Boolean {
            passedOn++
            return false
        }
    }
    private val content = InputContentInfo(Uri.parse("content://gifs/1"), ClipDescription("gif", arrayOf("image/gif")))

    @Test
    fun theViewTakesContentFirstAndTheWrappedConnectionGetsOnlyWhatItLeaves() {
        var received: Uri? = null
        ViewCompat.setOnReceiveContentListener(view, arrayOf("image/*")) { _, payload ->
            received = payload.clip.getItemAt(0).uri
            // Returning null tells the view that the whole payload was consumed.
            null
        }
        assertTrue(InputContentConnection(wrapped, ResourceObserver(0, view)).commitContent(content, 0, null))
        assertEquals(Uri.parse("content://gifs/1"), received)
        assertEquals(0, passedOn)

        // Handing the payload back unconsumed makes the connection pass the content on.
        ViewCompat.setOnReceiveContentListener(view, arrayOf("image/*")) { _, payload -> payload }
        assertFalse(InputContentConnection(wrapped, ResourceObserver(0, view)).commitContent(content, 0, null))
        assertEquals(1, passedOn)
    }
}
