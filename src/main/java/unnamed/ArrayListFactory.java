/*
 * Creator whose create call returns a new, empty ArrayList each time.
 */
package unnamed;

import java.util.ArrayList;

public class ArrayListFactory implements ObjectFactory.Creator {
   @Override
   public Object create() {
      return new ArrayList<>();
   }
}
