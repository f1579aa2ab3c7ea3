/*
 * Routes a ShareData to one destination: share() switches on ShareTarget and either builds the
 * intent itself (mail, SMS, system link chooser, clipboard), opens the Facebook SDK share dialog,
 * or hands chooser-based targets to shareViaChooser. Most paths follow the same order: record the
 * share server-side through logShareEvent, resolve a URL (shareUrl, else one built from url with a
 * per-destination link-type code), fill title and body from explicit fields or fallbacks, launch,
 * then report through ParticleAppUtils.logShare, Analytics.reportShare and ShareTracker.track.
 * Local image files are exposed as content URIs through getFileUri. FacebookShareCallback reports
 * the dialog's later outcome.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.renteto.data.ShareData;
import com.renteto.ui.share.SystemShareBroadcastReceiver;

import java.io.File;
import java.util.List;

import lite.newsbreak.R;

public class ShareHelper {

    /**
     * Does nothing when shareData or act is null or the activity is finishing. Otherwise the
     * server-side event is sent before any intent is built, so it is recorded even if launching
     * later fails.
     */
    public static void shareViaChooser(Activity act, ShareData shareData, ShareTarget target) {
        if (shareData != null && act != null && !act.isFinishing()) {
            logShareEvent(target.key, shareData);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Captured before branching so the final track call gets it; in the image branch it
            // stays the raw shareUrl, possibly empty, because no link is built there.
            String shareUrl = shareData.shareUrl;
            if (shareData.purpose == ShareData.Purpose.IMAGE) {
                Uri bmpUri;
                // A non-empty localFilePath takes priority over the image path.
                if (!TextUtils.isEmpty(shareData.localFilePath)) {
                    bmpUri = getFileUri(act, shareData.localFilePath);
                } else {
                    bmpUri = getFileUri(act, shareData.image);
                }
                shareIntent.setType("image/jpeg");
                // The image path attaches shareData.url as text, not shareUrl.
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareData.url);
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                // Lets the receiving app open the content URI from EXTRA_STREAM without holding
                // its own permission on it.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Must follow setType and the extras, because setPreferredPackage matches
                // activities against this intent; it may pin the intent to one package before the
                // chooser wraps it.
                setPreferredPackage(act, shareIntent, target);
                act.startActivity(Intent.createChooser(shareIntent, act.getString(R.string.share_image)));
                ParticleAppUtils.logShare(shareData.docid, target.key, shareData.tag, shareData.log_meta);
                Analytics.reportShare("Image", shareData.docid, shareData.tag, shareData.sourcePage, shareData.actionButton, shareData.source);
            } else {
                shareIntent.setType("text/plain");

                String shareTitle = shareData.shareTitle;
                // Title fallback order: shareTitle, then chnName for SHARE_CHANNEL, then title,
                // with null or empty title becoming "".
                if (TextUtils.isEmpty(shareTitle)) {
                    if (shareData.purpose == ShareData.Purpose.SHARE_CHANNEL) {
                        shareTitle = shareData.chnName;
                    } else {
                        shareTitle = TextUtils.isEmpty(shareData.title) ? "" : shareData.title;
                    }
                }

                if (TextUtils.isEmpty(shareUrl)) {
                    // Default link-type code; for example INSTAGRAM gives 9, FB_MESSENGER 8 and
                    // TELEGRAM 10, while WHATSAPP, LINE and KAKAO keep 6.
                    int linkType = 6;

                    if (target == ShareTarget.INSTAGRAM) {
                        linkType = 9;
                    } else if (target == ShareTarget.FB_MESSENGER) {
                        linkType = 8;
                    } else if (target == ShareTarget.TELEGRAM) {
                        linkType = 10;
                    }

                    shareUrl = ParticleAppUtils.buildShareUrlWithIds(shareData.url, linkType, shareData.shareId, shareData.shareDestinationId);
                }
                String shareBody = shareData.shareBody;
                if (TextUtils.isEmpty(shareBody)) {
                    // Built from title, CRLF and URL only when no explicit shareBody is set.
                    shareBody = StringUtils.concatTriple(shareTitle, "\r\n", shareUrl);
                }

                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                setPreferredPackage(act, shareIntent, target);

                act.startActivity(Intent.createChooser(shareIntent, act.getString(R.string.share_link)));

                ParticleAppUtils.logShare(shareData.docid, target.key, shareData.tag, shareData.log_meta);
                // Reports target.key here, whereas the image branch reports the literal "Image".
                Analytics.reportShare(target.key, shareData.docid, shareData.tag, shareData.sourcePage, shareData.actionButton, shareData.source);
            }
            // Marked success once the chooser has been started; startActivity returns without
            // waiting, so the user's eventual pick or cancel is not observed here.
            ShareTracker.track(shareData, target, "success", shareUrl);
        }
    }

    /**
     * Asks the PackageManager which activities handle the intent and pins the first whose package
     * name contains target.packageName as a substring; the order of queryIntentActivities decides
     * among several matches. If none matches, the intent is left unpinned and the chooser lists
     * every handler.
     */
    public static void setPreferredPackage(Context context, Intent shareIntent, ShareTarget target) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
        for (final ResolveInfo app : activityList)
        {
            String packageName = app.activityInfo.packageName;
            if(packageName.contains(target.packageName))
            {
                shareIntent.setPackage(packageName);
                break;
            }
        }
    }

    /**
     * Resolves a content URI for the path through FileProvider with a fixed authority;
     * FileProvider throws IllegalArgumentException when the file lies outside its configured
     * paths.
     */
    public static Uri getFileUri(Activity act, String path) {
        File f = new File(path);
        return FileProvider.getUriForFile(act, "lite.newsbreak", f);
    }

    // facebook
    public static void shareToFacebook(Activity act, ShareData shareData, CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        // Unlike the other entry points, this method checks neither shareData for null nor whether
        // the activity is finishing. The image branch reads shareData.image only, ignoring
        // localFilePath, and adds a fixed hashtag.
        if (shareData.purpose == ShareData.Purpose.IMAGE) {
            SharePhotoContent.Builder builder = new SharePhotoContent.Builder();
            Uri localFileUri = getFileUri(act, shareData.image);
            SharePhoto p1 = new SharePhoto.Builder()
                .setImageUrl(localFileUri)
                .build();
            builder.addPhoto(p1);
            ShareHashtag shareHashtag = new ShareHashtag.Builder()
                    .setHashtag("#newsbreakapp")
                    .build();
            builder.setShareHashtag(shareHashtag);
            ShareDialog shareDialog = new ShareDialog(act);
            // Without a CallbackManager the dialog still opens, but FacebookShareCallback never
            // receives the outcome.
            if (callbackManager != null) {
                shareDialog.registerCallback(callbackManager, callback);
            }
            shareDialog.show(builder.build());
        } else {
            String link = shareData.shareUrl;
            if (TextUtils.isEmpty(link)) {
                // Link-type code 1 is the same one FacebookShareCallback uses when it rebuilds the
                // URL for tracking.
                link = ParticleAppUtils.buildShareUrlWithIds(shareData.url, 1, shareData.shareId, shareData.shareDestinationId);
            }
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
            builder.setContentUrl(Uri.parse(link));
            // A quote is attached only when it is non-empty.
            if (!TextUtils.isEmpty(shareData.quote)) {
                builder.setQuote(shareData.quote);
            }
            ShareLinkContent content = builder.build();
            ShareDialog shareDialog = new ShareDialog(act);
            if (callbackManager != null) {
                shareDialog.registerCallback(callbackManager, callback);
            }
            shareDialog.show(content);
        }

        // Runs right after show() returns, before the user completes or cancels, so these records
        // mean only that the dialog was opened; the outcome goes through the callback.
        logShareEvent("Facebook", shareData);
        ParticleAppUtils.logShare(shareData.docid, "facebook", shareData.tag, shareData.log_meta);
        Analytics.reportShare("Facebook", shareData.docid, shareData.tag, shareData.sourcePage, shareData.actionButton, shareData.source);

    }

    /**
     * url is declared once and reused by each case that resolves a link; any target not listed
     * falls to the empty default.
     */
    public static void share(ShareTarget target, Activity act, ShareData shareData) {
        String url;
        switch (target) {
            case MAIL:
                // MAIL needs non-null shareData and a running activity; otherwise nothing is
                // logged or launched.
                if (shareData != null && !act.isFinishing()) {
                    logShareEvent("Mail", shareData);
                    Intent mailIntent = new Intent();
                    mailIntent.setAction(Intent.ACTION_SENDTO);
                    String mailto = "mailto:";
                    String recipient = "";
                    String subject = "";
                    String body = "";
                    mailIntent.setType("message/rfc822");
                    if (shareData.purpose == ShareData.Purpose.IMAGE) {
                        mailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(shareData.image)));
                    }
                    url = shareData.shareUrl;
                    if (TextUtils.isEmpty(url)) {
                        // Mail uses link-type code 4 when shareUrl is empty.
                        url = ParticleAppUtils.buildShareUrlWithIds(shareData.url, 4, shareData.shareId, shareData.shareDestinationId);
                    }
                    String appName = act.getString(R.string.app_name);
                    // subject
                    String shareTitle = shareData.shareTitle;
                    // Unlike the chooser path, the subject falls back to string resources that
                    // take the app name, and the channel name as well for SHARE_CHANNEL.
                    if (TextUtils.isEmpty(shareTitle)) {
                        if (shareData.purpose == ShareData.Purpose.SHARE_CHANNEL) {
                            shareTitle = act.getString(R.string.share_channel_title, shareData.chnName, appName);
                        } else {
                            shareTitle = TextUtils.isEmpty(shareData.title) ? act.getString(R.string.share_title, appName) : shareData.title;
                        }
                    }
                    subject = shareTitle;
                    // body
                    String shareBody = shareData.shareBody;
                    // An explicit shareBody is used as is; otherwise the summary comes from
                    // fullContent, or from getShareContentForMail when that is empty.
                    if (TextUtils.isEmpty(shareBody)) {
                        String summary, title, source;
                        summary = TextUtils.isEmpty(shareData.fullContent) ? shareData.getShareContentForMail() : shareData.fullContent;
                        if (shareData.purpose == ShareData.Purpose.SHARE_CHANNEL) {
                            body = act.getString(R.string.share_channel_body, shareData.chnName, url);
                        } else {
                            title = shareData.title;
                            source = shareData.source;
                            String link = (shareData.purpose == ShareData.Purpose.SHARE_CHANNEL)?"":url;
                            // The HTML body is built only when both summary and title are
                            // non-null; otherwise a plain-text body lists each non-empty part on
                            // its own CRLF-terminated line.
                            if (summary != null && title != null) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("<html>")
                                  .append("<p>").append(link).append("</p>")
                                  .append("<h1>");
                                StringUtils.appendFour(sb, title, "</h1><h4>", source, "</h4><h4>");
                                sb.append("<BR/>")
                                  .append("</p>");

                                // Keeps only the summary up to and including the first "/p>" found
                                // after index 0. For example, "<p>One</p><p>Two</p>" has it at 7,
                                // so substring(0, 10) keeps "<p>One</p>".
                                if (summary.indexOf("/p>") > 0) {
                                    sb.append(summary.substring(0, summary.indexOf("/p>") + 3));
                                } else {
                                    sb.append(summary);
                                }
                                sb.append("<p>Shared from ").append(appName).append(" </p>");
                                sb.append("</body></html>");
                                body = sb.toString();
                                // remove all images
                                if (body != null) {
                                    String imgTag = "<img";
                                    int start = body.indexOf(imgTag);
                                    while(start != -1) {
                                        int end = body.indexOf("/>", start);
                                        if (end != -1) {
                                            body = body.replace(body.substring(start, end+2), "");
                                            start = body.indexOf(imgTag);
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            } else {
                                StringBuilder textBody = new StringBuilder();
                                if (!TextUtils.isEmpty(title)) {
                                    textBody.append(title).append("\r\n");
                                }
                                if (!TextUtils.isEmpty(summary)) {
                                    textBody.append(summary).append("\r\n");
                                }
                                if (!TextUtils.isEmpty(source)) {
                                    textBody.append("Source: ").append(source).append("\r\n");
                                }
                                if (!TextUtils.isEmpty(link)) {
                                    textBody.append("URL: ").append(link).append("\r\n");
                                }

                                body = textBody.toString();
                            }
                        }
                    } else {
                        body = shareBody;
                    }
                    //end of body
                    mailIntent.setData(Uri.parse(StringUtils.newBuilder(mailto)
                            .append(Uri.encode(recipient)).toString()));
                    // The plain-text extra gets the body rendered through Html.fromHtml, while
                    // EXTRA_HTML_TEXT carries the raw markup.
                    mailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body).toString());
                    mailIntent.putExtra(android.content.Intent.EXTRA_HTML_TEXT, body);
                    // Image mails get no subject or title extras.
                    if (shareData.purpose != ShareData.Purpose.IMAGE) {
                        mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        mailIntent.putExtra(Intent.EXTRA_TITLE, subject);
                    }

                    // open email app
                    try {
                        act.startActivity(mailIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ParticleAppUtils.showToastRes(R.string.share_mail_not_found, false);
                    }
                    ParticleAppUtils.logShare(shareData.docid, "email", shareData.tag, shareData.log_meta);
                    Analytics.reportShare("Email", shareData.docid, shareData.tag, shareData.sourcePage, shareData.actionButton, shareData.source);
                    ShareTracker.track(shareData, ShareTarget.MAIL, "success", url);
                }
                break;
            case SMS: {
                // SMS checks only that shareData is non-null, not whether the activity is
                // finishing, and uses link-type code 3.
                if (shareData != null) {
                    logShareEvent("Message", shareData);
                    String sms_body;
                    url = shareData.shareUrl;
                    if (TextUtils.isEmpty(url)) {
                        url = ParticleAppUtils.buildShareUrlWithIds(shareData.url, 3, shareData.shareId, shareData.shareDestinationId);
                    }
                    String uriString = "smsto:";
                    Uri smsto = Uri.parse(uriString);
                    Intent smsSendIntent = new Intent(Intent.ACTION_SENDTO, smsto);
                    if (shareData.purpose == ShareData.Purpose.IMAGE) {
                        Uri localFileUri = getFileUri(act, shareData.image);
                        smsSendIntent.putExtra(Intent.EXTRA_STREAM, localFileUri);
                    }
                    // set sms_body
                    sms_body = shareData.shareBody;
                    // sms_body fallback order: shareBody, then fullContent, then title + " " +
                    // url, then content + " " + url. title wins when it is non-null even if it is
                    // empty; if both title and content are null, the extra keeps the empty
                    // shareBody value.
                    if (TextUtils.isEmpty(sms_body)) {
                        if (TextUtils.isEmpty(shareData.fullContent)) {
                            if (shareData.title != null) {
                                sms_body = StringUtils.appendTriple(new StringBuilder(), shareData.title, " ", url);
                            } else if (shareData.content != null) {
                                sms_body = StringUtils.appendTriple(new StringBuilder(), shareData.content, " ", url);
                            }
                            smsSendIntent.putExtra("sms_body", sms_body);
                        } else {
                            smsSendIntent.putExtra("sms_body", shareData.fullContent);
                        }
                    } else {
                        smsSendIntent.putExtra("sms_body", sms_body);
                    }
                    try {
                        act.startActivity(smsSendIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ParticleAppUtils.showToastRes(R.string.share_sms_not_found, false);
                    }
                    // Tracked here before logShare, the reverse of the mail order; nothing shown
                    // depends on either order.
                    ShareTracker.track(shareData, ShareTarget.SMS, "success", url);
                    ParticleAppUtils.logShare(shareData.docid, "sms", shareData.tag, shareData.log_meta);
                    Analytics.reportShare("SMS", shareData.docid, shareData.tag, shareData.sourcePage, shareData.actionButton, shareData.source);
                }
            }
            break;
            // SHARE_LINK also requires a running activity; its image branch reports immediately,
            // while its text branch defers reporting to a broadcast.
            case SHARE_LINK: {
                if (shareData != null && !act.isFinishing()) {
                    logShareEvent("Link", shareData);
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);

                    // image content
                    if (shareData.purpose == ShareData.Purpose.IMAGE) {
                        shareIntent.setType("image/*");
                        Uri localFileUri = getFileUri(act, shareData.image);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, localFileUri);
                        act.startActivity(Intent.createChooser(shareIntent, act.getString(R.string.share_image)));
                        ParticleAppUtils.logShare(shareData.docid, "image", shareData.tag, shareData.log_meta);
                        Analytics.reportShare("Image", shareData.docid, shareData.tag, shareData.sourcePage, shareData.actionButton, shareData.source);
                        ShareTracker.track(shareData, ShareTarget.SHARE_LINK, "success", null);
                    } else {
                        shareIntent.setType("text/plain");

                        String shareTitle = shareData.shareTitle;
                        if (TextUtils.isEmpty(shareTitle)) {
                            if (shareData.purpose == ShareData.Purpose.SHARE_CHANNEL) {
                                shareTitle = shareData.chnName;
                            } else {
                                shareTitle = TextUtils.isEmpty(shareData.title) ? "" : shareData.title;
                            }
                        }
                        url = shareData.shareUrl;
                        if (TextUtils.isEmpty(url)) {
                            // Link-type code 11 for the system link chooser.
                            url = ParticleAppUtils.buildShareUrlWithIds(shareData.url, 11, shareData.shareId, shareData.shareDestinationId);
                        }

                        String shareBody = shareData.shareBody;
                        if (TextUtils.isEmpty(shareBody)) {
                            shareBody = StringUtils.concatTriple(shareTitle, "\r\n", url);
                        }

                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                        // These extra keys are what SystemShareBroadcastReceiver reads, so
                        // renaming one here breaks the receiver's lookup unless it changes too.
                        Intent intent = new Intent(act, SystemShareBroadcastReceiver.class);
                        intent.putExtra("shareID", shareData.shareId);
                        intent.putExtra("sharePurpose", shareData.purpose.name());
                        intent.putExtra("shareDestinationID", shareData.shareDestinationId);
                        intent.putExtra("doc_id", shareData.docid);
                        intent.putExtra("shareTag", shareData.tag);
                        intent.putExtra("shareActionButton", shareData.actionButton);
                        intent.putExtra("shareSourcePage", shareData.sourcePage);
                        intent.putExtra("shareSource", shareData.source);
                        intent.putExtra("shareMeta", shareData.log_meta);
                        intent.putExtra("shareUrl", url);

                        // FLAG_CANCEL_CURRENT discards any earlier PendingIntent with request code
                        // 0, so this share's extras are the ones delivered. FLAG_MUTABLE lets the
                        // system add the chosen component to the broadcast.
                        PendingIntent pi = PendingIntent.getBroadcast(act, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

                        // The three-argument createChooser sends the IntentSender when the user
                        // picks a target, so the text-link share is reported from the receiver
                        // rather than here.
                        act.startActivity(Intent.createChooser(shareIntent, act.getString(R.string.share_link), pi.getIntentSender()));
                    }
                }
            }
            break;
            case FACEBOOK:
                // Requires non-null shareData and overwrites the caller's sourcePage and
                // actionButton before sharing, so the reports carry these values.
                shareData.sourcePage = act.getLocalClassName();
                shareData.actionButton = "fb";
                // May be null, in which case shareToFacebook opens the dialog without a result
                // callback.
                CallbackManager callbackManager = AppState.getCallbackManager();
                FacebookShareCallback shareCallback = new FacebookShareCallback(shareData);
                shareToFacebook(act, shareData, callbackManager, shareCallback);
                break;
            case CLIPBOARD:
                // Clipboard has no null or finishing check; it uses link-type code 7 and puts the
                // URL in as both label and text.
                logShareEvent("Clipboard", shareData);
                ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
                url = shareData.shareUrl;
                if (TextUtils.isEmpty(url)) {
                    url = ParticleAppUtils.buildShareUrlWithIds(shareData.url, 7, shareData.shareId, shareData.shareDestinationId);
                }
                ClipData clip = ClipData.newPlainText(url, url);
                clipboard.setPrimaryClip(clip);
                ParticleAppUtils.showToastRes(R.string.copy_to_clipboard, true);
                ParticleAppUtils.logShare(shareData.docid, "clipboard", shareData.tag, shareData.log_meta);
                Analytics.reportShare("Clipboard", shareData.docid, shareData.tag, shareData.sourcePage, shareData.actionButton, shareData.source);
                ShareTracker.track(shareData, ShareTarget.CLIPBOARD, "success", url);
                break;
            case WHATSAPP:
            case FB_MESSENGER:
            case INSTAGRAM:
            case TELEGRAM:
            case LINE:
            case KAKAO:
                // These six targets all use the chooser path, which reads target.key and
                // target.packageName.
                shareViaChooser(act, shareData, target);
                break;

            default:
                break;
        }
    }

    /**
     * Sends nothing for a null argument or an empty docid. docid is always sent, while src and
     * target are added only when non-empty, so a target of "" is omitted.
     */
    public static void logShareEvent(String target, ShareData shareData) {
        if (shareData == null || target == null) {
            return;
        }

        if(TextUtils.isEmpty(shareData.docid)){
            return;
        }

        ApiRequest shareRequest = new ShareRequest(null);
        String docId = shareData.docid;
        String sourcePage = shareData.sourcePage;
        shareRequest.request.params.put("docid", docId);
        if (!TextUtils.isEmpty(sourcePage)) {
            shareRequest.request.params.put("src", sourcePage);
        }
        if (!TextUtils.isEmpty(target)) {
            shareRequest.request.params.put("target", target);
        }
        shareRequest.dispatch();
    }

    /**
     * Raw FacebookCallback whose onSuccess takes Object and casts it to Sharer.Result. Each
     * outcome reports to Analytics and ShareTracker with a status. A null shareData produces
     * "none" placeholders and an empty URL; otherwise the URL is rebuilt with code 1 from url, not
     * taken from shareUrl.
     */
    public static class FacebookShareCallback implements FacebookCallback {

        public final ShareData shareData;

        public FacebookShareCallback(ShareData shareData) {
            this.shareData = shareData;
        }

        @Override
        public void onSuccess(Object res) {
            Sharer.Result result = (Sharer.Result)res;

            if (shareData == null) {
                // A null result is reported as "success2", a non-null one as "success".
                Analytics.reportShareResult("Facebook", "none", "none", result != null? "success": "success2");
                ShareTracker.track(null, ShareTarget.FACEBOOK, "success", "");
            } else {

                Analytics.reportShareResult("Facebook", shareData.docid, shareData.source, result != null? "success": "success2");
                ShareTracker.track(shareData, ShareTarget.FACEBOOK, "success", ParticleAppUtils.buildShareUrlWithIds(shareData.url, 1, shareData.shareId, shareData.shareDestinationId));
            }

            // A toast is shown only on success; cancel and error stay silent for the user.
            ParticleAppUtils.showToastRes(R.string.operation_succ, true);
        }

        @Override
        public void onCancel() {
            if (shareData == null) {
                Analytics.reportShareResult("Facebook", "none", "none", "cancel");
                ShareTracker.track(null, ShareTarget.FACEBOOK, "cancel", "");
            } else {
                Analytics.reportShareResult("Facebook", shareData.docid, shareData.source, "cancel");
                ShareTracker.track(shareData, ShareTarget.FACEBOOK, "cancel", ParticleAppUtils.buildShareUrlWithIds(shareData.url, 1, shareData.shareId, shareData.shareDestinationId));
            }
        }

        @Override
        public void onError(FacebookException e) {
            if (shareData == null) {
                Analytics.reportShareResult("Facebook", "none", "none", "error");
                ShareTracker.track(null, ShareTarget.FACEBOOK, "error", "");
            } else {
                Analytics.reportShareResult("Facebook", shareData.docid, shareData.source, "error");
                ShareTracker.track(shareData, ShareTarget.FACEBOOK, "error", ParticleAppUtils.buildShareUrlWithIds(shareData.url, 1, shareData.shareId, shareData.shareDestinationId));
            }
        }
    }
}
