/*
 * Maps task result codes to readable messages in a SparseArray. Codes 0 to 4 are fixed numbers,
 * while the named error constants are handed out one by one from a counter starting at 10, giving
 * 10 for CONSUME_THREAD_ERROR up to 27 for NON_JSON_RESPONSE_ERROR. The static block, which runs
 * after the constants in textual order, registers a message for each code; no message exists for 5
 * to 9.
 */
package unnamed;

import android.util.SparseArray;

public class TaskErrorCodes {
    /**
     * Must stay declared before the static block so it is created before any put.
     */
    public static SparseArray<String> messages = new SparseArray<String>();
    /**
     * Each constant below takes the current value and advances it, so inserting or reordering a
     * constant shifts every later code; after initialization it holds 28.
     */
    public static int nextCode = 10;
    public final static int CONSUME_THREAD_ERROR = nextCode++;
    public final static int RELIEVE_THREAD_ERROR = nextCode++;
    public final static int CONCURRENT_REJECTED_EXECUTION = nextCode++;
    public final static int REMOVE_FROM_QUEUE_ERROR = nextCode++;
    public final static int CHILD_NOT_FINISHED = nextCode++;
    public final static int CHILD_LIST_MISSING = nextCode++;
    public final static int CHILD_NOT_IN_LIST = nextCode++;
    public final static int REMOVE_CHILD_LIST_ERROR = nextCode++;
    public final static int CHILD_ERROR = nextCode++;
    public final static int WORK_FLOW_ERROR = nextCode++;
    public final static int CREATE_CHILD_ERROR = nextCode++;
    public final static int WRITE_POST_CONTENT_NOT_IMPLEMENTED = nextCode++;
    public final static int READ_RESPONSE_FAILED = nextCode++;
    public final static int JSON_PARSE_FAILED = nextCode++;
    public final static int URL_FORMAT_ERROR = nextCode++;
    public final static int GENERAL_JSON_ERROR = nextCode++;
    public final static int POST_CONTENT_LENGTH_NOT_SET = nextCode++;
    public final static int NON_JSON_RESPONSE_ERROR = nextCode++;


    static {
        // Codes 0 to 4 are literal numbers, not constants, and stay below the counter's starting
        // value so they never collide with the generated codes.
        messages.put(0, "task success");
        messages.put(1, "task cancelled");
        messages.put(2, "task failed, for common fails reason");
        messages.put(3, "network not available");
        messages.put(4, "network read/write error");
        // The generated constants are read here, after their initializers have run, so their final
        // values are the keys.
        messages.put(CONSUME_THREAD_ERROR, "consume thread error");
        messages.put(RELIEVE_THREAD_ERROR, "relieve thread error");
        messages.put(CONCURRENT_REJECTED_EXECUTION, "concurrent rejectedexecution");
        messages.put(REMOVE_FROM_QUEUE_ERROR, "remove from queue error");
        messages.put(CHILD_NOT_FINISHED, "child should be finished");
        messages.put(CHILD_LIST_MISSING, "the child list does not exist");
        messages.put(CHILD_NOT_IN_LIST, "child should be in the child list");
        messages.put(REMOVE_CHILD_LIST_ERROR, "remove the child list error");
        messages.put(CHILD_ERROR, "child error");
        messages.put(WORK_FLOW_ERROR, "work flow error");
        messages.put(CREATE_CHILD_ERROR, "create a new child error");
        messages.put(WRITE_POST_CONTENT_NOT_IMPLEMENTED, "API didn't realize writePostContent method");
        messages.put(READ_RESPONSE_FAILED, "Read response data failed.");
        messages.put(JSON_PARSE_FAILED, "Parse json failed");
        messages.put(URL_FORMAT_ERROR, "Url format error");
        messages.put(GENERAL_JSON_ERROR, "General JSON error");
        messages.put(POST_CONTENT_LENGTH_NOT_SET, "not set the post content length in header");
        messages.put(NON_JSON_RESPONSE_ERROR, "parse none json format reponse failed");
    }
}
