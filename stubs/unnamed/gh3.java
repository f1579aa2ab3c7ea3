// Stand-in for the obfuscated Kotlin Function2 (b = invoke).
package unnamed;

public interface gh3 extends BinaryFunction<Object, Object, Object> {
    Object b(Object p1, Object p2);

    @Override
    default Object apply2(Object p1, Object p2) {
        return b(p1, p2);
    }
}
