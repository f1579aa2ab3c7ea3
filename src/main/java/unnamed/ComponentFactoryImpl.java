package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Shared stateless factory. Each create wraps the looked-up FirebaseApp in a new
 * FirebaseAuthWrapper.
 */
public final class ComponentFactoryImpl implements ComponentFactory {
    public static final ComponentFactory FACTORY = new ComponentFactoryImpl();

    @Override
    public final Object create(ComponentContainer componentLookup) {
        FirebaseApp appComponent = componentLookup.get(FirebaseApp.class);
        return new FirebaseAuthWrapper(appComponent);
    }
}
