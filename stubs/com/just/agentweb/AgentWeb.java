// Stand-in for AgentWeb in its X5 flavour (com.just.agentweb; its clients take X5 types, which the
// registry's AgentWeb does not): builds an X5 WebView (with a progress bar
// and an error page) in the given parent and loads pages in it.
package com.just.agentweb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebView;

public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity activity;
    private final FrameLayout frame;
    private final WebView webView;
    private final WebLifeCycle lifeCycle;
    private ProgressBar indicator;
    private int errorLayout;
    private int errorClickId;
    private View errorView;
    boolean interceptUnknownUrl;

    private AgentWeb(Activity activity) {
        this.activity = activity;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        lifeCycle = new WebLifeCycle(webView);
    }

    public static Builder with(Activity activity) {
        return new Builder(new AgentWeb(activity));
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    /** Back through the page history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return lifeCycle;
    }

    void progress(int percent) {
        if (indicator != null) {
            indicator.setProgress(percent);
            indicator.setVisibility(percent >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    /** Covers the page with the error layout; a click on it (or on its view errorClickId) reloads. */
    void showError() {
        if (errorLayout == 0 || errorView != null) {
            return;
        }
        errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
        View retry = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
        if (retry != null) {
            retry.setOnClickListener(v -> {
                frame.removeView(errorView);
                errorView = null;
                webView.reload();
            });
        }
        frame.addView(errorView);
    }

    public static class Builder {
        private final AgentWeb agentWeb;

        Builder(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            parent.addView(agentWeb.frame, params);
            return this;
        }

        public Builder useDefaultIndicator() {
            agentWeb.indicator = new ProgressBar(agentWeb.activity, null, android.R.attr.progressBarStyleHorizontal);
            agentWeb.frame.addView(agentWeb.indicator, new FrameLayout.LayoutParams(-1, 6));
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            client.agentWeb = agentWeb;
            agentWeb.webView.setWebChromeClient(client);
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            client.agentWeb = agentWeb;
            agentWeb.webView.setWebViewClient(client);
            return this;
        }

        public Builder setMainFrameErrorView(int layoutRes, int clickViewId) {
            agentWeb.errorLayout = layoutRes;
            agentWeb.errorClickId = clickViewId;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            // The type is ignored here; AgentWeb uses it to choose how it checks the JavaScript
            // interfaces added to the page.
            return this;
        }

        /**
         * The ways are ignored here; AgentWeb uses them to open other apps at once, ask the user
         * first or refuse, while this stub opens no other app itself.
         */
        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public Builder interceptUnkownUrl() {
            agentWeb.interceptUnknownUrl = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return agentWeb;
        }
    }
}
