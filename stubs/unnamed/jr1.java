// Stand-in for the Crashlytics core: its data-collection arbiter and its custom-key controller.
package unnamed;

import com.renteto.ParticleApplication;

public class jr1 {
    public final pr1 b = new pr1(ParticleApplication.instance);
    public final ar1 f = new ar1(ParticleApplication.instance);
}
