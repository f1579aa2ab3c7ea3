/*
 * Shows a bottom share panel whose content is a local HTML template in a web view. onAttach keeps
 * the host, which must be a ShareAppActivity, and onCreateView reads the share data and the
 * template name from the arguments. setupContent then needs all three: it registers a ShareBridge
 * for the page, loads the template and adds the panel to the given container. Dismissing the
 * dialog, including through the panel's close button, finishes the host activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.renteto.data.ShareData;
import com.renteto.ui.share.ShareAppActivity;
import com.renteto.ui.widgets.NBWebView;

import java.io.Serializable;
import java.util.List;

import lite.newsbreak.R;

public final class ShareDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    public ShareAppActivity activity;
    public NBWebView webView;

    public ShareData shareData;
    public String templateName;

    @Override
    public void onAttach(Activity activity) {
        Checks.checkParameterNotNull(activity, "activity");
        super.onAttach(activity);

        // The cast throws ClassCastException when the host is any other activity.
        this.activity = (ShareAppActivity) activity;
    }

    /**
     * Returns null, meaning no view, unless both arg_share_data and arg_template_name are present;
     * shareData can be set even when the template name is missing.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        Checks.checkParameterNotNull(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.dialog_base_bottom, parent, false);
        Bundle args = getArguments();
        if (args != null) {
            Serializable serializable = args.getSerializable("arg_share_data");
            if (serializable != null) {
                this.shareData = (ShareData) serializable;
                Bundle args2 = getArguments();
                if (args2 != null) {
                    String templateName = args2.getString("arg_template_name");
                    if (templateName != null) {
                        this.templateName = templateName;
                        return view;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Checks.checkParameterNotNull(dialog, "dialog");
        super.onDismiss(dialog);
        Activity activity = this.activity;
        if (activity == null) {
            Checks.throwUninitializedProperty("activity");
            throw null;
        }
        // Finishing the host here ties its lifetime to the dialog: any dismissal also closes the
        // activity.
        activity.finish();
    }

    @Override
    public void setupContent(FrameLayout container) {
        Checks.checkParameterNotNull(container, "container");
        // Inflated with no parent and not attached; it is added to container only at the end,
        // after loading starts and the animation is set up.
        final View sharePanel = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_panel_web, null, false);
        View panelView = sharePanel.findViewById(R.id.webview_share_panel);
        Checks.checkExpressionNotNull(panelView, "sharePanel.findViewById(R.id.webview_share_panel)");
        NBWebView panelWebView = (NBWebView) panelView;
        ShareDialogFragment.this.webView = panelWebView;
        if (panelWebView == null) {
            Checks.throwUninitializedProperty("webView");
            throw null;
        }
        ShareAppActivity activity = this.activity;
        if (activity == null) {
            Checks.throwUninitializedProperty("activity");
            throw null;
        }
        ShareData shareData = this.shareData;
        if (shareData == null) {
            Checks.throwUninitializedProperty("shareData");
            throw null;
        }
        // Registered before the page is loaded because WebView exposes an added interface to pages
        // only from their next load.
        panelWebView.addJavascriptInterface(new ShareBridge(activity, shareData), "ShareJSBridge");
        Checks.checkExpressionNotNull(sharePanel, "sharePanel");
        // The close icon dismisses the dialog, which through onDismiss also finishes the activity.
        sharePanel.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShareDialogFragment.this.dismiss();
            }
        });

        String templateName = this.templateName;
        if (templateName == null) {
            Checks.throwUninitializedProperty("templateName");
            throw null;
        }
        List<String> templateNames = WebTemplateKt.PANEL_FEATURES;
        Checks.checkParameterNotNull(templateName, "name");
        NBWebView.LoadParams loadParams = NBWebView.createParams("file://" + WebTemplateKt.getTemplateDir() + '/' + templateName + '/');
        StringBuilder pathBuilder = new StringBuilder();
        String templateName2 = this.templateName;
        if (templateName2 == null) {
            Checks.throwUninitializedProperty("templateName");
            throw null;
        }
        // The HTML comes from getTemplatePath(name) plus /index.html, a different helper from the
        // one behind the base URL; relative links follow the base URL, not this file path.
        String html = WebTemplateKt.readFile(pathBuilder.append(WebTemplateKt.getTemplatePath(templateName2)).append("/index.html").toString());
        NBWebView loadingWebView = ShareDialogFragment.this.webView;
        if (loadingWebView == null) {
            Checks.throwUninitializedProperty("webView");
            throw null;
        }
        loadingWebView.loadDataWithParams(loadParams, html, "text/html", "UTF-8", null);
        Dialog dialog = ShareDialogFragment.this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
            // The slide-in animation starts only when the dialog has a window with attributes; the
            // attributes are not otherwise used.
            if (attributes != null) {
                sharePanel.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bot));
            }

        }
        container.addView(sharePanel);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
