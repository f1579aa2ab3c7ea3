package unnamed;

import android.text.TextUtils;

/**
 * True only when both strings are non-null and non-empty.
 */
public final class NonEmptyPairCheck extends wh3 implements gh3 {
    public static final NonEmptyPairCheck INSTANCE = new NonEmptyPairCheck();

    public NonEmptyPairCheck() {
        super(2);
    }

    @Override // unnamed.gh3
    public Object b(Object o, Object o1) {
        String email = (String) o;
        String password = (String) o1;
        return TextUtils.isEmpty(email)||TextUtils.isEmpty(password) ? false : true;
    }
}
