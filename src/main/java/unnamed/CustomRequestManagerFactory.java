package unnamed;

import android.content.Context;

/**
 * This class is a {@link ManagerRetriever.Factory} for {@link CustomRequestManager}s.
 */
public final class CustomRequestManagerFactory implements ManagerRetriever.Factory {
  /**
   * Arguments pass straight through in the same order; a new manager is made on every call.
   */
  @Override
  public Item create(
      ImageEngine loader,
      Container lifecycle,
      Environment2 requestManagerTreeNode,
      Context context) {
    return new CustomRequestManager(loader, lifecycle, requestManagerTreeNode, context);
  }
}
