package unnamed;

/**
 * Removes stored work progress.
 */
public interface WorkProgressDao {

    void deleteByWorkSpecId(String workSpecId);

    void deleteAll();
}
