/*
 * Holds article context for event tracking (source, push, channel, document, type, style and tag
 * values) as public fields with no logic; @Keep stops code shrinking from removing or renaming it.
 */
package com.renteto.trackevent.bean;

import androidx.annotation.Keep;

import java.util.List;

import unnamed.ActionSource;

@Keep
public class ArticleParams {
    public String from;
    public String pushId;
    public String docid;
    public String channelId;
    public String channelName;
    public String subChannelId;
    public String subChannelName;
    public String pushSrc;
    public String meta;
    public String viewType;
    public String srcDocId;
    public int srcType;
    public int style;
    public int dtype;
    public String ctx;
    public List<String> tags;
    public ActionSource actionSrc;
}
