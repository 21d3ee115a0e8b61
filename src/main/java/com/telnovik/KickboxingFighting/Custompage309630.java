/*
 * Displays web content in a WebView within an ActionBarSherlock activity. onCreate themes the
 * action bar, configures the WebView and attaches its chrome, page and download clients. It then
 * loads an asset chosen by an intent extra, or else the saved WebView state, or else a URL read
 * from a string resource. Remaining callbacks pause and resume the WebView and cookie syncing,
 * pass lifecycle events to PageLifecycle, and route Back through the page history before the
 * activity.
 */
package com.telnovik.KickboxingFighting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage309630 extends SherlockActivity {
    WebView webView;
    /**
     * -1 stands for an unresolved theme; onCreate resolves it only while it is still -1, and
     * onStart reapplies it.
     */
    int themeId = -1;
    private int pendingIndex = -1;
    boolean legacyFlag = false;
    /**
     * Looked at while the options menu is built: when true the spinner is shown right away, as
     * showProgress is a no-op before refreshItem exists.
     */
    boolean progressVisible = false;
    boolean geolocationEnabled = false;
    /**
     * Controls all four zoom and viewport settings in onCreate at once, so false removes zoom
     * controls, zoom support, overview mode and wide viewport together.
     */
    private boolean zoomEnabled = true;
    private MenuItem refreshItem;
    private static ThemeLoader themeLoader = new ThemeLoader();
    
    /**
     * Reflectively calls a public no-argument WebView method by name, so lifecycle calls run only
     * where the platform defines them. A missing method or a failing call is swallowed, and
     * nothing runs before onCreate assigns webView.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                java.lang.reflect.Method m = WebView.class.getMethod(name);
                m.invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // Ignore if the method is missing or fails
            }
        }
    }
    
    protected final void showProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }
    
    protected final void hideProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }
    
    @Override
    public void onBackPressed() {
        PageLifecycle.onBack(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage309630);

        // Set up ActionBar theme
        if (themeId == -1) {
            themeId = ActionBarHelper.resolveThemeId(this);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.applyActionBarTheme(actionBar, false, themeLoader.loadTheme(this, "classic"));
            ActionBarHelper.applyThemeToActionBar(this, actionBar, themeId);
        }
        
        // Required before onPause and onResume call CookieSyncManager.getInstance, which fails
        // without a created instance.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Custompage309630ChromeClient(this));
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Custompage309630WebClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Places web databases in the app's private data folder, built as "/data/data/" + package
        // name + "/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // setPluginState is available only above API level 7 (ECLAIR_MR1), so the comparison is
        // strictly greater.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        webView.setDownloadListener(new Custompage309630DownloadListener(this));
        
        
        String webContent = "";
        Intent intent = getIntent();
        if (intent != null) {
            webContent = intent.getStringExtra("com.telnovik.KickboxingFighting.NAVIGATION_PAGE");
        }
        if (webContent != null && !webContent.equals("")) {
            webContent = "file:///android_asset/Custompage309630" + webContent;
            webView.loadUrl(webContent);
        }
        else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        else {
            webContent = getString(R.string.Custompage309630_webview_content);
            webView.loadUrl(webContent);
        }

        // Set up content layout
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        PageLifecycle.setupLayout(this, contentLayout, LayoutMode.NONE);

        PageTracker.track(this);
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.inflateMenuExtras(inflater, menu);
		// Held so showProgress and hideProgress can swap this item's action view later on.
		this.refreshItem = menu.findItem(R.id.refresh);
		if (progressVisible) this.showProgress();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) webView.reload();
				return true;
			default:
				// Non-refresh items are handled by ActionBarHelper first and go to the default
				// handling only if it returns false.
				if (ActionBarHelper.handleMenuItem(this, item)) {
					return true;
				}
				return super.onOptionsItemSelected(item);
		}
	}
	
    @Override
    protected void onPause() {
        PageLifecycle.onPaused(this);
        super.onPause();
        // Pauses the WebView and stops cookie syncing after super.onPause; onResume undoes both in
        // the opposite order.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        
        CookieSyncManager.getInstance().startSync();
        PageLifecycle.onResumed(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PageLifecycle.onStarted(this);

        // Re-apply theme to the action bar
        ActionBarHelper.restoreActionBarTheme(getSupportActionBar(), themeId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PageLifecycle.onStopped(this);
    }

    @Override
    protected void onDestroy() {
        PageLifecycle.onDestroyed(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts the WebView history into the Bundle that onCreate restores, which it does only when
        // no navigation extra is given.
        webView.saveState(outState);
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
        case 0:
            // Only id 0 builds a dialog here; other ids use the platform default, which is null
            // for unknown ids.
            dialog = DialogFactory.create(this);
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Back walks the page history first and reaches the activity only after the first page
            // is showing.
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }
    
}
