package unnamed;

public class NullTaskResult implements OnFetchCompleteListener {
    public NullTaskResult(TaskQueue2 taskQueue2) {
    }

    /**
     * Always yields null, whatever the task holds; the constructor keeps no reference.
     */
    @Override
    public Object process(Task task) throws Exception {
        return null;
    }
}
