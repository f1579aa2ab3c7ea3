package unnamed;

import java.util.Locale;

public final class MessagingException extends Exception {
    public MessagingException(String str) {
        super(str);
        // A null message skips the match; the exception still carries it.
        if (str != null) {
            // The known error codes are matched, but none of them leads to further action
            switch (str.toLowerCase(Locale.US)) {
                case "invalid_parameters":
                    break;
                case "service_not_available":
                    break;
                case "missing_to":
                    break;
                case "toomanymessages":
                    break;
                case "messagetoobig":
                    break;
                default:
                    break;
            }
        }
    }
}
