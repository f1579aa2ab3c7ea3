package unnamed;

import com.renteto.data.NewsTag;

/** A reason picked on the report page of the dislike sheet: reported, then the sheet closes. */
public final class ReasonCallback implements DislikeListener {
    public final DislikeBottomSheetFragment sheet;

    public ReasonCallback(DislikeBottomSheetFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onTagClick(NewsTag tag) {
        if (sheet.listener != null) {
            sheet.listener.onReportTag(tag);
        }
        sheet.dismiss();
    }
}
