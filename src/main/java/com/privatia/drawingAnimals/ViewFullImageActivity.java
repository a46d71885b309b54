/*
 * Steps through a drawing shown as stacked image layers, named by the "page_images" extra. The
 * right button adds the next drawable as a new tinted, animated layer and clears the tint of the
 * layer below it. The left button removes the topmost layer. iv_list and curItemNum move together,
 * so the list size always equals the number of layers shown. A separate counter, clamped between
 * zero and the image count, drives the progress label. Right taps are counted so an interstitial
 * ad can be shown every ninth tap; a banner ad loads at the bottom.
 */
package com.privatia.drawingAnimals;

import android.graphics.Color;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ViewFullImageActivity extends AppCompatActivity {

    private AdView mAdView;

    /**
     * Nearly opaque red, used as the tint of the newest layer so the current step stands out.
     */
    int drawColor = Color.argb(250, 255, 0, 0);

    //buttons
    ImageView left, right;

    //other
    ViewGroup root_view;
    ImageView iv;
    /**
     * Stack of added layers in screen order; the last element is the topmost one, and the left
     * button removes it.
     */
    ArrayList<ImageView> iv_list = new ArrayList<>();
    ArrayList<String> pageImages;
    /**
     * Also the index of the next image in pageImages to add.
     */
    int curItemNum = 0;  //the current image number on the screen

    //for animation
    LottieAnimationView lottieAnimationView;
    AnimatedVectorDrawableCompat avd;
    AnimatedVectorDrawable avd2;

    public InterstitialAd mInterstitialAd;
    /**
     * Number of right-button taps, incremented before showInterstitial checks it.
     */
    int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duck_screen);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
//on the screen map picture and buttons
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.full);

        // The extra must be present; its order is the order in which layers are added.
        pageImages = getIntent().getExtras().getStringArrayList("page_images");
        final int pic_size = pageImages.size();

        //shown &total label
        TextView total = findViewById(R.id.size);
        final TextView shown = findViewById(R.id.tekSize);
        total.setText(Integer.toString(pic_size));
        // A one-element array so the anonymous listeners can change it. It tracks the label, not
        // the layer stack.
        final int current[] = {0};

        root_view = findViewById(R.id.cardView);
        iv = findViewById(R.id.ivImage);
        left = findViewById(R.id.btn_left);
        right = findViewById(R.id.btn_right);
        lottieAnimationView = findViewById(R.id.ivButton);

        //animation to add new layer to the screen
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                showInterstitial();
                // The animated hint is hidden on the first right tap and never shown again here.
                lottieAnimationView.setVisibility(View.GONE);
                if (curItemNum < pageImages.size()) {
                    //Check if changing color of previous circle is neccessary
                    if (iv_list.size() > 0) {
                        // Index curItemNum - 1 is the current top layer, because the list size
                        // equals curItemNum. Its tint is removed before the next layer arrives.
                        iv_list.get(curItemNum - 1).clearColorFilter();
                    }

                    // sets new imageview on the right position with animation; all layers but the last are painted
                    int imageId = getResources().getIdentifier(pageImages.get(curItemNum), "drawable", getPackageName());
                    // Every layer except the last image is tinted; the final step appears in its
                    // own colors.
                    ImageView newLayer = addImageView(imageId, curItemNum < pageImages.size() - 1);
                    // Higher Z draws on top. With 5 images, layers 0 to 3 get Z 5, 4, 3 and 2, and
                    // the last layer gets Z 5.
                    newLayer.setZ(curItemNum < pageImages.size() - 1 ? (pageImages.size() - curItemNum) : pageImages.size());

                    curItemNum++;

                } else {
                    //change color of previous circle, if neccessary and allowed
                    iv_list.get(curItemNum - 1).clearColorFilter();
                }
                current[0]++;
                shown.setText(Integer.toString(current[0]));
                // The label may briefly read pic_size + 1 before it is clamped back.
                if (current[0] > pic_size) {
                    current[0] = pic_size;
                    shown.setText(Integer.toString(current[0]));
                }
            }
        });

        //button BACK
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_list.size() > 0) {
                    ImageView lastLayer = iv_list.get(iv_list.size() - 1);
                    root_view.removeView(lastLayer);
                    iv_list.remove(lastLayer);
                    // Decremented only with a removal, which keeps curItemNum equal to the list
                    // size.
                    curItemNum--;
                }
                current[0]--;
                shown.setText(Integer.toString(current[0]));
                // Clamped at zero, so extra back taps leave the label at 0.
                if (current[0] <= 0) {
                    current[0] = 0;
                    shown.setText(Integer.toString(0));
                }
            }
        });

        mAdView = findViewById(R.id.banner_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new interstitial is requested each time the screen resumes, including right after
        // onCreate.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    void showAnimation(Drawable d) {
        // Both the compat and the platform animated vector types are started; any other drawable
        // stays static.
        if (d instanceof AnimatedVectorDrawableCompat) {
            avd = (AnimatedVectorDrawableCompat) d;
            avd.start();
        } else if (d instanceof AnimatedVectorDrawable) {
            avd2 = (AnimatedVectorDrawable) d;
            avd2.start();
        }
    }

    //add new imageView layer on the screen and set scale type to FIT_CENTER
    ImageView addImageView(int id, Boolean paint) {
        ImageView newImageView = new ImageView(getApplicationContext());
        newImageView.setId(View.generateViewId());
        newImageView.setImageResource(id);

        // Margins of 16 are in pixels, not dp, so the visible gap varies with screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(16, 0, 16, 0);
        newImageView.setLayoutParams(params);
        newImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (paint) newImageView.setColorFilter(drawColor);
        root_view.addView(newImageView);
        // The animation starts after the view is attached, so it plays on the shown layer.
        showAnimation(newImageView.getDrawable());

        iv_list.add(newImageView);
        return newImageView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow just finishes this screen, returning to the one that
            // opened it.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Since count is incremented before this call, the first ad can appear on the ninth tap, then
     * the eighteenth, and so on, but only if one has finished loading.
     */
    public void showInterstitial() {
        // Show the ad if it's ready, on every ninth tap.
        if (mInterstitialAd.isLoaded() && count % 9 == 0) {
            mInterstitialAd.show();
        }
    }
}
