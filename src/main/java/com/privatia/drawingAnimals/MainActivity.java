/*
 * Builds the app's main tabbed screen from a bundled JSON resource and adds a bottom banner ad and
 * a top options menu. onCreate first calls readMainJson, which parses the resource into Section
 * objects, each with its Page list and image names. Only then does it hand that list to the pager
 * adapter and link the tab strip to the pager. The banner's load result decides whether the pager
 * keeps bottom padding for it. Menu items open the privacy or license screens, open the app's
 * store page, or offer a share chooser.
 */
package com.privatia.drawingAnimals;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabLayout;
import com.privatia.drawingAnimals.adapters.pojo.Page;
import com.privatia.drawingAnimals.adapters.pojo.Section;
import com.privatia.drawingAnimals.ui.main.SectionsPagerAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private AdView mAdView;

    /**
     * Filled only by readMainJson. If parsing throws partway, it keeps the sections added before
     * the error, and the pager shows just those.
     */
    ArrayList<Section>sections=new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);


		// Must run before the adapter is built, because the adapter receives this same list.
		readMainJson();

		SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), sections);
		final ViewPager viewPager = findViewById(R.id.view_pager);
		viewPager.setAdapter(sectionsPagerAdapter);
		TabLayout tabs = findViewById(R.id.tabs);
		// The tab strip takes its tab count and titles from the pager's adapter, so tabs follow
		// the parsed sections.
		tabs.setupWithViewPager(viewPager);

		//for ad
        int bottomPadding = (int) (55 * getResources().getDisplayMetrics().density);
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		mAdView =  findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// The listener is what makes the banner's space depend on the ad. Without it, the pager
		// would never get the bottom padding that keeps its content from sitting under a loaded
		// ad.
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// bottomPadding is 55 dp converted to pixels: at density 2.0 it is 110 px, which
				// keeps the pager's content clear of the banner.
				viewPager.setPadding(0, 0, 0, bottomPadding);
			}
			@Override
			public void onAdFailedToLoad(LoadAdError adError) {
			    // With no ad shown, the padding is removed so the pager uses the full height.
			    viewPager.setPadding(0,0,0, 0);
			}

			@Override
			public void onAdOpened() {
				// Code to be executed when an ad opens an overlay that
				// covers the screen.
			}

			@Override
			public void onAdClicked() {
				// Code to be executed when the user clicks on an ad.
			}

			@Override
			public void onAdClosed() {
				// Code to be executed when the user is about to return
				// to the app after tapping on an ad.
			}
		});

    }

	/**
	 * Reads the raw JSON resource as one string and expects a top-level array of sections. Each
	 * section needs "id", "title" and "pages". Each page needs an integer "page_id", a "photo"
	 * string and an "imgs" string array. A missing key or wrong type throws JSONException, which
	 * stops parsing at that point.
	 */
	void readMainJson(){
		BufferedReader reader=null;
		StringBuffer buffer=new StringBuffer();
		try{
			reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.main)));
			// Lines are joined without separators, which JSON parsing tolerates because newlines
			// are only whitespace there.
			String line=reader.readLine();
			while (line != null) {
				buffer.append(line);
				line=reader.readLine();
			}
			JSONArray jsonSections=new JSONArray(buffer.toString());
			for (int i=0;i<jsonSections.length();i++){
				JSONObject jsonSection=jsonSections.getJSONObject(i);
				Section section=new Section();
				section.setId(jsonSection.getString("id"));
				section.setTitle(jsonSection.getString("title"));
				ArrayList<Page>pages=new ArrayList<>();
				JSONArray jsonPages=jsonSection.getJSONArray("pages");
				for (int k=0;k<jsonPages.length();k++){
					JSONObject jsonPage=jsonPages.getJSONObject(k);
					Page page=new Page();
					page.setId(jsonPage.getInt("page_id"));
					page.setPhoto(jsonPage.getString("photo"));
					ArrayList<String>imgs=new ArrayList<>();
					JSONArray jsonImgs=jsonPage.getJSONArray("imgs");
					for (int l=0;l<jsonImgs.length();l++){imgs.add(jsonImgs.getString(l));}
					page.setImgs(imgs);
					pages.add(page);
				}
				section.setPages(pages);
				sections.add(section);
			}
		}
		catch (IOException e){
			// Errors are reported only as centered long toasts; nothing is rethrown, so onCreate
			// continues with whatever was parsed.
			Toast t=Toast.makeText(this,"Error: opening json",Toast.LENGTH_LONG);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
		}
		catch (JSONException e){
			Toast t=Toast.makeText(this,"Error: problems in json",Toast.LENGTH_LONG);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
		}
		finally {
			// The reader is closed in finally, whatever the outcome of reading. A failure to close
			// gets its own toast.
			try{reader.close();}
			catch (IOException e){
				Toast t=Toast.makeText(this,"Error: closing json",Toast.LENGTH_LONG);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_top, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each id is checked by an independent if. Every path still returns the superclass result
		// rather than true.
		int id = item.getItemId();
		if (id == R.id.policy) {
			Intent intent = new Intent(this, Privacy.class);
			startActivity(intent);
		}

		if (id == R.id.like) {
			String appPackageName = getPackageName();
			// The market URI opens the store app. If no activity can handle it, the fallback opens
			// the same page over https in a browser.
			try{startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appPackageName)));}
			catch(ActivityNotFoundException e2){
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+appPackageName)));
			}
		}

		if (id == R.id.share) {
			String appPackageName = getPackageName();
			String sharingText = "Рисование милых животных по шагам: https://play.google.com/store/apps/details?id="+ appPackageName;
			Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share");
			sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, sharingText);
			// A chooser is shown every time, so the user picks the target app. Its title comes
			// from a string resource.
			startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_app)));
		}

		if (id == R.id.license) {
			Intent intent = new Intent(this, License.class);
			startActivity(intent);
		}

		return super.onOptionsItemSelected(item);
	}
}
