package unnamed;

public final class NewsbreakTagLambda extends wh3 implements ch3 {
    public final ch3 block;

    public NewsbreakTagLambda(ch3 fastScrollButtonTask) {
        super(1);
        this.block = fastScrollButtonTask;
    }

    @Override
    public final Object c(Object obj) {
        RouteBuilderScope scope = (RouteBuilderScope) obj;
        vh3.d(scope, "$receiver");
        // The tag is set before the wrapped block runs, so the block receives a scope already
        // tagged.
        scope.tag("newsbreak");
        this.block.c(scope);
        return wf3.a;
    }
}
