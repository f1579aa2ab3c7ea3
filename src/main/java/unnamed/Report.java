package unnamed;

/**
 * The crash report model: holds the session types a report is made of.
 */
public abstract class Report {

    /** One app session within a report. */
    public abstract static class Session {

        /** The app a session belongs to, read through its getters. */
        public abstract static class ApplicationInfo2 {
            public abstract String getIdentifier();

            public abstract String getVersion();

            public abstract String getDisplayVersion();

            public abstract Organization getOrganization();

            public abstract String getInstallationUuid();

            public abstract String getDevelopmentPlatform();

            public abstract String getDevelopmentPlatformVersion();

            /** The organization that owns the app. */
            public abstract static class Organization {
            }
        }
    }
}
