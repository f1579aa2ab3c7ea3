package unnamed;

public class MappingSuccessListener implements rf {

    public final of completer;
    public final k4 mapper;

    public MappingSuccessListener(of completer, k4 mapper) {
        this.completer = completer;
        this.mapper = mapper;
    }

    /**
     * If mapper throws, completer is never called and the exception propagates to the caller.
     */
    @Override
    public void a(Object result) {
        final Object mapped = mapper.apply(result);
        completer.l(mapped);
    }

}
