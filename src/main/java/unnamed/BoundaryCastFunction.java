/*
 * One-argument function that returns its context element when it is a CoroutineContextElement and
 * null otherwise; a shared instance is kept in a static field.
 */
package unnamed;

public final class BoundaryCastFunction extends ArityLambda implements UnaryFunction {
   public static final BoundaryCastFunction instance = new BoundaryCastFunction();

   public BoundaryCastFunction() {
      super(1);
   }

   @Override
   public Object invoke(final Object value) {
      ExecutionContext.Element element = (ExecutionContext.Element) value;
      return (CoroutineContextElement) (!(element instanceof CoroutineContextElement) ? null : element);
   }
}
