/*
 * Fixed set of tracked app events, each pairing an event name string with an integer priority.
 * toString returns the event name instead of the constant name.
 */
package unnamed;

public enum TrackingEvent {
   NEGATIVE_FEEDBACK("negative_feedback", 1),
   GO_TAB("Go Tab2", 5),
   SHOW_CHANNEL_GUIDEBUBBLE("show_channel_guidebubble", 5),
   SHARE("share", 1),
   CHANNEL_LOAD_DETAIL("channel_load_detail", 6),
   SMART_VIEW_LOAD_SIMPLE("load_simple_view", 4),
   SMART_VIEW_SWIPE_WHEN_LOADING("swipe_when_loading", 4),
   SHARE_BUTTON("share_button", 1),
   SHARE_DESTINATION("share_destination", 1),
   SHARE_SEND_RESULT("share_send_result", 1),
   LOGIN("Login Button", 5),
   LOGIN_RESULT("Third Party Login", 5),
   FEEDBACK_DIALOG_SHOW("ask_for_rating_displayed", 4),
   FEEDBACK_RATING_SUBMITTED("rating_submitted", 4),
   FEEDBACK_RATING_SUGGESTED("app_store_rating_suggested", 4),
   FEEDBACK_TEXT_SUBMITTED("feedback_text_submitted", 5),
   FEEDBACK_DISMISSED("dismissed_feedback_view", 4);

   public final String eventName;
   public final int priority;

   private TrackingEvent(String eventName, int priority) {
      this.eventName = eventName;
      this.priority = priority;
   }

   /**
    * GO_TAB prints as "Go Tab2", but valueOf still expects the constant name "GO_TAB".
    */
   public final String toString() {
      return this.eventName;
   }
}
