/*
 * Base for items covering a start-to-end line range that subclasses dispatch to a target.
 */
package unnamed;

public abstract class DispatchItem {
   public final int startLine;
   public final int endLine;

   public DispatchItem(final int startLine, final int endLine) {
      this.startLine = startLine;
      this.endLine = endLine;
   }

   public abstract void dispatch(DispatchTarget target);
}
