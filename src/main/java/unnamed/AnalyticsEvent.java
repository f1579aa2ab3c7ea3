/*
 * Lists the analytics events. Each constant pairs the wire name sent for the event with a loggable
 * flag. toString returns the wire name, so code that concatenates or formats a constant emits that
 * name and not the Java identifier.
 */
package unnamed;

public enum AnalyticsEvent {
	clickDoc("clickDoc", true),
	likeDoc("likeDoc", true),
	unlikeDoc("unlikeDoc", true),
	thumbUpDoc("thumbUpDoc", true),
	thumbDownDoc("thumbDownDoc", true),
	postComment("postComment", true),
	postReply("postReply", true),
	viewComment("viewComment", true),
	thumbUpComment("thumbUpComment", true),
	thumbDownComment("thumbDownComment", true),
	clickPushList("clickPushList", true),
	changeChannel("changeChannel", true),
	channelViewTime("channelViewTime", false),
	tabBarViewTime("tabBarViewTime", true),
	enterEventList("enterEventList", true),
	clickEventList("clickEventList", true),
	recvPushDoc("recvPushDoc", true),
	clickPushChannel("clickPushChannel", true),
	viewResume("viewResume", false),
	viewPause("viewPause", false),
	enterNews("enterNews", true),
	usageDuration("usageDuration", true),
	newSession("newSession", true),
	wrongPushCommand("wrongPushCommand", false),
	clickChn("clickChn", true),
	/**
	 * The wire name is all lowercase, "onboarding", unlike the identifier; matching by name() and
	 * by eventName differ here.
	 */
	onBoarding("onboarding", true),
	obFlowDone("obFlowDone", true),
	leaveNews("leaveNews", false),
	enterVideo("enterVideo", true),
	videoEnd("videoEnd", true),
	videoPlay("videoPlay", true),
	videoPlaying("videoPlaying", true),
	videoFailed("videoFailed", true),
	enterChannel("enterChannel", false),
	/**
	 * Sends the short name "follow", not the identifier.
	 */
	clickFollowChannel("follow", true),
	clickUnfollowChannel("clickUnfollowChannel", true),
	enterSocial("enterSocial", true),
	leaveSocial("leaveSocial", false),
	enterUGC("enterUGC", true),
	leaveUGC("leaveUGC", false),
	enterHumor("enterHumor", true),
	leaveHumor("leaveHumor", true),
	showNotification("showNotification", true),
	wrongNotificationReason("wrongNotificationReason", true),
	emptyNotificationRType("emptyNotificationRType", true),
	emptyNotificationIntent("emptyNotificationIntent", true),
	emptyNotificationManager("emptyNotificationManager", true),
	streamScroll("streamScroll", false),
	/**
	 * The wire name adds "Pull", giving streamPullRefresh.
	 */
	streamRefresh("streamPullRefresh", false),
	articleAdView("articleAdView", false),
	articleViewWithAd("articleViewWithAd", false),
	articleViewWithAdSlot("articleViewWithAdSlot", false),
	doNotSell("doNotSell", true),
	closeMultiDialog("closeMultiDialog", true),
	checkMultiDialog("checkMultiDialog", true),
	clickDialogBackground("clickDialogBackground", true),
	clickDialogSetting("clickDialogSetting", true),
	showDialogPush("showDialogPush", true),
	closeDialogPush("closeDialogPush", true),
	clickPushDoc("clickPushDoc", true),
	showInnerNotification("showInnerNotification", true),
	clickInnerNotification("clickInnerNotification", true),
	dismissInnerNotification("dismissInnerNotification", true),
	bannerNotificationReceive("bannerNotificationReceive", true),
	bannerNotificationClose("bannerNotificationClose", true),
	dialogPushFailedReason("dialogPushFailedReason", true),
	clickWebViewRefresh("clickWebViewRefresh", true),
	pullNotification("pullNotification", true),
	/**
	 * This entry and the two below use snake_case wire names, unlike the camelCase names above.
	 */
	clickPolicy("click_terms_privacy_checkbox", true),
	glideLog("glide_log", true),
	pageLoadDetail("page_load_detail", false);

	/**
	 * Wire name given to each constant; toString returns it unchanged.
	 */
	public final String eventName;
	/**
	 * Per-event switch; it is false for entries such as channelViewTime, viewResume, viewPause,
	 * leaveNews, streamScroll and the article ad entries.
	 */
	public final boolean loggable;

	AnalyticsEvent(String eventName, boolean loggable) {
		this.eventName = eventName;
		this.loggable = loggable;
	}

	@Override
	public String toString() {
		return eventName;
	}
}
