package app.api.network;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Factory handed to ApiClient.sessionErrorEvents; every call to invoke returns a fresh MutableLiveData.
 */
public final class LiveDataFactory extends Lambda<MutableLiveData<ErrorInfo>> implements Function0<MutableLiveData<ErrorInfo>> {
  public static final LiveDataFactory INSTANCE = new LiveDataFactory();

  public LiveDataFactory() {
    super(0);
  }

  @Override
  public MutableLiveData<ErrorInfo> invoke() {
    return new MutableLiveData<>();
  }
}
