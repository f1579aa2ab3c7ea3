/*
 * Encodes message characters in a six-bit mode that packs four input values into three output
 * codewords. encode maps each character from 32 to 94 to a 6-bit value, writes full groups of four
 * through encodeChunk, and stops once the lookahead no longer returns this mode. It then appends
 * the unlatch value 31 and settles the leftover partial group, either writing it or rewinding the
 * position so the tail is encoded another way. All state is shared through the EncoderContext:
 * position, output codewords, symbol sizing and the next encoding.
 */
package unnamed;

public final class SixBitEncoder implements SymbolEncoder {

    /**
     * Packs up to four 6-bit values from startIndex into 24 bits, first value highest, and returns
     * one char per byte: one value gives 1 char, two give 2, three or four give 3. For example
     * values 1, 2, 3, 4 give 0x0420C4, so the chars 0x04, 0x20 and 0xC4.
     */
    public static String encodeChunk(CharSequence buffer, int startIndex) {
        int count = buffer.length() - startIndex;
        if (count == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }

        int value;
        // When fewer than four values remain, the missing ones count as zero in the packed word.
        if (count >= 4) {
            value = (buffer.charAt(startIndex) << 18)
                    + (buffer.charAt(startIndex + 1) << 12)
                    + (buffer.charAt(startIndex + 2) << 6)
                    + buffer.charAt(startIndex + 3);
        } else if (count >= 3) {
            value = (buffer.charAt(startIndex) << 18) + (buffer.charAt(startIndex + 1) << 12)
                    + (buffer.charAt(startIndex + 2) << 6);
        } else if (count >= 2) {
            value = (buffer.charAt(startIndex) << 18) + (buffer.charAt(startIndex + 1) << 12);
        } else {
            // count == 1
            value = buffer.charAt(startIndex) << 18;
        }

        char c1 = (char) ((value >> 16) & 0xFF);
        char c2 = (char) ((value >> 8) & 0xFF);
        char c3 = (char) (value & 0xFF);

        StringBuilder result = new StringBuilder(3);
        result.append(c1);
        if (count >= 2) {
            result.append(c2);
        }
        if (count >= 3) {
            result.append(c3);
        }
        return result.toString();
    }

    @Override
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMoreCharacters()) {
            int c = context.getCurrentChar();
            // Characters 32 to 63 keep their value and 64 to 94 drop by 64, so '@' (64) becomes 0
            // and 'A' (65) becomes 1; any other character is rejected.
            if (c >= 32 && c <= 63) {
                buffer.append((char) c);
            } else if (c >= 64 && c <= 94) {
                buffer.append((char) (c - 64));
            } else {
                CommonUtils.illegalCharacter((char) c);
                throw null;
            }
            context.pos++;

            // After each full group the lookahead decides whether to stay; any result other than 4
            // sets newEncoding to 0 and leaves the loop.
            if (buffer.length() >= 4) {
                String encoded = encodeChunk(buffer, 0);
                context.codewords.append(encoded);
                buffer.delete(0, 4);
                if (CommonUtils.lookAheadTest(context.msg, context.pos, 4) != 4) {
                    context.newEncoding = 0;
                    break;
                }
            }
        }

        // The loop leaves at most three values behind, so with the unlatch the buffer now holds 1
        // to 4 values.
        buffer.append((char) 31); // unlatch character

        try {
            int count = buffer.length();
            if (count == 0) {
                return;
            }

            boolean endOfSymbol;
            int remaining;

            // Only the unlatch is left: if the rest of the message fits and at most two codewords
            // of space remain, even after growing the symbol by one, the unlatch is dropped and
            // the method returns.
            if (count == 1) {
                context.updateSymbolInfo();
                remaining = context.symbolInfo.dataCapacity - context.getCodewordCount();
                int encodedDataCodewords = context.getRemainingCharacters();
                if (encodedDataCodewords > remaining) {
                    context.resizeSymbolInfo(context.getCodewordCount() + 1);
                    remaining = context.symbolInfo.dataCapacity - context.getCodewordCount();
                }
                if (encodedDataCodewords <= remaining && remaining <= 2) {
                    return;
                }
            }

            if (count > 4) {
                throw new IllegalStateException("Count must not exceed 4");
            }
            // skip counts the real characters still buffered, not the unlatch.
            int skip = count - 1;
            String encoded = encodeChunk(buffer, 0);
            // the rest goes out as ASCII only at the end of the message
            endOfSymbol = !context.hasMoreCharacters() && skip <= 2;
            // With at most two characters left, the symbol is grown to fit them; if three or more
            // codewords are then free, the packed group is written after all.
            if (skip <= 2) {
                context.resizeSymbolInfo(context.getCodewordCount() + skip);
                remaining = context.symbolInfo.dataCapacity - context.getCodewordCount();
                if (remaining >= 3) {
                    context.resizeSymbolInfo(context.getCodewordCount() + encoded.length());
                    endOfSymbol = false;
                }
            }

            // Rewinds pos by skip so the next encoding reads those characters again, and
            // symbolInfo is cleared.
            if (endOfSymbol) {
                context.symbolInfo = null;
                context.pos -= skip;
            } else {
                context.codewords.append(encoded);
            }
        } finally {
            // Whichever path is taken, newEncoding ends at 0.
            context.newEncoding = 0;
        }
    }
}
