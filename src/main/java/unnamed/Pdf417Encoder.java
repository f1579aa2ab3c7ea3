/*
 * Turns data into PDF417 code word values, appended as chars to a StringBuilder. It uses three
 * schemes: byte compaction (six bytes to five base-900 values), numeric compaction (digit runs to
 * base 900) and text compaction (characters to values 0..29 across submodes, two values packed per
 * code word). The static block builds character-to-position tables from the basic and shift sets,
 * and text compaction and isInBasicSet read them. Text compaction returns its final submode so the
 * caller can carry it into the next call.
 */
package unnamed;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Pdf417Encoder {
   public static final byte[] baseSet = {};
   public static final byte[] shiftSet = {};
   /**
    * Indexed by character code, so only codes 0..127 can be looked up.
    */
   public static final byte[] basicSetIndex = new byte[128];
   public static final byte[] shiftSetIndex = new byte[128];
   public static final Charset latin1Charset = StandardCharsets.ISO_8859_1;

   static {
      // Reverse lookup tables: character -> position in its set, -1 if absent
      Arrays.fill(basicSetIndex, (byte)(-1));
      for (int i = 0; i < baseSet.length; i++) {
         byte value = baseSet[i];
         if (value > 0) {
            basicSetIndex[value] = (byte)i;
         }
      }

      Arrays.fill(shiftSetIndex, (byte)(-1));
      for (int i = 0; i < shiftSet.length; i++) {
         byte value = shiftSet[i];
         if (value > 0) {
            shiftSetIndex[value] = (byte)i;
         }
      }
   }

   public static void appendByteCompaction(byte[] buf, int offset, int length, int mode, StringBuilder sb) {
      // The leading value depends on the input: 924 when the length is a multiple of six, 913 for
      // a single byte in mode 0, and 901 otherwise.
      if (length == 1 && mode == 0) {
         sb.append('\u0391');
      } else if (length % 6 == 0) {
         sb.append('\u039c');
      } else {
         sb.append('\u0385');
      }

      int pos;
      if (length >= 6) {
         // Each run of six bytes becomes five base-900 values
         char[] chars = new char[5];
         for (pos = offset; offset + length - pos >= 6; pos += 6) {
            long value = 0L;
            for (int i = 0; i < 6; i++) {
               value = (value << 8) + (buf[pos + i] & 0xff);
            }
            for (int i = 0; i < 5; i++) {
               chars[i] = (char)(int)(value % 900L);
               value /= 900L;
            }
            for (int i = 4; i >= 0; i--) {
               sb.append(chars[i]);
            }
         }
      } else {
         pos = offset;
      }

      // Bytes left after the last full group of six are written one per value. With length 8 that
      // is one group and two single bytes.
      for (; pos < offset + length; pos++) {
         sb.append((char)(buf[pos] & 0xff));
      }
   }

   /**
    * Splits the digits into chunks of at most 44 and converts each chunk to base 900, high digit
    * first. The digit-count limit bounds the size of each BigInteger.
    */
   public static void appendNumericCompaction(String n, int offset, int length, StringBuilder sb) {
      StringBuilder digits = new StringBuilder(length / 3 + 1);
      BigInteger nine900 = BigInteger.valueOf(900L);
      BigInteger zero = BigInteger.valueOf(0L);
      int chunkLength;
      for (int done = 0; done < length; done += chunkLength) {
         digits.setLength(0);
         chunkLength = Math.min(44, length - done);
         int start = offset + done;
         // A leading 1 keeps leading zeros. For example, "007" becomes 1007 = 1*900 + 107, so the
         // values 1,107 are written instead of just 7.
         String part = "1" + n.substring(start, start + chunkLength);
         BigInteger value = new BigInteger(part);
         do {
            digits.append((char)value.mod(nine900).intValue());
            value = value.divide(nine900);
         } while (!value.equals(zero));

         for (int i = digits.length() - 1; i >= 0; i--) {
            sb.append(digits.charAt(i));
         }
      }
   }

   // Modes: 0 upper case, 1 lower case, 2 basic set, 3 shift set
   public static int appendTextCompaction(CharSequence input, int start, int length, StringBuilder sb, int mode) {
      // Collects one value per step. In mode 0, 27 latches to lower case and 28 to the basic set.
      // In mode 1, 27 shifts to upper case for one letter. In mode 2, 28 latches to upper case, 27
      // to lower case and 25 to the shift set. A 29 shifts to the shift set for a single
      // character, except in mode 3, where it latches back to mode 0. After every latch, the loop
      // retries the same character in the new mode.
      StringBuilder values = new StringBuilder(length);
      int done = 0;
      while (true) {
         int pos = start + done;
         int ch = input.charAt(pos);
         if (mode != 0) {
            if (mode != 1) {
               if (mode != 2) {
                  if (shiftSetIndex[ch] == -1) {
                     values.append('\u001d');
                     mode = 0;
                     continue;
                  }
                  values.append((char)shiftSetIndex[ch]);
               } else if (isInBasicSet((char)ch)) {
                  values.append((char)basicSetIndex[ch]);
               } else {
                  if (isUpperOrSpace((char)ch)) {
                     values.append('\u001c');
                     mode = 0;
                     continue;
                  }
                  if (isLowerOrSpace((char)ch)) {
                     values.append('\u001b');
                     mode = 1;
                     continue;
                  }
                  // Looks at the next character: if it is also in the shift set, the code latches
                  // to mode 3 instead of shifting one character at a time.
                  if (++pos < length) {
                     char next = input.charAt(pos);
                     if (shiftSetIndex[next] != -1) {
                        mode = 3;
                        values.append('\u0019');
                        continue;
                     }
                  }
                  values.append('\u001d');
                  values.append((char)shiftSetIndex[ch]);
               }
            } else if (isLowerOrSpace((char)ch)) {
               if (ch == 32) {
                  values.append('\u001a');
               } else {
                  ch -= 97;
                  values.append((char)ch);
               }
            } else if (isUpperOrSpace((char)ch)) {
               values.append('\u001b');
               ch -= 65;
               values.append((char)ch);
            } else {
               if (isInBasicSet((char)ch)) {
                  values.append('\u001c');
                  mode = 2;
                  continue;
               }
               values.append('\u001d');
               values.append((char)shiftSetIndex[ch]);
            }
         } else if (isUpperOrSpace((char)ch)) {
            if (ch == 32) {
               values.append('\u001a');
            } else {
               ch -= 65;
               values.append((char)ch);
            }
         } else {
            if (isLowerOrSpace((char)ch)) {
               values.append('\u001b');
               mode = 1;
               continue;
            }
            if (isInBasicSet((char)ch)) {
               values.append('\u001c');
               mode = 2;
               continue;
            }
            values.append('\u001d');
            values.append((char)shiftSetIndex[ch]);
         }

         // Only a character that has been written advances done. The latch branches continue
         // without counting, so the loop ends after exactly length characters.
         if (++done >= length) {
            // Combine pairs of values into single code words
            int count = values.length();
            char current = '\0';
            for (int i = 0; i < count; i++) {
               if (i % 2 != 0) {
                  // Packs each pair as first*30 + second. For example, values 7 and 4 become 214.
                  current = (char)(values.charAt(i) + current * 30);
                  sb.append(current);
               } else {
                  current = values.charAt(i);
               }
            }

            if (count % 2 != 0) {
               // An odd value count is padded with 29 so that the last value still fills a whole
               // code word.
               sb.append((char)(current * 30 + 29));
            }

            return mode;
         }
      }
   }

   public static boolean isInBasicSet(char c) {
      // The character must be below 128, the size of the table.
      return basicSetIndex[c] != -1;
   }

   public static boolean isLowerOrSpace(char c) {
      return c == ' ' || c >= 'a' && c <= 'z';
   }

   public static boolean isUpperOrSpace(char c) {
      return c == ' ' || c >= 'A' && c <= 'Z';
   }

   public static boolean isDigit(char c) {
      return c >= '0' && c <= '9';
   }
}
