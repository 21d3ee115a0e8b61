/*
 * Runs every test once for each page class listed in pages(). Each page is built through start,
 * which sends an ACTION_VIEW intent carrying the navigation extra and runs the full setup. The
 * tests then call the clients recorded on the WebView directly, as the WebView would, and check
 * the resulting URLs, started intents, dialogs, log lines and preference counts.
 */
package com.telnovik.KickboxingFighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each page, started by the intent another app would send, and its clients called as its WebView
 * would call them.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PageTest {
    /**
     * The extra key the pages read for the asset path to open; Launch passes the same string.
     */
    private static final String NAVIGATION_PAGE = "com.telnovik.KickboxingFighting.NAVIGATION_PAGE";

    @Parameters(name = "{0}")
    public static List<Object[]> pages() {
        return Arrays.asList(new Object[][] {{Custompage309626.class}, {Custompage309629.class}, {Custompage309630.class}});
    }

    private final Class<? extends SherlockActivity> page;
    private final String assets;

    public PageTest(Class<? extends SherlockActivity> page) {
        this.page = page;
        this.assets = "file:///android_asset/" + page.getSimpleName();
    }

    private ActivityController<? extends SherlockActivity> start(String navigationPage) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setClass(RuntimeEnvironment.getApplication(), page);
        // A null navigationPage still puts the extra, with a null value, and setup takes the
        // activity through creation until it is resumed and visible.
        return Robolectric.buildActivity(page, intent.putExtra(NAVIGATION_PAGE, navigationPage)).setup();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView1);
    }

    /** The options menu, created as the window creates it. */
    private static Menu menu(Activity activity) {
        Menu menu = new RoboMenu(activity);
        // A fresh RoboMenu on each call makes the menu reflect the page's current state, such as
        // the progress flag.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    @Test
    public void opensItsStartPageWithTheClassicLook() {
        Activity activity = start(null).get();
        assertEquals(assets + "/index.html", shadowOf(webView(activity)).getLastLoadedUrl());
        // Reads the bar container and its background by field name; the test expects a
        // ColorDrawable in the classic colour.
        Object bar = ReflectionHelpers.getField(activity.getActionBar(), "mContainerView");
        ColorDrawable background = ReflectionHelpers.getField(bar, "mBackground");
        assertEquals(activity.getColor(R.color.classic), background.getColor());
    }

    @Test
    public void opensTheNamedAssetAndFallsBackOnAnEmptyName() {
        // A name is appended to the asset folder, fragment included; an empty name opens
        // index.html, as null does.
        assertEquals(assets + "/index.html#top", shadowOf(webView(start("/index.html#top").get())).getLastLoadedUrl());
        assertEquals(assets + "/index.html", shadowOf(webView(start("").get())).getLastLoadedUrl());
    }

    /** The start page, then a link followed from it, as the WebView records them. */
    private void visit(WebView webView) {
        // Two entries make index.html#rules the current URL, with one step back to index.html.
        shadowOf(webView).pushEntryToHistory(assets + "/index.html");
        shadowOf(webView).pushEntryToHistory(assets + "/index.html#rules");
    }

    @Test
    public void recreationRestoresTheWebHistory() {
        ActivityController<? extends SherlockActivity> controller = start(null);
        visit(webView(controller.get()));
        // recreate saves and restores the instance state, so the expected URL shows that the
        // history survived the round trip.
        controller.recreate();
        assertEquals(assets + "/index.html#rules", webView(controller.get()).getUrl());
    }

    @Test
    public void refreshReloadsAndShowsTheSpinnerWhileLoading() {
        Activity activity = start(null).get();
        WebView webView = webView(activity);
        Menu menu = menu(activity);
        // Progress of 10 is below 100, so the refresh item must carry the spinner action view.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 10);
        assertNotNull(menu.findItem(R.id.refresh).getActionView());
        // A rebuilt menu must still show the spinner, because the flag outlives the menu object.
        menu = menu(activity);
        assertNotNull("progress before the menu is replayed", menu.findItem(R.id.refresh).getActionView());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertNull(menu.findItem(R.id.refresh).getActionView());
        // After loading, selecting refresh must be handled and cause exactly one reload.
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.refresh)));
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void closeAndUpCloseThePageOtherItemsDoNot() {
        Activity activity = start(null).get();
        // An id that no page handles, here the WebView's, is refused and leaves the page open.
        assertFalse(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.webView1)));
        assertFalse(activity.isFinishing());
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu(activity).findItem(R.id.close)));
        assertTrue(activity.isFinishing());
        Activity up = start(null).get();
        // Up arrives as the home item id and must also finish the page.
        assertTrue(shadowOf(up).clickMenuItem(android.R.id.home));
        assertTrue(up.isFinishing());
    }

    @Test
    public void backGoesBackInTheHistoryThenClosesThePage() {
        Activity activity = start(null).get();
        visit(webView(activity));
        // While there is history, Back is consumed and steps from #rules back to index.html
        // without finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(assets + "/index.html", webView(activity).getUrl());
        assertFalse(activity.isFinishing());
        // The next back closes the page and must log "<page> back" under PageLifecycle's tag.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertLogged(page.getSimpleName() + " back");
    }

    @Test
    public void webLinksStayOtherSchemesAndDownloadsGoToTheSystem() {
        Activity activity = start(null).get();
        WebView webView = webView(activity);
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A mailto link is handed off: the call returns true and starts a VIEW intent with the
        // same data string.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:coach@example.org"));
        assertViewStarted(activity, "mailto:coach@example.org");
        // Only the URL matters to the listener; the user agent, disposition, type and length are
        // not read.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.org/plan.pdf", "", "", "application/pdf", 1);
        assertViewStarted(activity, "https://example.org/plan.pdf");
    }

    private static void assertViewStarted(Activity activity, String url) {
        // This consumes the next started intent, so consecutive checks see the intents in the
        // order they were started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
    }

    @Test
    public void aLoadErrorShowsDialogZero() {
        Activity activity = start(null).get();
        WebView webView = webView(activity);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", "https://example.org/");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.page_load_error), shadowOf(dialog).getMessage());
    }

    @Test
    public void theGeolocationPromptIsAnsweredWithGeolocationEnabled() {
        WebView webView = webView(start(null).get());
        Object[] answer = new Object[3];
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.org",
                (origin, allow, retain) -> answer[0] = origin + " " + allow + " " + retain);
        assertEquals("https://example.org false false", answer[0]);
    }

    @Test
    public void lifecycleEventsAreReportedAndOpensCounted() {
        // One full open-to-destroy cycle plus a second open gives the expected count of 2.
        start(null).pause().stop().destroy();
        start(null);
        // Each event is looked up in the log, including the layout report with mode NONE.
        for (String event : new String[] {"layout NONE", "started", "resumed", "paused", "stopped", "destroyed"}) {
            assertLogged(page.getSimpleName() + " " + event);
        }
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt(page.getSimpleName(), 0));
    }

    private static void assertLogged(String message) {
        assertTrue(message, ShadowLog.getLogsForTag(PageLifecycle.TAG).stream().anyMatch(log -> log.msg.equals(message)));
    }

    @Test
    public void theThemeColourIsPutOnTheTitleAgainOnStart() {
        ActivityController<? extends SherlockActivity> controller = start(null);
        // Sets an uncoloured title to check that it is coloured again.
        controller.get().getSupportActionBar().setTitle("plain");
        // The restart brings the page back through onStart; afterwards the same text must carry
        // exactly one ForegroundColorSpan, not one for each pass.
        controller.pause().stop().restart();
        Spanned title = (Spanned) controller.get().getSupportActionBar().getTitle();
        assertEquals("plain", title.toString());
        assertEquals(1, title.getSpans(0, title.length(), ForegroundColorSpan.class).length);
    }
}
