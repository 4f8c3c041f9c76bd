/*
 * Neither constructor stores anything, so every instance carries no data.
 */
package app.model;

public final class Settings {
  public Settings() {}

  public Settings(int hz) {}
}
