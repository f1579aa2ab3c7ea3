package unnamed;

import com.renteto.ParticleApplication;

/**
 * Shared instance. accept ignores its argument and only reads ParticleApplication.TAG.
 */
public final class ErrorLogger implements Consumer<Throwable> {

  public static final ErrorLogger INSTANCE = new ErrorLogger();

  @Override
  public final void accept(Throwable o) {
    String tag = ParticleApplication.TAG;
  }
}
