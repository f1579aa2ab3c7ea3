/*
 * Immutable value holding the application part of a crash report session: identifier, version,
 * display version, organization, installation UUID, and development platform with its version. The
 * getters expose the fields, and equals compares against any ApplicationInfo2 through its getters.
 * hashCode mixes the same seven fields, so equal objects hash alike, and toString prints them in
 * declaration order.
 */
package unnamed;

public final class CrashReportApplicationInfo extends Report.Session.ApplicationInfo2 {
    /**
     * identifier and version must be non-null, because equals and hashCode call methods on them
     * directly; the other five fields may be null.
     */
    public final String identifier;
    public final String version;
    public final String displayVersion;
    public final Report.Session.ApplicationInfo2.Organization organization;
    public final String installationUuid;
    public final String developmentPlatform;
    public final String developmentPlatformVersion;

    /**
     * The fields are stored as given, with no validation.
     */
    public CrashReportApplicationInfo(String identifier, String version, String displayVersion, Report.Session.ApplicationInfo2.Organization organization, String installationUuid, String developmentPlatform, String developmentPlatformVersion, CrashInfoBuilder crashInfoBuilder) {
        this.identifier = identifier;
        this.version = version;
        this.displayVersion = displayVersion;
        this.organization = organization;
        this.installationUuid = installationUuid;
        this.developmentPlatform = developmentPlatform;
        this.developmentPlatformVersion = developmentPlatformVersion;
    }

    @Override
    public String getDevelopmentPlatform() {
        return this.developmentPlatform;
    }

    @Override
    public String getDevelopmentPlatformVersion() {
        return this.developmentPlatformVersion;
    }

    @Override
    public String getDisplayVersion() {
        return this.displayVersion;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public String getInstallationUuid() {
        return this.installationUuid;
    }

    @Override
    public Report.Session.ApplicationInfo2.Organization getOrganization() {
        return this.organization;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Reading through getters lets any ApplicationInfo2 implementation with the same values
        // count as equal.
        if (!(other instanceof Report.Session.ApplicationInfo2)) {
            return false;
        }
        Report.Session.ApplicationInfo2 that = (Report.Session.ApplicationInfo2) other;

        return this.identifier.equals(that.getIdentifier()) &&
               this.version.equals(that.getVersion()) &&
               (this.displayVersion == null ? that.getDisplayVersion() == null : this.displayVersion.equals(that.getDisplayVersion())) &&
               (this.organization == null ? that.getOrganization() == null : this.organization.equals(that.getOrganization())) &&
               (this.installationUuid == null ? that.getInstallationUuid() == null : this.installationUuid.equals(that.getInstallationUuid())) &&
               (this.developmentPlatform == null ? that.getDevelopmentPlatform() == null : this.developmentPlatform.equals(that.getDevelopmentPlatform())) &&
               (this.developmentPlatformVersion == null ? that.getDevelopmentPlatformVersion() == null : this.developmentPlatformVersion.equals(that.getDevelopmentPlatformVersion()));
    }

    @Override
    public int hashCode() {
        // The seed is the identifier hash xor 1000003, and each later field is folded in as
        // fieldHash ^ (running * 1000003), with null counting as 0. The two locals take turns
        // holding the running value. For example, an identifier hash of 0 gives 1000003, and a
        // version hash of 5 then gives 5 ^ (1000003 * 1000003), where the int multiplication wraps
        // on overflow.
        int identifier = this.identifier.hashCode();
        identifier ^= 1000003;
        int version = this.version.hashCode();
        version ^= identifier * 1000003;
        identifier = this.displayVersion == null ? 0 : this.displayVersion.hashCode();
        identifier ^= version * 1000003;
        version = this.organization == null ? 0 : this.organization.hashCode();
        version ^= identifier * 1000003;
        identifier = this.installationUuid == null ? 0 : this.installationUuid.hashCode();
        identifier ^= version * 1000003;
        version = this.developmentPlatform == null ? 0 : this.developmentPlatform.hashCode();
        version ^= identifier * 1000003;
        identifier = this.developmentPlatformVersion == null ? 0 : this.developmentPlatformVersion.hashCode();
        return identifier ^ (version * 1000003);
    }

    @Override
    public String toString() {
        // The output looks like Application{identifier=…, version=…, …}, and null fields print as
        // "null".
        StringBuilder sb = new StringBuilder();
        sb.append("Application{");
        sb.append("identifier=").append(this.identifier);
        sb.append(", version=").append(this.version);
        sb.append(", displayVersion=").append(this.displayVersion);
        sb.append(", organization=").append(this.organization);
        sb.append(", installationUuid=").append(this.installationUuid);
        sb.append(", developmentPlatform=").append(this.developmentPlatform);
        sb.append(", developmentPlatformVersion=").append(this.developmentPlatformVersion);
        sb.append("}");
        return sb.toString();
    }
}
