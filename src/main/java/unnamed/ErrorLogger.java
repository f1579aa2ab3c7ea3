package unnamed;

import com.renteto.ParticleApplication;

/**
 * Shared instance. a ignores its argument and only reads ParticleApplication.TAG.
 */
public final class ErrorLogger implements ce3 {

  public static final ErrorLogger INSTANCE = new ErrorLogger();

  @Override
  public final void a(Object o) {
    String tag = ParticleApplication.TAG;
  }
}
