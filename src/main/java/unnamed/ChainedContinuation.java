/*
 * Continuation that decides whether to run a repository lookup after two tasks finish. When the
 * primary task succeeded with a result, the lookup runs unless the secondary task also succeeded
 * with a result carrying an equal id. Every other path yields a task already completed with FALSE.
 * The lookup's own continuation runs ChainTask on the owner's executor.
 */
package unnamed;

public final class ChainedContinuation implements OnFetchCompleteListener {
    public final ChainOwner owner;
    public final Task primaryTask;
    public final Task secondaryTask;

    @Override
    public Object continueWith(Task task) {
        ChainOwner owner = this.owner;
        Task primaryTask = this.primaryTask;
        Task secondaryTask = this.secondaryTask;

        Task task2;
        if (primaryTask.isSuccessful() && primaryTask.getResult() != null) {
            ResultValue resultValue = (ResultValue) primaryTask.getResult();
            boolean running = true;

            if (secondaryTask.isSuccessful()) {
                ResultValue result = (ResultValue) secondaryTask.getResult();
                // A failed secondary task skips this comparison and falls through to the lookup,
                // as does a null secondary result.
                if (result != null && resultValue.id.equals(result.id)) {
                    running = false;
                }

                if (!running) {
                    task2 = ListUtils.forResult(Boolean.FALSE);
                    return task2;
                }
            }

            task2 = owner.repository.lookup(resultValue)
                    .continueWith(owner.executor, new ChainTask(owner));
        } else {
            task2 = ListUtils.forResult(Boolean.FALSE);
        }

        return task2;
    }

    public ChainedContinuation(ChainOwner owner, Task primaryTask, Task secondaryTask) {
        this.owner = owner;
        this.primaryTask = primaryTask;
        this.secondaryTask = secondaryTask;
    }
}
