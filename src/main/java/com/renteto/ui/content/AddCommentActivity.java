/*
 * Lets the user write a comment on a document, or a reply when a reply id is passed, and posts it.
 * The draft is kept in two ways: onSaveInstanceState puts it in the bundle, and onDestroy writes
 * the document id and text to the "comment" preferences. onCreate restores either one only when
 * the stored document id equals the current one. A text watcher keeps maxLength as the characters
 * left out of 1024 and enables send only for non-blank text. prepareSendComment checks the text,
 * sends the user to login or email verification when needed, and otherwise sends the
 * AddCommentRequest and logs the post.
 */
package com.renteto.ui.content;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renteto.ParticleApplication;
import com.renteto.data.News;
import com.renteto.image.NBImageView;
import com.renteto.ui.base.ParticleBaseActivity;
import com.renteto.ui.guide.login.page.LoginSignUpActivity;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import lite.newsbreak.R;

import org.json.JSONObject;

import unnamed.ActionLogger;
import unnamed.AddCommentRequest;
import unnamed.AddCommentResponseListener;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.AppSettingsManager;
import unnamed.DarkModeUtils;
import unnamed.FocusRunnable;
import unnamed.JsonUtils;
import unnamed.ParticleAppUtils;
import unnamed.UserProfile;
import unnamed.WebUtilsKt;

public class AddCommentActivity extends ParticleBaseActivity {

    public static final int DEFAULT_FLAG = 0;
    public EditText commentEditText;
    public LinearLayout container;
    public View sendButton;
    public ProgressBar progressBar;
    public String docId = null;
    public String replyId;
    public String profileId;
    public String pushId;
    public String channelId;
    public String channelName;
    public String subChannelId;
    public String subChannelName;
    public News news;
    public String context;

    /**
     * Characters left before the 1024 limit. It goes negative once the text is too long; e.g. 1030
     * characters gives -6, and sending is refused.
     */
    public int maxLength = 1024;
    /**
     * When true, onDestroy saves a null comment, which drops the stored draft instead of keeping
     * the text.
     */
    public boolean sentOrDiscarded = false;
    public NBImageView profileImage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 12345 is the request code prepareSendComment uses for the login screen.
        if (requestCode == 12345) {
            // The flag is set whatever the login result was.
            ParticleApplication.instance.hasPendingFlag = true;
            if (resultCode == RESULT_OK) {
                ParticleAppUtils.loadProfileImage(profileImage);
                // A successful login retries the send with a null sender, so if the account still
                // counts as signed out, the login screen is not opened again.
                prepareSendComment(null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_to_bot);
    }

    public void onCancel(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        viewName = "uiAddComment";
        Window win = getWindow();
        // Clearing translucent status and enabling system bar backgrounds lets the transparent
        // status bar color apply.
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        win.setStatusBarColor(getColor(R.color.transparent));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_doc_comment_layout);

        Intent data = getIntent();
        boolean forceDark = data.getBooleanExtra("is_force_dark", false);
        docId = data.getStringExtra("docid");

        String hint = data.getStringExtra("hint");
        String textContent = data.getStringExtra("add_comment_content");
        replyId = data.getStringExtra("replyId");
        profileId = data.getStringExtra("profileId");
        pushId = data.getStringExtra("pushId");
        // channel info
        channelId = data.getStringExtra("channelId");
        channelName = data.getStringExtra("channelName");
        subChannelId = data.getStringExtra("subChannelId");
        subChannelName = data.getStringExtra("subChannelName");

        commentEditText = findViewById(R.id.edtComment);
        commentEditText.setHint(hint);
        commentEditText.setText(textContent);
        profileImage = findViewById(R.id.img_profile);
        news = (News) getIntent().getSerializableExtra("news");
        context = getIntent().getStringExtra("context");

        // A saved bundle wins over the preferences draft, and either one replaces the
        // add_comment_content text from the intent; a draft for a different document is ignored.
        if (savedInstanceState != null) {
            String docId = savedInstanceState.getString("docid");
            String comment = savedInstanceState.getString("comment");
            if (this.docId != null && this.docId.equals(docId)) {
                commentEditText.setText(comment);
            }
        } else {
            SharedPreferences preferences = getSharedPreferences("comment", Context.MODE_PRIVATE);
            String docId = preferences.getString("docid", null);
            String comment = null;
            if (docId != null && docId.equals(this.docId)) {
                comment = preferences.getString("comment", null);
            }

            // An empty stored draft leaves the intent text in place.
            if (!TextUtils.isEmpty(comment)) {
                commentEditText.setText(comment);
            }
        }

        sendButton = findViewById(R.id.btnSend);
        // The first state uses the raw text; after that the watcher below decides, trimming first.
        sendButton.setEnabled(!TextUtils.isEmpty(commentEditText.getText()));
        // Counts down from the prefilled or restored text, so a 1000-character draft leaves 24.
        maxLength = 1024 - commentEditText.getText().length();
        progressBar = findViewById(R.id.progressbar);

        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                maxLength = 1024 - (charSequence == null ? 0 : charSequence.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Because of the trim, text made only of spaces or line breaks keeps send
                // disabled.
                sendButton.setEnabled(editable != null && !TextUtils.isEmpty(editable.toString().trim()));
            }
        });

        ParticleAppUtils.loadProfileImage(profileImage);
        container = findViewById(R.id.add_comment_container);
        if (DarkModeUtils.isDarkMode() || forceDark) {
            container.setBackgroundColor(getResources().getColor(R.color.particle_actionbar_night));
            commentEditText.setTextColor(getResources().getColor(R.color.particle_text_primary_night));
        }

        ParticleAppUtils.logEvent("PageAddComment");

        runOnUiThread(new FocusRunnable(this));
    }

    @Override
    public void onDestroy() {
        // The draft is written on every destroy. Only one docid/comment pair is kept, so it
        // overwrites any earlier document's draft.
        String comment = sentOrDiscarded ? null : commentEditText.getText().toString();
        SharedPreferences preferences = getSharedPreferences("comment", Context.MODE_PRIVATE);
        preferences.edit().putString("docid", docId).putString("comment", comment).apply();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("docid", docId);
        outState.putString("comment", commentEditText.getText().toString());
    }

    public void prepareSendComment(View sender) {
        String content = commentEditText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ParticleAppUtils.showToastRes(R.string.comment_content_empty, false);
            return;
        }

        // The text is trimmed before sending, and blank text, including text of only carriage
        // returns, is rejected with the same toast.
        content = content.trim();
        if (content.trim().length() < 1) {
            ParticleAppUtils.showToastRes(R.string.comment_content_empty, false);
            return;
        }

        if (content.replace("\r", " ").trim().length() < 1) {
            ParticleAppUtils.showToastRes(R.string.comment_content_empty, false);
            return;
        }

        // The limit comes from the watcher's count of the untrimmed text, so surrounding
        // whitespace counts toward 1024.
        if (maxLength < 0) {
            ParticleAppUtils.showToastRes(R.string.comment_length_limit, false);
            return;
        }

        final UserProfile userAccount = AppSettingsManager.getInstance().getConfigStore();
        // Account type 0 is handled as not signed in. Login is offered only when a view triggered
        // the send, and nothing is posted here.
        if (userAccount.accountType == 0) {
            if (sender != null) {
                Intent intent = ParticleAppUtils.buildLoginIntent("Comment Button", R.string.select_login_channel_title_from_comment);
                startActivityForResult(intent, 12345);
                WebUtilsKt.putBoolean2("asked_login_comment", true);
            }
        } else if (!userAccount.emailVerified) {
            Intent intent = new Intent(ParticleApplication.instance, LoginSignUpActivity.class);
            intent.putExtra("param_action_src", "Comment Button");
            intent.putExtra("param_state", "VERIFY_EMAIL");
            startActivity(intent);
        } else {
            // Showing progress and disabling send keep a second tap from posting twice while the
            // request runs.
            progressBar.setVisibility(View.VISIBLE);
            sendButton.setEnabled(false);
            AddCommentRequest request = new AddCommentRequest(new AddCommentResponseListener(this));
            weakListeners.add(new WeakReference<>(request));
            // Without a news item, an empty string goes out as impid.
            String imageId = news != null ? news.log_meta: "";

            // Both branches send the encoded text, docid and impid; only a reply adds the reply
            // parameter.
            if (this.replyId != null) {
                request.request.params.put("comment", URLEncoder.encode(content));
                request.request.params.put("docid", docId);
                request.request.params.put("reply", replyId);
                request.request.params.put("impid", imageId);
            } else {
                request.request.params.put("comment", URLEncoder.encode(content));
                request.request.params.put("docid", docId);
                request.request.params.put("impid", imageId);
            }

            // The content type is attached only when both the news item and its type exist.
            if (this.news != null && this.news.contentType != null) {
                String contentType = this.news.contentType.toString();
                request.request.params.put("doc_ctype", contentType);
            }

            request.waitForSlot();

            JSONObject actionParams = new JSONObject();
            if (news != null) {
                JsonUtils.putString(actionParams, "docid", news.docid);
                JsonUtils.putString(actionParams, "meta", news.log_meta);
            }
            JsonUtils.putString(actionParams, "actionSrc", "Comment Button");
            if (!TextUtils.isEmpty(content)) {
                // The logged copy is cut to at most 256 characters; e.g. a 300-character comment
                // logs its first 256.
                JsonUtils.putString(actionParams, "comment", content.substring(0, Math.min(256, content.length())));
            }
            // The replied-to user is logged only when both the reply id and the profile id are
            // non-empty.
            if (!TextUtils.isEmpty(replyId) && !TextUtils.isEmpty(profileId)) {
                JsonUtils.putString(actionParams, "replyto_user_id", profileId);
            }
            if (!TextUtils.isEmpty(pushId)) {
                JsonUtils.putString(actionParams, "push_id", pushId);
            }
            JsonUtils.putString(actionParams, "srcChannelid", channelId);
            JsonUtils.putString(actionParams, "srcChannelName", channelName);
            JsonUtils.putString(actionParams, "subChannelId", subChannelId);
            JsonUtils.putString(actionParams, "subChannelName", subChannelName);
            // A non-empty reply id logs a reply event; otherwise a comment event is logged.
            ActionLogger.log(!TextUtils.isEmpty(replyId) ? AnalyticsEvent.postReply : AnalyticsEvent.postComment, actionParams);

            JSONObject eventParams = new JSONObject();
            if (replyId != null) {
                JsonUtils.putString(eventParams, "type", "reply");
            }
            if (news != null) {
                JsonUtils.putString(eventParams, "docid", news.docid);
            }
            JsonUtils.putString(eventParams, "context", context);
            Analytics.logEvent("Post Comment", eventParams, false);
        }
    }
}
