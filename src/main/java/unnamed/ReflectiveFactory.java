/*
 * Creates a model through the class's accessible no-argument constructor. Instantiation and access
 * failures are wrapped in a RuntimeException that names the class.
 */
package unnamed;

public class ReflectiveFactory implements ViewModelFactory {
   public static ReflectiveFactory instance;

   @Override
   public <T extends CloseableStore> T create(Class<T> modelClass) {
      try {
         return modelClass.newInstance();
      } catch (InstantiationException e) {
         throw new RuntimeException("Cannot create an instance of " + modelClass, e);
      } catch (IllegalAccessException e) {
         throw new RuntimeException("Cannot create an instance of " + modelClass, e);
      }
   }
}
