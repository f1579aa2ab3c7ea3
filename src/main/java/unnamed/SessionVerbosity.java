/*
 * A numbered enum for session verbosity with values 0 and 1. fromValue maps a number back to its
 * constant, and getNumber returns the constant's number.
 */
package unnamed;

public enum SessionVerbosity implements ProtoHelper.Numbered {
    SESSION_VERBOSITY_NONE(0),
    GAUGES_AND_SYSTEM_EVENTS(1);
    
    public final int value;

    SessionVerbosity(int value2) {
        this.value = value2;
    }

    public static SessionVerbosity fromValue(int n) {
        switch (n) {
            case 0:
                return SESSION_VERBOSITY_NONE;
            case 1:
                return GAUGES_AND_SYSTEM_EVENTS;
            // Any other number, for example 2, returns null instead of throwing, so callers get
            // null for unknown values.
            default:
                return null;
        }
    }

    @Override // unnamed.ProtoHelper.Numbered
    public final int getNumber() {
        return this.value;
    }

    public static final class DefaultConverter implements ProtoHelper.Converter {
        public static final ProtoHelper.Converter INSTANCE = new DefaultConverter();
    }
}
