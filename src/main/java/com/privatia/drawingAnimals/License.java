/*
 * Sets up the licence screen. onCreate inflates the privacy layout, sets the toolbar's title,
 * colour and arrow, and renders a fixed HTML list into the layout's text view. Each library item
 * ends with a link to its licence. onOptionsItemSelected then turns the up arrow into finish().
 */
package com.privatia.drawingAnimals;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Screen that shows the licences of the libraries the app ships, in the privacy layout: a toolbar
 * with an up arrow that closes the activity, over the HTML text.
 */
public class License extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy);

		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.license);
		toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorTextToolbar));
		setSupportActionBar(toolbar);
		// The action bar read here is the toolbar that setSupportActionBar installed on the line
		// above, so these two lines keep this order.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationIcon(R.drawable.arrow_back);

		// Every item below opens with "<li>" and relies on this string for the dash, the licence
		// link and the closing "</li>". Changing it changes every Apache line at once.
		String apache = " — <a href=\"https://www.apache.org/licenses/LICENSE-2.0\">Apache License 2.0</a></li>\n";
		String source = "<h3>Библиотеки в приложении</h3>\n" +
						"<ul>\n" +
						"<li>AndroidX: AppCompat, Fragment, RecyclerView, ViewPager, CardView" + apache +
						"<li>Material Components for Android" + apache +
						"<li>Lottie for Android" + apache +
						"<li>Picasso" + apache +
						"<li>HtmlTextView for Android" + apache +
						"<li>Google Mobile Ads SDK — <a href=\"https://developers.google.com/terms\">Google APIs Terms of Service</a></li>\n" +
						"</ul>";
		HtmlTextView license_text = findViewById(R.id.privacy_text);
		// The getter resolves any <img> src as a drawable name of the app; the list above has no
		// image.
		license_text.setHtml(source, new HtmlResImageGetter(license_text));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow arrives as android.R.id.home and closes this screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		// The superclass result is always returned, so the up arrow is still passed on after
		// finish().
		return super.onOptionsItemSelected(item);
	}
}
