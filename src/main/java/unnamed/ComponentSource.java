/*
 * Supplies a list of Firebase Component definitions on request.
 */
package unnamed;

import com.google.firebase.components.Component;
import java.util.List;

public interface ComponentSource {

    List<Component<?>> getComponents();
}
