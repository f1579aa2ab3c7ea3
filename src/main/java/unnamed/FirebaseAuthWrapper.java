/*
 * FirebaseAuth subclass that only passes the given FirebaseApp to the superclass constructor.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

public final class FirebaseAuthWrapper extends FirebaseAuth {
    public FirebaseAuthWrapper(FirebaseApp app) {
        super(app);
    }


}
