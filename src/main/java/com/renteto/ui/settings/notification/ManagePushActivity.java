/*
 * Runs the notification settings screen: a master push switch, a five-step frequency bar, per-type
 * switches in a news group and a message group, sound and vibration, quiet hours and an optional
 * lock-screen entry. If pushSettings is already set when onCreate runs, initViews builds the views
 * at once; otherwise a loading view is shown and a settings request is sent, with
 * PushSettingsCallback receiving this activity. initViews, addTypeSwitches and
 * updateFrequencyProgress all read pushSettings without a null check, so they need it loaded
 * first. onActivityResult compares the system notification channels against pushSettings and
 * copies back any switch the user changed in system settings.
 */
package com.renteto.ui.settings.notification;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renteto.data.settings.Interest;
import com.renteto.data.settings.PushSettingInfo;
import com.renteto.data.settings.PushType;
import com.renteto.ui.base.ParticleBaseAppCompatActivity;
import com.renteto.ui.home.HomeActivity;
import com.renteto.ui.widgets.linearlayout.SwitchLineLayout;
import com.renteto.ui.widgets.seekbar.MarkSeekBar;

import java.util.HashMap;
import java.util.List;

import lite.newsbreak.R;

import org.json.JSONObject;

import unnamed.AppState;
import unnamed.Analytics;
import unnamed.BackClickListener;
import unnamed.DimenUtils;
import unnamed.FrequencyUtils;
import unnamed.GetPushSettingRequest;
import unnamed.InterestSelectListener;
import unnamed.LineClickListener;
import unnamed.ListUtils;
import unnamed.NoDisturbSwitchListener;
import unnamed.NoDisturbTimeClickListener;
import unnamed.ParticleAppUtils;
import unnamed.PushSettingsCallback;
import unnamed.SoundSwitchListener;
import unnamed.StringUtils;
import unnamed.SwitchCheckedListener;
import unnamed.SwitchLayoutClickListener;
import unnamed.TypeSwitchListener;
import unnamed.WebUtilsKt;

public class ManagePushActivity extends ParticleBaseAppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * True only when the screen was opened by an ACTION_VIEW intent; onBackPressed then starts the
     * home screen before finishing.
     */
    public boolean launchedFromView = false;
    public FrameLayout closeLayout;
    public TextView switchTipView;
    public MarkSeekBar frequencySeekBar;
    public ViewGroup newsTypeRoot; // news
    public ViewGroup messageTypeRoot; // message

    /**
     * Quiet hours as read from stored values in initViews, with defaults of 23 and 7.
     */
    public int noDisturbFromHour;
    public int noDisturbToHour;

    public Dialog dialog;

    /**
     * Stays null until the settings are loaded. Every view builder and frequency update reads it,
     * so it must be loaded before they run.
     */
    public PushSettingInfo pushSettings;

    public FrameLayout loadingLayout;

    // Syncs push type switches with changes made in the system notification channel settings.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with this request code are reconciled; other codes get nothing beyond the
        // superclass call.
        if (requestCode == 1212) {
            // Without loaded settings there is nothing to compare the channels with, so the result
            // is ignored.
            if (pushSettings == null) {
                return;
            }
            // Notification channels exist only from Android O (API 26), so older devices skip the
            // sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                List<NotificationChannel> channels = notificationManager.getNotificationChannels();
                HashMap<String, Boolean> map = new HashMap<>();
                List<PushType> pushTypes = pushSettings.getContentType();
                for (PushType pushType : pushTypes) {
                    // Each channel id is the fixed prefix plus the push type. For example, type
                    // local with enable 1 maps to prefix+local and true.
                    String channelId = StringUtils.newBuilder("news_break_").append(pushType.getType()).toString();
                    map.put(channelId, pushType.getEnable() == 1);
                }
                if (channels.size() > 0) {
                    for (NotificationChannel channel : channels) {
                        String id = channel.getId();
                        // A channel counts as open unless the user has set its importance to none,
                        // which means it is blocked.
                        boolean channelOpen = channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
                        // Only channels this screen knows about, and whose system state differs
                        // from the stored one, are handled. Example: stored enable 1 and a blocked
                        // channel gives true != false, so the type is switched off.
                        if (map.containsKey(id) && map.get(id) != channelOpen) {
                            // Strips the prefix to get back the push type, so it can be matched
                            // against the stored list.
                            String pushType = id.replace("news_break_", "");
                            for (PushType push : pushTypes) {
                                if (push.getType().equals(pushType)) {
                                    // The local object is changed first, so the settings passed to
                                    // updatePushType already hold the new value; break stops after
                                    // the first match.
                                    push.setEnable(channelOpen ? 1:0);
                                    ParticleAppUtils.updatePushType(this, pushSettings, push, pushSettings.getInterests(), channelOpen);
                                    break;
                                }
                            }
                            JSONObject params = StringUtils.newJsonObject("type", pushType);
                            // If adding the enable field fails, the error is swallowed and the
                            // event is still logged with only the type.
                            try {
                                params.put("enable", channelOpen);
                            } catch (Exception e) {
                            }
                            Analytics.logEvent("Result Channel Setting", params, true);
                        }
                    }
                }
            }
        }
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (launchedFromView) {
            // Opening home before finishing means that leaving a screen reached through a VIEW
            // intent lands on the home screen.
            startActivity(new Intent(this, HomeActivity.class));
        }
        // Uses finish instead of super.onBackPressed, so the same exit animation is applied on
        // both paths.
        finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        viewName = "uiManagePush";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_push);

        TextView tvSettings = findViewById(R.id.page_title);
        tvSettings.setText(getString(R.string.notifications_settings));
        ImageView backView = findViewById(R.id.page_back);
        backView.setOnClickListener(new BackClickListener(this));

        Intent intent = getIntent();
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            launchedFromView = true;
        }
        ParticleAppUtils.logEvent("managePushPage");

        switchTipView = findViewById(R.id.push_switch_tip);
        boolean enablePush = AppState.pushEnabled;

        SwitchCompat pushSwitchBtn = findViewById(R.id.push_switch_btn);
        pushSwitchBtn.setChecked(enablePush);
        // The switch listener holds this activity, so it can call updatePushSwitch when the user
        // flips the switch.
        pushSwitchBtn.setOnCheckedChangeListener(new SwitchCheckedListener(this));

        // A tap anywhere on the row goes to the switch itself, so the row acts as one large
        // toggle.
        findViewById(R.id.push_switch_btn_layout).setOnClickListener(new SwitchLayoutClickListener(pushSwitchBtn));
        closeLayout = findViewById(R.id.close_layout);
        // Must come after switchTipView and closeLayout are assigned, because updatePushSwitch
        // uses both.
        updatePushSwitch(enablePush);

        SwitchLineLayout soundAndVibrationSwitchLine = findViewById(R.id.sound_and_vibration_switch_line);
        // Sound and vibration default to on when no value is stored.
        boolean switchOpen = WebUtilsKt.getBooleanOr("push_need_sound_and_vibrate", Boolean.TRUE);
        soundAndVibrationSwitchLine.setOpen(switchOpen);
        soundAndVibrationSwitchLine.setSwitchChangeListener(SoundSwitchListener.INSTANCE);

        loadingLayout = findViewById(R.id.loading);

        if (pushSettings != null) {
            initViews();
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            // The loading view stays visible until the callback for this request receives the
            // settings.
            new GetPushSettingRequest(new PushSettingsCallback(this)).dispatch();
        }
    }

    public final void initViews() {
        frequencySeekBar = findViewById(R.id.mark_seek_bar);
        frequencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores progress changes made in code, such as the setProgress calls in
                // updateFrequencyProgress, so syncing the bar does not save the setting again.
                if (!fromUser) {
                    return;
                }
                // The progress value is used as an index into the frequency enum values, so the
                // bar's range must not exceed that array.
                String frequency = FrequencyUtils.toFrequencyString(FrequencyUtils.frequencyEnumValues()[progress]);
                if (pushSettings != null) {
                    pushSettings.setFrequency(frequency);
                    Gson gson = new Gson();
                    String typeJson = gson.toJson(pushSettings.getContentType());
                    // Sent as "1" when the stored flag is true or missing, and "0" otherwise.
                    String disableDialogPush = WebUtilsKt.getBooleanOr("disable_dialog_push", Boolean.TRUE)
                            ? "1" : "0";

                    ParticleAppUtils.updatePushFrequency(frequency, disableDialogPush, typeJson, null, null);

                    WebUtilsKt.putString("push_frequency", frequency);
                    StringUtils.sendJsonEvent("frequency", frequency, "Set Push Frequency", false);
                }
                // Moves the bar back to the position that matches the stored frequency string.
                updateFrequencyProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        updateFrequencyProgress();

        // On the first call the containers are looked up; on later calls they are emptied, so
        // running initViews again rebuilds the switches without duplicating them.
        if (newsTypeRoot == null) {
            newsTypeRoot = findViewById(R.id.news_type_root);
        } else {
            newsTypeRoot.removeAllViews();
        }
        addTypeSwitches(newsTypeRoot, "news");

        if (messageTypeRoot == null) {
            messageTypeRoot = findViewById(R.id.message_type_root);
        } else {
            messageTypeRoot.removeAllViews();
        }
        addTypeSwitches(messageTypeRoot, "message");

        // With no stored values the quiet-hours range is 23 to 7, a range that crosses midnight.
        noDisturbFromHour = WebUtilsKt.getIntOr("push_no_disturb_from_time", 23);
        noDisturbToHour = WebUtilsKt.getIntOr("push_no_disturb_to_time", 7);

        SwitchLineLayout noDisturbSwitchLine = findViewById(R.id.no_disturb_switch_line);
        TextView noDisturbTimeText = findViewById(R.id.no_disturb_time_text);

        // Quiet hours are off by default, and the time text is shown only while the switch is on.
        boolean needNoDisturb = WebUtilsKt.getBooleanOr("push_need_no_disturb", Boolean.FALSE);

        noDisturbTimeText.setVisibility(needNoDisturb ? View.VISIBLE : View.GONE);
        noDisturbSwitchLine.setOpen(needNoDisturb);
        noDisturbSwitchLine.setSwitchChangeListener(new NoDisturbSwitchListener(noDisturbTimeText));
        noDisturbTimeText.setText(ParticleAppUtils.formatTimeRange(this, noDisturbFromHour, noDisturbToHour));

        // The time listener gets the text view, so it can show the new range once the user picks
        // it.
        findViewById(R.id.no_disturb_time_layout).setOnClickListener(new NoDisturbTimeClickListener(this, noDisturbTimeText));
        LinearLayout lockScreenLayout = findViewById(R.id.lock_screen_setting_layout);
        View lockScreenDivider = findViewById(R.id.lock_screen_divider);

        // The lock-screen entry is hidden when is_vip is true (true by default) or when
        // multi_dialog_push_show_times is 0. Otherwise it stays visible.
        if (WebUtilsKt.getBooleanOr("is_vip", Boolean.TRUE)) {
            lockScreenLayout.setVisibility(View.GONE);
            lockScreenDivider.setVisibility(View.GONE);
        } else if (WebUtilsKt.getIntOr("multi_dialog_push_show_times", 0) == 0) {
            lockScreenLayout.setVisibility(View.GONE);
            lockScreenDivider.setVisibility(View.GONE);
        } else {
            Intent intent = getIntent();
            // When the screen is opened from the multiDialog source, the entry is clicked
            // automatically. The extra is then removed so that running initViews again does not
            // click it a second time.
            if (intent != null && intent.hasExtra("from") &&
                    "multiDialog".equals(intent.getStringExtra("from"))) {
                lockScreenLayout.performClick();
                intent.removeExtra("from");
            }
        }
    }

    /**
     * Needs pushSettings to be non-null; it adds one switch row to parent for each valid type in
     * the given group.
     */
    public final void addTypeSwitches(ViewGroup parent, String group) {
        List<PushType> typeList = pushSettings.getContentType();
        // When the settings hold no types, a built-in list of five is parsed: three news (local,
        // breaking, recommend) and two message (interact, dm). It is stored back into
        // pushSettings, so later calls and the channel sync use the same list.
        if (ListUtils.isEmpty(typeList)) {
            Gson gson = new Gson();
            typeList = gson.fromJson("[{\"description\":\"Stay updated on local headlines\",\"enable\":1,\"group\":\"news\",\"title\":\"Local News\",\"type\":\"local\"},{\"description\":\"Get alerted when a major story breaks\",\"enable\":1,\"group\":\"news\",\"title\":\"Breaking News\",\"type\":\"breaking\"},{\"description\":\"Get notified when someone replied to your comments\",\"enable\":1,\"group\":\"message\",\"title\":\"Comment Replies\",\"type\":\"interact\"},{\"description\":\"Get notified when someone sent you a message\",\"enable\":1,\"group\":\"message\",\"title\":\"Direct Message\",\"type\":\"dm\"},{\"description\":\"Stories based on your interests and topics you follow\",\"enable\":1,\"group\":\"news\",\"title\":\"For You\",\"type\":\"recommend\"}]", new TypeToken<List<PushType>>(){}.getType());
            pushSettings.setContentType(typeList);
        }
        for (final PushType type : typeList) {
            // Each list is walked once per group, so every call keeps only the types whose group
            // matches.
            if (!group.equals(type.getGroup())) {
                continue;
            }
            if ("annoucement".equals(type.getType())) {
                continue;
            }
            final String push = type.getType();
            final String title = type.getTitle();
            // Types with no type key or no title are skipped, since a row needs both a label and
            // an id.
            if (TextUtils.isEmpty(push) || TextUtils.isEmpty(title)){
                continue;
            }
            final SwitchLineLayout switchLineLayout = new SwitchLineLayout(this);
            switchLineLayout.setTitle(title);
            switchLineLayout.setTips(type.getDescription());
            // The row is on only when enable is exactly 1; any other value shows it as off.
            switchLineLayout.setOpen(type.getEnable() == 1);

            // The switch listener gets the PushType itself, so a toggle can change that shared
            // object inside pushSettings.
            switchLineLayout.setSwitchChangeListener(new TypeSwitchListener(this, type, switchLineLayout));
            switchLineLayout.setLineClickedListener(new LineClickListener(this, push));

            // Only the recommend type gets interest labels, and only when the interest list is not
            // empty.
            if (type.getType().equals("recommend")) {
                List<Interest> interests = pushSettings.getInterests();
                if (!ListUtils.isEmpty(interests)) {
                    InterestsWrapLabelLayout interestsLayout =
                            new InterestsWrapLabelLayout(this, new InterestSelectListener(this, interests));
                    interestsLayout.addItems(interests);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A negative 16dp top margin pulls the labels up, closer to the switch row
                    // above them.
                    params.topMargin = DimenUtils.dpToPx(-16);
                    interestsLayout.setLayoutParams(params);

                    FrameLayout moreActionLayout = switchLineLayout.getMoreActionLayout();
                    if (moreActionLayout != null) {
                        // The labels are shown only if the switch was open when the row was built.
                        moreActionLayout.setVisibility(switchLineLayout.isOpen ? View.VISIBLE : View.GONE);
                        moreActionLayout.addView(interestsLayout);
                    }
                }
            }

            parent.addView(switchLineLayout);
        }
    }

    public final void updatePushSwitch(boolean on) {
        switchTipView.setText(on ? getString(R.string.on) : getString(R.string.off));
        closeLayout.setVisibility(on ? View.GONE : View.VISIBLE);
    }
    public final void updateFrequencyProgress() {
        // Maps the stored string to a bar position: low gives 0, few 1, standard 2 and often 3.
        // Any other value, including null, gives 4.
        String frequency = pushSettings.getFrequency();
        if ("low".equals(frequency)) {
            frequencySeekBar.setProgress(0);
        } else if ("few".equals(frequency)) {
            frequencySeekBar.setProgress(1);
        } else if ("standard".equals(frequency)) {
            frequencySeekBar.setProgress(2);
        } else if ("often".equals(frequency)) {
            frequencySeekBar.setProgress(3);
        } else {
            frequencySeekBar.setProgress(4);
        }
    }

}
