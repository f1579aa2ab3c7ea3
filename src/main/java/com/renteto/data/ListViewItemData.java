/*
 * Wraps one News item for a list row together with its position, sequence number, card type and
 * span flags.
 */
package com.renteto.data;

import com.renteto.data.card.Card;

import java.io.Serializable;

public class ListViewItemData implements Serializable {
    public static final long serialVersionUID = 16L;

    /**
     * Fixed at construction; getCard, getContentType and getNews all read from it.
     */
    final private News data;

    public News.ContentType itemType;

    public int position = 0;
    public int seqNo = 0;
    public int cardType = 0;
    public boolean fullSpan = false;
    public boolean isSpecialCard = false;

    @Deprecated
    public ListViewItemData(News.ContentType type, News data, int position) {
        itemType = type;
        this.data = data;
        this.position = position;
    }

    /**
     * Returns the news card typed as the caller expects; when data is null the field access throws
     * inside the try, so null is returned.
     */
    public <T extends Card> T getCard() {
        try {
            return (T) data.card;
        } catch (Exception e) {
            return null;
        }
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }


    /**
     * Prefers itemType unless it is null or UNKNOWN, then the news item's own contentType, and
     * finally UNKNOWN.
     */
    public News.ContentType getContentType() {
        if (itemType != null && itemType != News.ContentType.UNKNOWN) {
            return itemType;
        } else if (data != null && data.contentType != null) {
            return data.contentType;
        }
        return News.ContentType.UNKNOWN;
    }

    public ListViewItemData(News data, int position) {
        this.data = data;
        this.position = position;
    }


    public News getNews() {
        return data;
    }
}
