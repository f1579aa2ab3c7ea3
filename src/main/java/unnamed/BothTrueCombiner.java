package unnamed;

// boolean combiner
public final class BothTrueCombiner extends wh3 implements gh3 {
    public static final BothTrueCombiner INSTANCE = new BothTrueCombiner();

    public BothTrueCombiner() {
        super(2);
    }

    @Override // unnamed.gh3
    public Object b(Object o, Object o1) {
        Boolean validEmail = (Boolean) o;
        Boolean validPwd = (Boolean) o1;
        return (validEmail != null ? validEmail :false) && (validPwd != null ? validPwd : false);
    }
}
