package unnamed;

public final class PathPatterns extends KotlinLambda implements Function1 {
    public final String[] prefixes;

    @Override
    public Object invoke(final Object p1) {
        final String it = (String) p1;
        Checks.checkNotNull(it, "it");
        String[] patterns = this.prefixes;
        int count = patterns.length;
        String prefix = null;
        int i = 0;

        while (i < count) {
            String prefixEntry = patterns[i];
            if (StringUtils2.startsWith(it, prefixEntry, false, 2)) {
                prefix = prefixEntry;
                break;
            }

            ++i;
        }

        return prefix != null ? true : false;
    }

    public PathPatterns(String[] prefixes) {
        // Declares a lambda arity of one.
        super(1);
        this.prefixes = prefixes;
    }
}
