/*
 * One-argument Kotlin lambda that receives a RouteBuilderScope, tags it with a fixed string, hands
 * the same scope to the wrapped block and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NewsbreakTagLambda extends Lambda implements Function1 {
    public final Function1 block;

    public NewsbreakTagLambda(Function1 fastScrollButtonTask) {
        super(1);
        this.block = fastScrollButtonTask;
    }

    @Override
    public final Object invoke(Object obj) {
        RouteBuilderScope scope = (RouteBuilderScope) obj;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        // The tag is set before the block runs, so the block already sees the tagged scope.
        scope.tag("newsbreak");
        this.block.invoke(scope);
        return Unit.INSTANCE;
    }
}
