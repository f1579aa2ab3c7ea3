// Stand-in for an obfuscated library type (not served here): only the members this project calls.
package unnamed;

import java.util.List;

public interface jm1 {
    List<String> a();
}
