/*
 * Each size() call returns a fresh, possibly negative, random int.
 */
package unnamed;

import java.util.Random;

public abstract class RandomIntSource extends CountProvider {

	public abstract Random getRandom();

	@Override
	public int size() {
		return getRandom().nextInt();
	}
}
