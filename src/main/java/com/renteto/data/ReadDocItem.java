/*
 * Pairs a document channel with a scroll offset that starts at zero.
 */
package com.renteto.data;

import java.io.Serializable;

public class ReadDocItem implements Serializable {

    public String docChannel = null;
    public int scrollTop = 0;

    public ReadDocItem(String docChannel) {
        this.docChannel = docChannel;
    }
}
