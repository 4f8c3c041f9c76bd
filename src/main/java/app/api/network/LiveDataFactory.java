package app.api.network;

import androidx.lifecycle.b0_2;

import m7.k_2;

import l7.a_2;

/**
 * Factory handed to ApiClient.sessionErrorEvents; every call to j returns a fresh b0_2.
 */
public final class LiveDataFactory extends k_2 implements a_2 {
  public static final LiveDataFactory INSTANCE = new LiveDataFactory();

  public LiveDataFactory() {
    super(0);
  }

  @Override
  public Object j() {
    return new b0_2();
  }
}
