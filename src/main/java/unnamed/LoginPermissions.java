package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Read permissions asked for at Facebook login: the profile, the email and the likes that
 * FacebookLoginHandler reads after login.
 */
public final class LoginPermissions {
    public static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "email", "user_likes");
}
