/*
 * A coroutine context made of one element under a fixed key, which subclasses pass to the
 * constructor. Fold applies the operation once, to this element. Get and minusKey compare the
 * requested key with the stored one: on a match, get returns this element and minusKey returns the
 * empty context; otherwise get returns null and minusKey returns this element. Plus uses the
 * library's default element combination.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class AbstractContextElement implements CoroutineContext.Element {
   private final CoroutineContext.Key<?> key;

   public AbstractContextElement(CoroutineContext.Key<?> key) {
      Checks.checkNotNullParameter(key, "key");
      this.key = key;
   }

   @Override
   public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      Checks.checkNotNullParameter(operation, "operation");
      Checks.checkNotNullParameter(operation, "operation");
      return operation.invoke(initial, this);
   }

   @Override
   public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
      Checks.checkNotNullParameter(key, "key");
      Checks.checkNotNullParameter(key, "key");
      // The cast is unchecked; it is only reached when the keys compare equal.
      return Checks.areEqual(this.getKey(), key) ? (E) this : null;
   }

   @Override
   public CoroutineContext.Key<?> getKey() {
      return this.key;
   }

   @Override
   public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
      Checks.checkNotNullParameter(key, "key");
      Checks.checkNotNullParameter(key, "key");
      return Checks.areEqual(this.getKey(), key) ? EmptyContext.EMPTY : this;
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      Checks.checkNotNullParameter(context, "context");
      return CoroutineContext.Element.DefaultImpls.plus(this, context);
   }
}
