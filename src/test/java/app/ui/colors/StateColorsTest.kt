package app.ui.colors

import android.R.attr
import android.content.res.ColorStateList
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StateColorsTest {
  @Test
  fun fallsBackToTransparentAndCountsOnlyEnabledViewsInUseAsInteractive() {
    val red = ColorStateList.valueOf(Color.RED)
    assertSame(red, StateColors.withDefault(red))
    assertEquals(Color.TRANSPARENT, StateColors.withDefault(null).defaultColor)

    assertTrue(StateColors.isInteractive(intArrayOf(attr.state_hovered, attr.state_enabled)))
    assertFalse(StateColors.isInteractive(intArrayOf(attr.state_pressed)))
    assertFalse(StateColors.isInteractive(intArrayOf(attr.state_enabled, attr.state_checked)))
    assertFalse(StateColors.isInteractive(intArrayOf()))
  }
}
