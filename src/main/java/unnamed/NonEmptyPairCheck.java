package unnamed;

import android.text.TextUtils;
import kotlin.jvm.internal.Lambda;

/**
 * True only when both strings are non-null and non-empty.
 */
public final class NonEmptyPairCheck extends Lambda implements BinaryFunction {
    public static final NonEmptyPairCheck INSTANCE = new NonEmptyPairCheck();

    public NonEmptyPairCheck() {
        super(2);
    }

    @Override
    public Object apply2(Object o, Object o1) {
        String email = (String) o;
        String password = (String) o1;
        return TextUtils.isEmpty(email)||TextUtils.isEmpty(password) ? false : true;
    }
}
