// Stand-in for the obfuscated androidx ViewModel base.
package unnamed;

import androidx.lifecycle.ViewModel;

public abstract class ag extends ViewModel {
}
