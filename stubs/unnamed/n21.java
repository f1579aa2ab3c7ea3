// Stand-in for an obfuscated library type (not served here): only the members this project calls.
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

public abstract class n21 {
    public Object b;
    public OnSuccessListener<Object> c;
}
