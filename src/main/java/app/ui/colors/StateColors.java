package app.ui.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;

public final class StateColors {
  /**
   * Never returns null; a missing list becomes a single transparent color.
   */
  public static ColorStateList withDefault(ColorStateList stateList) {
    if (stateList != null) return stateList;
    return ColorStateList.valueOf(Color.TRANSPARENT);
  }

  /**
   * True only when enabled and also pressed, focused or hovered; an empty array gives false.
   */
  public static boolean isInteractive(int[] states) {
    boolean enabled = false;
    boolean pressed = false;
    for (int s : states) {
      if (s == android.R.attr.state_enabled) {
        enabled = true;
      } else if (s == android.R.attr.state_pressed
          || s == android.R.attr.state_focused
          || s == android.R.attr.state_hovered) {
        pressed = true;
      }
    }
    return enabled && pressed;
  }
}
