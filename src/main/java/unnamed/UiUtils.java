package unnamed;

/**
 * Scripts that native screens run in their web pages.
 */
public class UiUtils {
    /** Asks a media channel page to check its conditions again; pages without the hook ignore it. */
    public static final String PARRA_CHECK_CONDITION = "javascript:   (function() {       typeof window.onNBCheckCondition === 'function' && window.onNBCheckCondition()    }    )();";
}
