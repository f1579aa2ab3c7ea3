package unnamed;

public final class C40Encoder extends TextEncoder {
   @Override
   public int encodeChar(char c, StringBuilder builder) {
      if (c != 13) {
         if (c != 42) {
            if (c != 62) {
               if (c == 32) {
                  builder.append('\u0003');
               } else if (c >= 48 && c <= 57) {
                  builder.append((char)(c - 48 + 4));
               } else if (c >= 65 && c <= 90) {
                  builder.append((char)(c - 65 + 14));
               } else {
                  ListUtils.reportInvalidChar(c);
                  throw null;
               }
            } else {
               builder.append('\u0002');
            }
         } else {
            builder.append('\u0001');
         }
      } else {
         builder.append('\u0000');
      }

      return 1;
   }

   @Override
   public void finishEncoding(EncoderContext context, StringBuilder builder) {
      context.updateSymbolInfo();
      int available = context.symbolInfo.dataCapacity - context.getCodewordCount();
      int length = builder.length();
      context.position -= length;
      if (context.getRemaining() > 1 || available > 1 || context.getRemaining() != available) {
         context.codewords.append('\u00fe');
      }

      if (context.newMode < 0) {
         context.newMode = 0;
      }

   }

   @Override
   public int getMode() {
      return 3;
   }

   @Override
   public void onResult(EncoderContext context) {
      StringBuilder builder = new StringBuilder();

      while(context.hasMore()) {
         char c = context.nextChar();
         ++context.position;
         this.encodeChar(c, builder);
         if (builder.length() % 3 == 0) {
            TextEncoder.encodeTriple(context, builder);
            if (ListUtils.countLookahead(context.msg, context.position, 3) != 3) {
               context.newMode = 0;
               break;
            }
         }
      }

      this.finishEncoding(context, builder);
   }
}
