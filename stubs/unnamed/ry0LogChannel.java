// Stand-in for the obfuscated library type of ry0Log.f (not served here; its own name is not shown): only the members this project calls.
package unnamed;

public abstract class ry0LogChannel {
    public abstract void a(String message);

    public abstract void b(String message, Object arg);
}
