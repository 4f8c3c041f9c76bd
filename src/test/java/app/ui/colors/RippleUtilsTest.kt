/*
 * Checks Material's RippleUtils: a colour list passes through as the same object and null becomes
 * transparent. shouldDrawRippleCompat answers true for the hovered and enabled pair, but not for
 * pressed without enabled, enabled with checked, or an empty state set.
 */
package app.ui.colors

import android.R.attr
import android.content.res.ColorStateList
import android.graphics.Color
import com.google.android.material.ripple.RippleUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RippleUtilsTest {
  @Test
  fun fallsBackToTransparentAndCountsOnlyEnabledViewsInUseAsInteractive() {
    val red = ColorStateList.valueOf(Color.RED)
    assertSame(red, RippleUtils.sanitizeRippleDrawableColor(red))
    assertEquals(Color.TRANSPARENT, RippleUtils.sanitizeRippleDrawableColor(null).defaultColor)

    assertTrue(RippleUtils.shouldDrawRippleCompat(intArrayOf(attr.state_hovered, attr.state_enabled)))
    assertFalse(RippleUtils.shouldDrawRippleCompat(intArrayOf(attr.state_pressed)))
    // Checked does not count as interactive, so enabled alone does not draw the ripple.
    assertFalse(RippleUtils.shouldDrawRippleCompat(intArrayOf(attr.state_enabled, attr.state_checked)))
    assertFalse(RippleUtils.shouldDrawRippleCompat(intArrayOf()))
  }
}
