package unnamed;

/**
 * Shared stateless factory. Each create wraps the looked-up FirebaseAppComponent in a new
 * FirebaseAuthWrapper.
 */
public final class ComponentFactoryImpl implements ComponentCreator {
    public static final ComponentCreator FACTORY = new ComponentFactoryImpl();

    @Override
    public final Object create(ComponentLookup componentLookup) {
        FirebaseAppComponent appComponent = componentLookup.get(FirebaseAppComponent.class);
        return new FirebaseAuthWrapper(appComponent);
    }
}
