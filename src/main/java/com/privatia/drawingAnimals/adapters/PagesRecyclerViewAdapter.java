/*
 * Shows a list of pages as image tiles in a RecyclerView, loading each page's drawable by resource
 * name through Picasso. Tapping a tile opens ViewFullImageActivity with that page's image list.
 * Taps are counted in one counter shared by all view holders and seeded from SharedPreferences,
 * and on some counts an interstitial ad is shown first. The ad is loaded in the constructor and
 * loaded again each time it closes.
 */
package com.privatia.drawingAnimals.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.privatia.drawingAnimals.R;
import com.privatia.drawingAnimals.ViewFullImageActivity;
import com.privatia.drawingAnimals.adapters.pojo.Page;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PagesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<Page> pages;
    /**
     * isLoaded can be false before the first load finishes and between a close and the next load.
     */
    private final InterstitialAd mInterstitialAd;
    /**
     * Read from preferences in the constructor; setCountToPref stores it only on taps that do not
     * reach the ad branch.
     */
    private int countClick;

    public PagesRecyclerViewAdapter(Context context, ArrayList<Page> pages) {
        this.context = context;
        this.pages = pages;

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        countClick = getCountFromPref();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.page, parent, false);
        return new CustomViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomViewHolder newHolder = (CustomViewHolder) holder;
        String pagePhoto = pages.get(position).getPhoto();
        // getIdentifier returns 0 when no drawable has that name, and the branch below handles
        // that case.
        int resourceImage = context.getResources().getIdentifier(pagePhoto, "drawable",
                context.getPackageName());
        if (resourceImage == 0) {
            // Picasso rejects a zero id; a null path loads nothing and clears the recycled photo.
            Picasso.with(context).load((String) null).into(newHolder.pagePhotoImageView);
        } else {
            Picasso.with(context).load(resourceImage).into(newHolder.pagePhotoImageView);
        }
        // The click listener is made once per holder, so it reads this field to open the page
        // bound most recently rather than the first one.
        newHolder.pagePosition = position;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    class CustomViewHolder extends  RecyclerView.ViewHolder {
        ImageView pagePhotoImageView;
        int pagePosition;
        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            pagePhotoImageView = itemView.findViewById(R.id.image_view_page_photo);
            pagePhotoImageView.setOnClickListener((view) -> {
                // Counts reached on the ad branch are not saved, so after a restart counting
                // resumes from the last value stored on a non-ad tap.
                countClick++;
                // Show an interstitial on the first click and on every fifth one.
                if (countClick==1 || countClick%5==0) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        // Undoes the increment so the next tap lands on the same count again: at
                        // 4, a tap makes 5, no ad is loaded, the count drops back to 4, and the
                        // next tap tries 5 once more.
                        countClick--;
                    }
                } else {
                    setCountToPref(countClick);
                }
                ArrayList<String> pageImages = pages.get(pagePosition).getImgs();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("page_images", pageImages);
                Intent intent = new Intent(context, ViewFullImageActivity.class);
                intent.putExtras(bundle);
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            });
        }
    }

    public void setCountToPref(int count) {
        // Uses the same file and key as getCountFromPref, which returns 0 when nothing is stored,
        // so the first tap makes the count 1.
        SharedPreferences preferences = context.getSharedPreferences("Vector", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("count_main", count);
        editor.apply();
    }

    public int getCountFromPref() {
        SharedPreferences preferences = context.getSharedPreferences("Vector", Context.MODE_PRIVATE);
        return preferences.getInt("count_main", 0);
    }
}
