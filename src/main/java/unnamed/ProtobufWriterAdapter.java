/*
 * Adapter that writes typed protobuf fields to a ProtoOutput. Doubles and floats go out as
 * fixed-width raw bits, signed ints as zigzag varints, and groups between start and end tags.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

public final class ProtobufWriterAdapter implements Writer {
    public final ProtoOutput output;

    public ProtobufWriterAdapter(ProtoOutput protoOutput) {
        Charset charset = ProtoHelper.UTF_8;
        this.output = protoOutput;
        // The back-link lets writeGroup hand nested schemas the output's writer, which is this
        // adapter.
        protoOutput.writer = this;
    }

    public void writeDouble(int i, double d) throws IOException {
        ProtoOutput protoOutput = this.output;
        // Raw bits keep NaN payloads exact, and the value is written as a fixed 64-bit field.
        long doubleToRawLongBits = Double.doubleToRawLongBits(d);
        Objects.requireNonNull(protoOutput);
        protoOutput.writeFixed64(i, doubleToRawLongBits);
    }

    public void writeFloat(int i, float f) throws IOException {
        ProtoOutput protoOutput = this.output;
        int floatToRawIntBits = Float.floatToRawIntBits(f);
        Objects.requireNonNull(protoOutput);
        protoOutput.writeFixed32(i, floatToRawIntBits);
    }

    public void writeGroup(int i, Object obj, MessageSchema2 messageSchema) throws IOException {
        ProtoOutput protoOutput = this.output;
        Message2 message2 = (Message2) obj;
        // In the protobuf wire format, type 3 opens a group and type 4 closes it, both tagged with
        // the same field number.
        protoOutput.writeTag(i, 3);
        messageSchema.writeTo(message2, protoOutput.writer);
        protoOutput.writeTag(i, 4);
    }

    public void writeMessage(int i, Object obj, MessageSchema2 messageSchema) throws IOException {
        this.output.writeMessageWithSchema(i, (Message2) obj, messageSchema);
    }

    public final void writeBytesOrMessage(int i, Object obj) throws IOException {
        // A ByteString is written as a bytes field and anything else as a message, so other types
        // fail the cast.
        if (obj instanceof ByteString) {
            this.output.writeBytesField(i, (ByteString) obj);
        } else {
            this.output.writeMessageField(i, (Message2) obj);
        }
    }

    public void writeSInt32(int i, int i2) throws IOException {
        // Zigzag maps -1 to 1, 1 to 2 and -2 to 3, keeping small negative numbers short as
        // varints.
        this.output.writeUInt32Field(i, ProtoOutput.encodeZigZag32(i2));
    }

    public void writeSInt64(int i, long j) throws IOException {
        this.output.writeUInt64Field(i, ProtoOutput.encodeZigZag64(j));
    }
}
