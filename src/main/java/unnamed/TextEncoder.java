/*
 * Encodes characters from context.pos into small values, one value for a space, digit or capital
 * letter and a prefix plus a value otherwise, and packs every three values into two codewords
 * appended to context.codewords. onResult reads characters one at a time, checking how many
 * codewords the buffered values would need and, at each triple boundary, leaving the mode when
 * lookAheadTest prefers another. At the end of input it backtracks characters until the leftover
 * values fit a finishing case. finishEncoding then packs the rest, may append the 0xFE codeword,
 * and sets newEncoding to 0.
 */
package unnamed;

public class TextEncoder implements ResultCallback5 {
    @Override
    public void onResult(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMoreCharacters()) {
            char charWidth = context.getCurrentChar();
            // pos moves past the character before its values are buffered, which is why backtrack
            // steps back by one.
            context.pos += 1;

            // newMode holds the number of values this character added, not a mode.
            int newMode = encodeChar(charWidth, buffer);

            // Every full triple becomes two codewords, so a buffer of 7 values counts as 4
            // codewords, with 1 value left over.
            int outputLength = (buffer.length() / 3) << 1;
            int roundBaseInc = context.getCodewordCount() + outputLength;

            context.updateSymbolInfo(roundBaseInc);
            int remainingCharacters = context.symbolInfo.dataCapacity - roundBaseInc;

            if (context.hasMoreCharacters()) {
                // The mode switch is checked only at a triple boundary, so no value is left
                // half-packed when encoding changes.
                if (buffer.length() % 3 == 0) {
                    if (ListUtils.lookAheadTest(context.message, context.pos, getMode()) != getMode()) {
                        // Not able to encode in the current mode anymore, switch to mode 0.
                        context.newEncoding = 0;
                        break;
                    }
                }
            } else {
                StringBuilder buffer2 = new StringBuilder();
                // At the end with two values left over, one character is dropped unless exactly
                // two codewords remain; for example 5 values with 3 codewords free triggers one
                // backtrack.
                if ((buffer.length() % 3 == 2) && (remainingCharacters < 2 || remainingCharacters > 2)) {
                    newMode = backtrack(context, buffer, buffer2, newMode);
                }
                // Keeps dropping characters while one value is left over, unless the last
                // character took at most 3 values and exactly one codeword remains, which
                // finishEncoding handles directly.
                while (((buffer.length() % 3 == 1) && ((newMode <= 3 && remainingCharacters != 1) || newMode > 3))) {
                    newMode = backtrack(context, buffer, buffer2, newMode);
                }
                break;
            }
        }
        // Runs both after a mode switch and at the end of input, flushing whatever is buffered.
        finishEncoding(context, buffer);
    }

    /**
     * Removes the last newMode values from buffer and moves pos back so that character is read
     * again. It encodes the character now at pos into the scratch buffer2 only to learn its value
     * count, which it returns.
     */
    public final int backtrack(EncoderContext context, StringBuilder buffer, StringBuilder buffer2, int newMode) {
        int length = buffer.length();
        buffer.delete(length - newMode, length);

        context.pos -= 1;
        char tempCh = context.getCurrentChar();
        newMode = encodeChar(tempCh, buffer2);
        // symbolInfo is cleared because the codeword count it was chosen for no longer holds.
        context.symbolInfo = null;

        return newMode;
    }

    /**
     * Appends one or more values to sb and returns how many were added.
     */
    public int encodeChar(char c, StringBuilder sb) {
        if (c == ' ') {
            // Space is 3.
            sb.append((char) 3);
            return 1;
        } else if (c >= '0' && c <= '9') {
            // Digits map to 4 through 13, so '7' (55) becomes 55 - 48 + 4 = 11.
            sb.append((char) (c - 48 + 4));
            return 1;
        } else if (c >= 'A' && c <= 'Z') {
            // Capitals map to 14 through 39, so 'C' (67) becomes 16.
            sb.append((char) (c - 65 + 14));
            return 1;
        } else if (c < ' ') {
            // ASCII 00 - 1F
            sb.append((char) 0);
            // Control characters take prefix 0 followed by their own code, so a tab (9) gives 0,
            // 9.
            sb.append(c);
            return 2;
        } else if (c >= '!' && c <= '/') {
            // '!' through '/' take prefix 1 and values 0 through 14, so '#' (35) gives 1, 2.
            sb.append((char) 1);
            sb.append((char) (c - 33));
            return 2;
        } else if (c >= ':' && c <= '@') {
            sb.append((char) 1);
            sb.append((char) (c - 58 + 15));
            return 2;
        } else if (c >= '[' && c <= '_') {
            sb.append((char) 1);
            sb.append((char) (c - 91 + 22));
            return 2;
        } else if (c >= '`' && c <= 127) {
            // Backquote through 127 take prefix 2 and values 0 through 31, so 'a' (97) gives 2, 1
            // and returns 2.
            sb.append((char) 2);
            sb.append((char) (c - 96));
            return 2;
        } else {
            String s = "\001\u001e";
            sb.append(s);
            char tempChar = (char) (c - 128);
            // Characters above 127 add a fixed two-value prefix, then encode c - 128 recursively;
            // 193 becomes 65, which is 'A', so the call returns 2 + 1 = 3.
            return 2 + encodeChar(tempChar, sb);
        }
    }

    /**
     * Consumes exactly the first three values of buffer, so buffer must hold at least three.
     */
    public static void encodeTriple(EncoderContext context, StringBuilder buffer) {
        char c1 = buffer.charAt(0);
        char c2 = buffer.charAt(1);
        char c3 = buffer.charAt(2);

        // Values below 40 keep v within 1 to 64000, which fits in two bytes; for 14, 15, 16, v =
        // 22400 + 600 + 16 + 1 = 23017, giving codewords 89 and 233.
        int v = (1600 * c1) + (40 * c2) + c3 + 1;
        char cw1 = (char) (v / 256);
        char cw2 = (char) (v % 256);
        String x = new String(new char[]{cw1, cw2});
        context.codewords.append(x);
        buffer.delete(0, 3);
    }

    public void finishEncoding(EncoderContext context, StringBuilder buffer) {
        int outputLength = (buffer.length() / 3) << 1;
        int lastTripletLength = buffer.length() % 3;
        int roundBaseInc = context.getCodewordCount() + outputLength;
        context.updateSymbolInfo(roundBaseInc);
        int remainingCharacters = context.symbolInfo.dataCapacity - roundBaseInc;

        // Two leftover values are padded with a zero to a full triple, so 14, 15 becomes 14, 15,
        // 0.
        if (lastTripletLength == 2) {
            // Pad the last two values to a full triple.
            buffer.append((char) 0);

            while (buffer.length() >= 3) {
                encodeTriple(context, buffer);
            }


            // The 0xFE codeword is appended only if characters remain.
            if (context.hasMoreCharacters()) {
                context.codewords.append('\u00fe');
            }

        } else if (remainingCharacters == 1 && lastTripletLength == 1) {

            // This packs the full triples; the single leftover value stays in the discarded
            // buffer.
            while (buffer.length() >= 3) {
                encodeTriple(context, buffer);
            }

            if (context.hasMoreCharacters()) {
                context.codewords.append('\u00fe');
            }
            // Moves pos back so the character behind the dropped value is read again in the next
            // encoding.
            context.pos -= 1;
        } else if (lastTripletLength == 0) {
            while (buffer.length() >= 3) {
                encodeTriple(context, buffer);
            }

            // With no leftover values, 0xFE is appended when codewords remain free or characters
            // remain.
            if (remainingCharacters > 0 || context.hasMoreCharacters()) {
                context.codewords.append('\u00fe');
            }
        } else {
            // Should not reach here.
            throw new IllegalStateException("Unexpected case. Please report!");
        }

        // Every path that returns ends by handing control to encoding 0.
        context.newEncoding = 0;
    }

    /**
     * onResult compares lookAheadTest's result with this value to decide whether to stay.
     */
    public int getMode() {
        return 1;
    }
}
