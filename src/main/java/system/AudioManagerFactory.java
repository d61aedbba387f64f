package system;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AudioManagerFactory implements Factory<AudioManager> {
  /**
   * Asks the given context for the audio service on every call.
   */
  public static AudioManager provide(Context context) {
    return Preconditions.checkNotNullFromProvides((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
  }
}
