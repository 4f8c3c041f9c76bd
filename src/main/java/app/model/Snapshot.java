/*
 * Read-only access to a snapshot's two data parts, primary and secondary.
 */
package app.model;

import app.data.SecondaryData;

public interface Snapshot {
  PrimaryData getPrimary();

  SecondaryData getSecondary();
}
