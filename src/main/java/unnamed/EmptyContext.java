/*
 * Serializable coroutine context with no elements: fold returns the initial value, get finds
 * nothing, minusKey returns itself, and plus returns the other context unchanged.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable {
   private static final long serialVersionUID = 0L;
   public static final EmptyContext EMPTY = new EmptyContext();

   /**
    * Deserialization resolves to the EMPTY singleton, so identity comparisons still hold.
    */
   private final Object readResolve() {
      return EMPTY;
   }

   @Override
   public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
      Checks.checkNotNullParameter(operation, "operation");
      return initial;
   }

   @Override
   public <E extends Element> E get(Key<E> key) {
      Checks.checkNotNullParameter(key, "key");
      return null;
   }

   @Override
   public int hashCode() {
      // A constant hash is consistent with identity equality on a single instance.
      return 0;
   }

   @Override
   public CoroutineContext minusKey(Key<?> key) {
      Checks.checkNotNullParameter(key, "key");
      return this;
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      Checks.checkNotNullParameter(context, "context");
      return context;
   }

   @Override
   public String toString() {
      return "EmptyCoroutineContext";
   }
}
