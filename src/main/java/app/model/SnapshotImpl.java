/*
 * Snapshot whose four fields are final and assigned once in the constructor. The Snapshot
 * interface exposes only primary and secondary, so timestamp and settings are reachable only
 * through the public fields.
 */
package app.model;

import app.data.SecondaryData;

public final class SnapshotImpl implements Snapshot {
  public final long timestamp;
  public final Settings settings;
  public final PrimaryData primary;
  public final SecondaryData secondary;

  public SnapshotImpl(long timestamp, Settings settings, PrimaryData primary, SecondaryData secondary) {
    this.timestamp = timestamp;
    this.settings = settings;
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  public final PrimaryData getPrimary() {
    return this.primary;
  }

  @Override
  public final SecondaryData getSecondary() {
    return this.secondary;
  }
}
