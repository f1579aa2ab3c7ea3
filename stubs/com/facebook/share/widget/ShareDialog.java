// Stand-in for the Facebook SDK's ShareDialog: it hands the content to the Facebook app through a
// plain send intent and reports to the registered callback whether the app took it.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

public final class ShareDialog {
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registerCallback(CallbackManager callbackManager, FacebookCallback callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        String text = content.contentUrl == null ? "" : content.contentUrl.toString();
        if (content.quote != null && !content.quote.isEmpty()) {
            text = content.quote + "\n" + text;
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        send(intent);
    }

    public void show(SharePhotoContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*");
        if (!content.photos.isEmpty()) {
            intent.putExtra(Intent.EXTRA_STREAM, content.photos.get(0).imageUrl);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        send(intent);
    }

    private void send(Intent intent) {
        intent.setPackage(FACEBOOK_PACKAGE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(new FacebookException("Facebook app not installed"));
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(new Sharer.Result(null));
        }
    }
}
