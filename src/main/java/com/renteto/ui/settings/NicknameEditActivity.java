/*
 * Edit screen for the user's nickname. onCreate fills the field from the stored UserProfile and
 * raises the keyboard after a short delay. onSave trims the input, rejects empty names and names
 * outside 4–20 weighted characters, hides the keyboard, and then either leaves at once when the
 * name is unchanged or sends an UpdateNicknameRequest. saveCallback reports the result, updates
 * and saves the profile on success and leaves the screen. The saving flag blocks duplicate
 * submissions until the request finishes and switches the menu title between save and saving.
 */
package com.renteto.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.renteto.ui.base.ParticleBaseAppCompatActivity;

import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import lite.newsbreak.R;

import unnamed.ApiResponse;
import unnamed.ApiTask;
import unnamed.AppSettingsManager;
import unnamed.ParticleAppUtils;
import unnamed.RequestContext;
import unnamed.UpdateNicknameRequest;
import unnamed.UserProfile;

public class NicknameEditActivity extends ParticleBaseAppCompatActivity {

    public UserProfile userProfile = null;
    public EditText nicknameInput = null;
    /**
     * True from the start of onSave until validation fails or the request callback runs; it blocks
     * repeat saves and sets the menu title.
     */
    public boolean saving = false;
    public Menu menu;
    public String newNickname = null;
    public String oldNickname = null;

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before leaving so it does not stay over the previous screen.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(nicknameInput.getApplicationWindowToken(), 0);
        }
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    public void onClear(View view) {
        nicknameInput.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        viewName = "uiNickName";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nickname_edit_layout);
        setupActionBar();
        setTitle(R.string.profile_nickname);
        userProfile = AppSettingsManager.getInstance().getConfigStore();
        nicknameInput = findViewById(R.id.nickname);

        if (userProfile != null) {
            nicknameInput.setText(userProfile.nickname);
            oldNickname = userProfile.nickname;
        }

        nicknameInput.requestFocus();
        // Runs once after 300 ms on the Timer's own thread, forcing the keyboard up for the
        // focused field; cancelling afterwards ends the timer's thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.showSoftInput(nicknameInput, InputMethodManager.SHOW_FORCED);
                inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY);
                timer.cancel();
            }
        }, 300);
        ParticleAppUtils.logEvent("pageNickname");
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.channel_menu, menu);
        // Must be stored before updateSaveMenuItem, which reads menu without a null check.
        this.menu = menu;
        updateSaveMenuItem();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit) {
            onSave(null);
            // After onSave returns, saving is true only if a request is pending, so the item then
            // shows the saving title.
            updateSaveMenuItem();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public RequestContext saveCallback = new RequestContext() {
        @Override
        public void onFinished(ApiTask task) {
            // Cleared first so the menu shows save again and a retry is allowed whatever the
            // outcome.
            saving = false;
            updateSaveMenuItem();
            UpdateNicknameRequest request = (UpdateNicknameRequest) task;
            if (request.status.isOk()) {
                ApiResponse response = request.response;
                if (response.success) {
                    ParticleAppUtils.showToastRes(R.string.operation_succ, true);
                    if (userProfile != null) {
                        // The profile keeps the trimmed, unencoded name, not the encoded value
                        // sent to the server.
                        userProfile.nickname = newNickname;
                        userProfile.save();
                    }
                    onBackPressed();
                    return;
                } else {
                    // Response code 36 is shown with the nickname_used message instead of the
                    // generic failure.
                    if (response.code == 36) {
                        ParticleAppUtils.showToastRes(R.string.nickname_used, false);
                        return;
                    }
                }
            }
            // Reached for a failed request status or a failed response with any other code.
            ParticleAppUtils.showToastRes(R.string.operation_fail_retry, false);
        }
    };

    public void onSave(View view) {
        // A second tap while a request is pending is ignored.
        if (saving) return;
        saving = true;
        newNickname = nicknameInput.getText().toString();

        if (newNickname != null) {
            newNickname = newNickname.trim();
        }

        // A name of only whitespace is empty after trimming and gets the empty warning.
        if (TextUtils.isEmpty(newNickname)) {
            ParticleAppUtils.showToastRes(R.string.nickname_empty_warning, false);
            saving = false;
            return;
        }

        // Characters above Latin-1 count double
        int nicknameLength;
        if (TextUtils.isEmpty(newNickname)) {
            nicknameLength = 0;
        } else {
            nicknameLength = 0;
            char[] chars = newNickname.toCharArray();
            // Counts UTF-16 chars: "abcd" scores 4 and passes, "abc" scores 3 and fails, two chars
            // above 255 score 4 and pass, eleven score 22 and fail.
            for (char c : chars) {
                if (c > 255) {
                    nicknameLength += 2;
                } else {
                    ++nicknameLength;
                }
            }
        }

        // Both bounds are inclusive: 4 and 20 are accepted.
        if (nicknameLength < 4 || nicknameLength > 20) {
            ParticleAppUtils.showToastRes(R.string.nickname_length_warning, false);
            saving = false;
            return;
        }

        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(nicknameInput.getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            saving = false;
            return;
        }

        // An unchanged name sends no request; the user gets the success toast and leaves.
        if (newNickname.equals(oldNickname)) {
            ParticleAppUtils.showToastRes(R.string.operation_succ, true);
            onBack(null);
            saving = false;
        } else {
            UpdateNicknameRequest request = new UpdateNicknameRequest(saveCallback);
            // The one-argument encode uses the platform default charset, and spaces become '+', so
            // "John Doe" is sent as "John+Doe".
            String enEnc = URLEncoder.encode(newNickname);
            request.request.put("nickname", enEnc);
            // saving stays true here; only saveCallback.onFinished clears it.
            request.waitForSlot();
        }
    }

    public void updateSaveMenuItem() {
        // findItem returns null when the menu has no such item, and the title is left alone in
        // that case.
        MenuItem saveItem = menu.findItem(R.id.edit);
        if (saveItem != null) {
            saveItem.setTitle(saving ? getResources().getString(R.string.saving) : getResources().getString(R.string.save));
        }
    }
}
