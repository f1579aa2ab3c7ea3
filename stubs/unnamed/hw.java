// Stand-in for an obfuscated library type (not served here): only the members this project calls (none).
package unnamed;

public abstract class hw {
}
