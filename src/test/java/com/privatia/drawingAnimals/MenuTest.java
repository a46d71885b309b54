/*
 * Robolectric tests that click the items of MainActivity's options menu and check the intent each
 * one starts. openPage builds the started screen from that intent. It checks the toolbar, the
 * rendered HTML and the up arrow, then returns the text so the caller can inspect its spans.
 * handle registers fake link viewers in the package manager, which lets the rate item's choice
 * between store and web link be observed.
 */
package com.privatia.drawingAnimals;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The items of the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * JUnit makes a new instance of the class for each test method, so every test gets a fresh
     * activity.
     */
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    Intent click(int item) {
        shadowOf(main).clickMenuItem(item);
        // Returns null if the click started nothing. The intent is removed, so the next click
        // reads its own.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the screen that the menu item starts and checks its toolbar and its up arrow. */
    Spanned openPage(int item, Class<? extends Activity> screen, int title) {
        Activity page = Robolectric.buildActivity(screen, click(item)).setup().get();
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertEquals(main.getString(title), toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        TextView text = page.findViewById(R.id.privacy_text);
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        // No "<" left means the HTML was rendered rather than shown as source.
        assertFalse(text.getText().toString().contains("<"));
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
        // setText of the fromHtml result keeps its spans, so the text is a Spanned.
        return (Spanned) text.getText();
    }

    @Test
    public void privacyShowsThePolicyRendered() {
        Spanned text = openPage(R.id.policy, Privacy.class, R.string.policy);
        assertTrue(text.toString().contains("Какие данные мы собираем и анализируем"));
        // More than ten bullet spans means the policy's lists became bullets.
        assertTrue(text.getSpans(0, text.length(), BulletSpan.class).length > 10);
        assertTrue(text.getSpans(0, text.length(), StyleSpan.class).length > 0);
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        // links[1] is the second link of the policy text.
        assertEquals("https://www.google.com/policies/privacy/", links[1].getURL());
    }

    @Test
    public void licenseShowsTheLibraries() {
        Spanned text = openPage(R.id.license, License.class, R.string.license);
        assertTrue(text.toString().contains("Picasso — Apache License 2.0"));
        // The first link is the Apache one from the first library line.
        assertEquals("https://www.apache.org/licenses/LICENSE-2.0", text.getSpans(0, text.length(), URLSpan.class)[0].getURL());
    }

    /** Installs an activity that views links of the scheme. */
    void handle(String scheme) throws Exception {
        ComponentName viewer = new ComponentName(scheme, "Viewer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme(scheme);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The component must be registered before a filter that refers to it.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() throws Exception {
        // With this on, startActivity throws when no activity resolves the intent, which is what
        // drives the rate item's fallback.
        shadowOf(main.getApplication()).checkActivities(true);
        // With only https handled, the market link fails and the rate item falls back to the web
        // page.
        handle("https");
        assertEquals("https://play.google.com/store/apps/details?id=com.privatia.drawingAnimals", click(R.id.like).getDataString());
        handle("market");
        // Once market is also handled, the store link is used.
        assertEquals("market://details?id=com.privatia.drawingAnimals", click(R.id.like).getDataString());
    }

    @Test
    public void shareSendsTheStoreLink() {
        // share wraps its SEND intent in a chooser, so the send intent is read from EXTRA_INTENT.
        Intent chooser = click(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(main.getString(R.string.share_app), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // endsWith, because other words may come before the link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.privatia.drawingAnimals"));
    }
}
