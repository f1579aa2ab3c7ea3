/*
 * Mutable layout state holding available space, position, item and layout directions, start and
 * end lines, and three flags.
 */
package unnamed;

public class LayoutState {
   public int available;
   public int currentPosition;
   public int itemDirection;
   public int layoutDirection;
   public int startLine = 0;
   public boolean stopInFocusable;
   public boolean isPreLayout;
   /**
    * Starts true; stopInFocusable and isPreLayout start false.
    */
   public boolean recycle = true;
   public int endLine = 0;

   @Override
   public String toString() {
      // Prints the six int fields only and leaves out all three boolean flags.
      StringBuilder builder = StringUtils.newBuilder("LayoutState{mAvailable=");
      builder.append(this.available);
      builder.append(", mCurrentPosition=");
      builder.append(this.currentPosition);
      builder.append(", mItemDirection=");
      builder.append(this.itemDirection);
      builder.append(", mLayoutDirection=");
      builder.append(this.layoutDirection);
      builder.append(", mStartLine=");
      builder.append(this.startLine);
      builder.append(", mEndLine=");
      builder.append(this.endLine);
      builder.append('}');
      return builder.toString();
   }
}
