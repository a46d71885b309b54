/*
 * Robolectric tests that build MainActivity, tap page photos in its grid and follow the
 * ViewFullImageActivity intent each tap starts. The stub InterstitialAd decides through
 * fillForTests whether loads hold an ad; each test picks that before calling start(), which
 * rebuilds the activity. savedCount reads the tap counter kept in the "Vector" preferences, so the
 * ad rhythm can be traced tap by tap.
 */
package com.privatia.drawingAnimals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.privatia.drawingAnimals.adapters.PagesRecyclerViewAdapter;
import com.privatia.drawingAnimals.adapters.pojo.Page;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, a page tap with its interstitial rhythm, and the step viewer. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    MainActivity main;
    RecyclerView pages;

    @Before
    public void noAdsLoad() {
        // The fill flag is static, so without this reset a true left by an earlier test would fill
        // ads here.
        InterstitialAd.fillForTests(false);
    }

    void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pages = main.findViewById(R.id.recycler_view);
    }

    /** Taps the photo of a page and returns the intent of the viewer it opened. */
    Intent tap(int position) {
        // getChildAt counts laid-out children, which match adapter positions only while the grid
        // is unscrolled.
        pages.getChildAt(position).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap's intent is read once.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewFullImageActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    int savedCount() {
        // -1 is the default and means count_main was never written.
        return main.getSharedPreferences("Vector", Context.MODE_PRIVATE).getInt("count_main", -1);
    }

    @Test
    public void tabsFollowMainJsonAndShowPagePhotos() throws InterruptedException {
        start();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // The tabs come from the sections of the main JSON, one per section, in order.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Домашние", tabs.getTabAt(0).getText());
        assertEquals("Дикие", tabs.getTabAt(1).getText());
        assertEquals(2, pages.getAdapter().getItemCount());
        // Picasso decodes on its own thread and hands the photos over later.
        for (int i = 0; i < 10 && ((ImageView) pages.getChildAt(1)).getDrawable() == null; i++) {
            // Sleeping lets Picasso's thread decode in real time, then idleFor runs the
            // main-looper tasks due within 100 ms of fake time. At most ten rounds, about half a
            // second in all.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(((ImageView) pages.getChildAt(0)).getDrawable());
        assertNotNull(((ImageView) pages.getChildAt(1)).getDrawable());

        // A photo name that matches no drawable leaves a recycled holder's photo empty.
        Page unknown = new Page();
        unknown.setPhoto("no_such_photo");
        PagesRecyclerViewAdapter adapter = new PagesRecyclerViewAdapter(main, new ArrayList<>(Arrays.asList(unknown)));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(pages, 0);
        ((ImageView) holder.itemView).setImageResource(R.drawable.photo_cat);
        // The holder already shows photo_cat, so the null afterwards proves that binding cleared
        // the old photo instead of leaving it.
        adapter.onBindViewHolder(holder, 0);
        assertNull(((ImageView) holder.itemView).getDrawable());

        ViewPager viewPager = main.findViewById(R.id.view_pager);
        // A non-zero bottom padding is set first so that the check below can see the failure
        // callback reset it.
        viewPager.setPadding(0, 0, 0, 110);
        ((AdView) main.findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        // The stub AdView posts its failure to the main looper, so idle() must run before the
        // padding is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("no ad loaded: the pager takes the full height", 0, viewPager.getPaddingBottom());
    }

    @Test
    public void tapOpensTheStepsOfThePageTapped() {
        start();
        // Position 1 is the dog page; its steps arrive in order as the page_images extra.
        assertEquals(Arrays.asList("dog_1", "dog_2", "dog_3"), tap(1).getStringArrayListExtra("page_images"));
        // A recycled holder bound to another page opens that page.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = pages.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(pages, 0);
        // Binding position 1 and then 0 to one holder checks that a click uses the latest bound
        // page.
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        // cat_1 first shows that position 0 is the cat page.
        assertEquals("cat_1", shadowOf(main).getNextStartedActivity().getStringArrayListExtra("page_images").get(0));
    }

    @Test
    public void interstitialOnFirstAndEveryFifthTap() {
        // With no ad loaded, the ad slot is tried again on each tap and nothing is saved.
        start();
        // Both taps hit an ad slot, tap 1 and then tap 2 retried, and neither is saved.
        tap(0);
        tap(0);
        assertEquals(-1, savedCount());

        // Set before start() so that the loads of the rebuilt activity hold an ad.
        InterstitialAd.fillForTests(true);
        start();
        tap(0);
        tap(0);
        assertEquals("tap 1 showed the ad, tap 2 is saved", 2, savedCount());
        tap(0);
        tap(0);
        tap(0);
        assertEquals("tap 5 shows an ad and is not saved", 4, savedCount());
        tap(0);
        // Tap 6 is stored as 6: the saved value is the tap number, counting the ad taps, not the
        // number of saved taps.
        assertEquals(6, savedCount());

        // A new adapter starts from the saved count: 6 + 4 = 10 is an ad slot, with no ad now.
        InterstitialAd.fillForTests(false);
        start();
        tap(0);
        tap(0);
        tap(0);
        // Taps 7, 8 and 9 are saved one by one on top of the stored 6.
        assertEquals(9, savedCount());
        tap(0);
        tap(0);
        // Tap 10 finds no ad, so the count stays at 9 and tap 11 lands on the same slot again.
        assertEquals(9, savedCount());
    }

    @Test
    public void viewerStacksAndRemovesSteps() {
        start();
        // The intent from tap(0), the cat page, opens the viewer.
        ViewFullImageActivity viewer = Robolectric.buildActivity(ViewFullImageActivity.class, tap(0)).setup().get();
        View forward = viewer.findViewById(R.id.btn_right), back = viewer.findViewById(R.id.btn_left);
        TextView shown = viewer.findViewById(R.id.tekSize);
        // Before any forward tap the viewer shows step 0 of 3.
        assertEquals("0", shown.getText().toString());
        assertEquals("3", ((TextView) viewer.findViewById(R.id.size)).getText().toString());

        forward.performClick();
        // Each forward tap adds one layer to iv_list.
        assertEquals(1, viewer.iv_list.size());
        assertNotNull("the newest layer is tinted while steps remain", viewer.iv_list.get(0).getColorFilter());
        forward.performClick();
        // The older layer loses its tint once a newer one arrives, so only the newest stays
        // tinted.
        assertNull(viewer.iv_list.get(0).getColorFilter());
        assertNotNull(viewer.iv_list.get(1).getColorFilter());
        forward.performClick();
        forward.performClick();
        // The fourth forward tap, past the last step, changes nothing: the counter stays at 3.
        assertEquals("3", shown.getText().toString());
        assertEquals(3, viewer.iv_list.size());
        assertNull("the last step is untinted", viewer.iv_list.get(2).getColorFilter());
        // getCreatedFromResId proves that the third layer is cat_3.
        assertEquals(R.drawable.cat_3, shadowOf(viewer.iv_list.get(2).getDrawable()).getCreatedFromResId());

        back.performClick();
        assertEquals("2", shown.getText().toString());
        assertEquals(2, viewer.iv_list.size());
        // root_view holds one more child than there are layers, so 2 layers give 3 children.
        assertEquals(3, viewer.root_view.getChildCount());
        forward.performClick();
        assertEquals(R.drawable.cat_3, shadowOf(viewer.iv_list.get(2).getDrawable()).getCreatedFromResId());
        // Five back taps from step 3 stop at 0: taps below zero are ignored, leaving only the base
        // child.
        for (int i = 0; i < 5; i++) back.performClick();
        assertEquals("0", shown.getText().toString());
        assertEquals(1, viewer.root_view.getChildCount());
        forward.performClick();
        assertEquals(R.drawable.cat_1, shadowOf(viewer.iv_list.get(0).getDrawable()).getCreatedFromResId());

        // The up arrow finishes the viewer.
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewerShowsAnInterstitialOnTheNinthForwardTap() {
        // Set before start() so the viewer's interstitial is filled.
        InterstitialAd.fillForTests(true);
        start();
        ViewFullImageActivity viewer = Robolectric.buildActivity(ViewFullImageActivity.class, tap(1)).setup().get();
        // Eight forward taps leave the ad loaded; the ninth shows it, and the stub's show() clears
        // the loaded flag.
        for (int i = 0; i < 8; i++) viewer.findViewById(R.id.btn_right).performClick();
        assertTrue(viewer.mInterstitialAd.isLoaded());
        viewer.findViewById(R.id.btn_right).performClick();
        assertFalse("shown and used up", viewer.mInterstitialAd.isLoaded());
    }
}
