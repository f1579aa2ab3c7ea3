/*
 * Abstract base for RemoteInterface binder stubs that adds nothing to the parent stub.
 */
package unnamed;

public abstract class BaseStub extends RemoteInterface.Stub {
   public BaseStub() {
      super();
   }
}
