/*
 * Contract for a serializable item that offers not-interested, negative and report tag lists plus
 * document and impression ids.
 */
package com.renteto.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface Dislikeable extends Serializable {
    public List<NewsTag> getNotInterestTags();

    public List<NewsTag> getNegativeTags();

    ArrayList<NewsTag> getReportTags();

    public String getDocId();

    public String getImpId();
}
