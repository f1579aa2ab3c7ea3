/*
 * Builds a clickable, non-underlined text span that opens a mail composer when tapped. The mail
 * goes to the message's contact, or to a fixed fallback address. The body is a prompt, then blank
 * lines, then a signature line made from the app name, the user id, the bucket info, the OS
 * release and the device model.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.data.Message;

import lite.newsbreak.R;

public class FeedbackSpan extends ClickableSpan {


    public final Message message;
    public final MessageAdapter.MessageViewHolder viewHolder;

    public FeedbackSpan(MessageAdapter.MessageViewHolder viewHolder, Message message) {
        super();

        this.viewHolder = viewHolder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        RecyclerView.ViewHolder holder = this.viewHolder;
        String contact = message.contact;

        Context context = holder.itemView.getContext();
        // With no context the tap does nothing.
        if (context != null) {
            // The blank lines leave room to type above the signature. For user id 42 on release 13
            // the signature reads "42_<bucket>_Android13_<model>".
            String signature = String.format("Your feedback helps %s improve every day! " +
                            "Share your thoughts often - we are listening. " +
                            "Start your message here ...\n\n\n\n\n\n\n\n\nsignature: %d_%s_%s_%s",
                    context.getString(R.string.app_name), AppSettingsManager.getInstance().getConfigStore().userId,
                    BucketStore.getBucketInfo(), new StringBuilder("Android").append(Build.VERSION.RELEASE).toString(), Build.MODEL);

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("message/rfc822");
            intent.setData(Uri.parse("mailto:"));
            // A null or empty contact falls back to the fixed address.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{TextUtils.isEmpty(contact) ?
                    "feedback@support.example" : contact});
            intent.putExtra(Intent.EXTRA_SUBJECT, "[comment] Dailyfeed Feedback");
            intent.putExtra(Intent.EXTRA_TITLE, "[comment] Dailyfeed Feedback");
            intent.putExtra(Intent.EXTRA_TEXT, signature);
            context.startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the parent's link styling but removes the underline.
        ds.setUnderlineText(false);
    }
}
