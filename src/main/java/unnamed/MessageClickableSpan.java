/*
 * Turns part of a message's text into a tappable, underlined link that opens the linked document
 * in ParticleNewsActivity, tagged as coming from the message page.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renteto.data.Message;
import com.renteto.data.News;
import com.renteto.ui.content.ParticleNewsActivity;

import lite.newsbreak.R;

public class MessageClickableSpan extends ClickableSpan {
    public final MessageAdapter host;
    public final Message message;

    public MessageClickableSpan(MessageAdapter host, Message message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void onClick(View widget) {
        Context ctx = widget.getContext();
        // Without a context no activity can be started, so the tap is ignored and lastPushTime
        // keeps its old value.
        if (ctx != null) {
            AppSettingsManager.getInstance().lastPushTime = System.currentTimeMillis();
            Intent intent = new Intent(ctx, ParticleNewsActivity.class);
            intent.putExtra("source_type", 36);
            // The News passed along carries only the docid, and the same id also goes in its own
            // "docid" extra.
            News news = new News();
            news.docid = message.docId;
            intent.putExtra("news", news);
            intent.putExtra("docid", message.docId);
            intent.putExtra("action_source", ActionSource.MESSAGE_PAGE);
            ctx.startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        // The colour comes from the adapter's context rather than the widget's, so host.context
        // must be set before the span is drawn.
        ds.setColor(host.context.getResources().getColor(R.color.textColorPrimary));
    }
}
