/*
 * Static support code for protocol-buffer style messages: charset and empty-array constants, list
 * and numbered-value interfaces, a type-checked merge of two messages, and hash helpers for long
 * and boolean fields. EMPTY_BYTES is assigned inside the static block, and class initialization
 * runs that block before any static member is read.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class ProtoHelper {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTES;

    static {
        // Results are discarded; only the construction side effects remain.
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        CodedInput.newInstance(EMPTY_BYTES, 0, EMPTY_BYTES.length, false);
    }

    public interface ProtoList<E> extends List<E>, RandomAccess {

        boolean isMutable();

        void makeImmutable();

        ProtoList<E> mutableCopyWithCapacity(int capacity);

    }

    public interface IntegerProtoList extends ProtoList<Integer> {

    }

    public interface ProtoMarker {

    }

    public interface Numbered {
        int getNumber();
    }

    /**
     * Despite its name, builder must be a message: toBuilder() yields a builder of its type. msg
     * must be an instance of that builder's default-instance class, otherwise
     * IllegalArgumentException is thrown before anything is merged. The merged result comes from
     * buildPartial().
     */
    public static Object mergeFrom2(Object builder, Object msg) {
        ProtoMessage.Builder destinationBuilder = ((ProtoMessage) builder).toBuilder();
        ProtoMessage message = (ProtoMessage) msg;
        GeneratedProtoMessage.Builder generatedBuilder = (GeneratedProtoMessage.Builder) destinationBuilder;
        if (!generatedBuilder.defaultInstance.getClass().isInstance(message)) {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        GeneratedProtoMessage generated = (GeneratedProtoMessage) message;
        generatedBuilder.copyOnWrite();
        generatedBuilder.mergeFromInstance(generatedBuilder.instance, generated);
        return generatedBuilder.buildPartial();
    }

    public static int hashLong(long j) {
        // Folds the high 32 bits into the low 32 with XOR, as Long.hashCode does; for example, j =
        // 1L << 32 gives 1, and j = -1 gives 0.
        return (int)(j ^ (j >>> 32));
    }

    public static int hashBoolean(boolean b) {
        // Uses the same two constants as Boolean.hashCode, so results match the standard boxed
        // hash.
        return b ? 1231 : 1237;
    }
}
