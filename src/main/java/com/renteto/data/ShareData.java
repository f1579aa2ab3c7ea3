/*
 * Carries what a share action needs: target, URLs, texts, an image, channel or document
 * identifiers, and a Purpose saying what is shared. Each constructor clears sourcePage,
 * actionButton and quote and fixes the purpose. The no-argument form uses SHARE_DOC and the
 * title/content/url/image form uses SHARE. The channel form uses SHARE_CHANNEL and also builds a
 * channel URL and a share message from app string resources. getShareContentForMail prefers the
 * full document text set through setDocFullContent over content.
 */
package com.renteto.data;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.renteto.ParticleApplication;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import lite.newsbreak.R;

import unnamed.ServerConfig;
import unnamed.ShareTarget;
import unnamed.StringUtils;

public class ShareData implements Serializable {

    public enum Purpose
    {
        SHARE_CHANNEL,
        SHARE_DOC,
        SHARE_JOKE,
        RECOMMEND_US,
        WEB_SHARE,
        SHARE,
        IMAGE, REFERRAL, MOMENTS;
    }

    public ShareTarget option;
    public String shareUrl;
    public ShareData.Purpose purpose;
    public String shareTitle;
    public String shareBody;
    public Bitmap bitmap;
    public String shareId;
    public String channelId;
    public String subChannelId;
    public String channelName;
    public String subChannelName;
    public String sourceIcon;
    public String shareDestinationId;
    public String fullContent;
    public String content;
    public String imageFileName;
    public String originalUrl;
    public String pushId;

    public String docid;
    public String date = "";
    public String source = "";
    public String chnName;
    public String title;
    public String tag = "";
    public String summary = "";
    public String url;
    public String image;

    public String actionSrc;

    public String log_meta = "";

    public String sourcePage;
    public String actionButton;
    public String quote;

    public ShareData() {
        sourcePage = null;
        actionButton = null;
        quote = null;
        purpose = Purpose.SHARE_DOC;
    }

    /**
     * Falls back to content only when docFullContent is null; an empty string set through
     * setDocFullContent is still returned.
     */
    public String getShareContentForMail() {
        String shareContentForMail = docFullContent;
        if (shareContentForMail == null) {
            shareContentForMail = content;
        }
        return shareContentForMail;
    }

    public void setDocFullContent(String content) {
        this.docFullContent = content;
    }

    private static final long serialVersionUID = 3L;

    /**
     * Being transient, it is skipped by Java serialization and comes back null after
     * deserialization.
     */
    public transient Uri localUri;

    public String localFilePath;

    private String docFullContent;

    public ShareData(String title, String content, String url, String image) {
        super();
        sourcePage = null;
        actionButton = null;
        quote = null;
        this.title = title;
        this.content = content;
        this.url = url;
        this.image = image;
        purpose = Purpose.SHARE;
    }

    public ShareData(String channelName, String channelId, String channelImage) {
        super();
        sourcePage = null;
        actionButton = null;
        quote = null;
        this.chnName = channelName;
        this.image = channelImage;
        purpose = Purpose.SHARE_CHANNEL;
        // The channel name doubles as the docid for channel shares.
        this.docid = channelName;

        String url = null;
        String fullContent = null;
        // url stays null when the name is empty or encoding yields null, and that null is then
        // passed to the share message as it is.
        if (!TextUtils.isEmpty(channelName)) {
            String encode=null;
            try {
                // URLEncoder form-encodes the name, so "Local News" becomes "Local+News"; every
                // Java platform supports UTF-8, so the catch does not run in practice.
                encode = URLEncoder.encode(channelName,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (encode != null) {
                StringBuilder buff = new StringBuilder();
                // The encoded name goes into the path after the host and "news/", then is appended
                // again as the channelname query value.
                StringUtils.appendFour(buff, ServerConfig.getInstance().host, "news/", encode,
                        "?channelname=");
                url = buff.append(encode).toString();
                if (!TextUtils.isEmpty(channelId)) {
                    url = StringUtils.concatTriple(url, "&channelid=", channelId);
                }
                // The channel id and image are added as extra query parameters only when present,
                // and an image given as the literal text "null" is skipped.
                if (!TextUtils.isEmpty(channelImage) && !"null".equals(channelImage)) {
                    url = StringUtils.concatTriple(url, "&channelimage=", channelImage);
                }
            }
        }
        // The message is formatted from the share_channel_message_find resource with the channel
        // name, URL and app name as arguments, whether or not a URL was built.
        String appName = ParticleApplication.instance.getString(R.string.app_name);
        fullContent = ParticleApplication.instance.getString(R.string.share_channel_message_find, channelName, url, appName);
        this.fullContent = fullContent;
        this.url = url;
    }
}
