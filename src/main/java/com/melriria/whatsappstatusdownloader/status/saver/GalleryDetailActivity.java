/*
 * Shows a swipeable full-screen viewer over a list of MediaItem records taken from the launching
 * intent, opening at the given index. MediaPagerAdapter builds one MediaFragment per item and
 * passes the file path in an arguments bundle. Each fragment shows a jpg through an image request;
 * any other file gets a VideoView, whose playback starts or stops as the page's visibility
 * changes. The activity mutes sound in onCreate and unmutes it in onDestroy, and on an mp4 page at
 * zero volume the volume keys toggle mute instead. The menu deletes through a confirmation dialog
 * or shares the saved copy, and the static helpers switch between fullscreen and normal chrome,
 * tracked in controlsVisible.
 */
package com.melriria.whatsappstatusdownloader.status.saver;

import a.b.h.a.D;
import a.b.h.a.i;
import a.b.h.a.l;
import a.b.i.a.C;
import a.b.i.a.m;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import app.gallery.CancelListener;
import app.gallery.DeleteConfirmListener;
import app.gallery.MediaItem;
import app.gallery.MoveAwareTouchListener;
import app.gallery.PageChangeListener;
import app.gallery.PlaybackCompletionListener;
import app.gallery.StatusFileHelper;
import app.gallery.ToggleClickListener;

import c.b.a.k;
import c.c.b.a.a.d_2;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class GalleryDetailActivity extends m  {

    public Toolbar toolbar;
    public AppBarLayout appBar;
    /**
     * Starts true because the app bar and ad are shown on open; only enterFullscreen and
     * exitFullscreen change it.
     */
    public boolean controlsVisible = true;

    public MediaPagerAdapter pagerAdapter;
    public int mediaPos;
    public ViewPager viewPager;
    /**
     * This empty list is replaced in onCreate by the intent's "data" list, and the pager adapter
     * shares that same list reference.
     */
    public ArrayList<MediaItem> mediaItems = new ArrayList<>();
    public StatusFileHelper statusHelper = StatusFileHelper.getInstance();

    /**
     * One pager page. It takes its file path from the arguments bundle into mediaUrl, chooses the
     * image or the video view from the path's last three characters, and plays video only from the
     * visibility callbacks.
     */
    public static class MediaFragment extends i {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        private static final String ARG_IMAGE_TITLE = "image_title";
        /**
         * This key carries the item's file path (MediaItem.path), not a web address. Of the three
         * keys, this class reads only this one back.
         */
        private static final String ARG_IMAGE_URL = "image_url";

        /**
         * Set from the arguments in e, which newInstance calls right away. The view builder calls
         * substring on it, so it must be set before the view is built.
         */
        public String mediaUrl;
        public ImageView imageView;
        public VideoView videoView;

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static MediaFragment newInstance(int sectionNumber, String imageTitle, String imageUrl) {
            MediaFragment fragment = new MediaFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            args.putString(ARG_IMAGE_TITLE, imageTitle);
            args.putString(ARG_IMAGE_URL, imageUrl);
            // Because e is overridden below, this call both forwards the bundle to super and fills
            // mediaUrl before the fragment is returned.
            fragment.e(args);
            return fragment;
        }

        public MediaFragment() {
        }

        /**
         * Returns null for image pages, since videoView is assigned only in the non-jpg branch.
         */
        public static VideoView getVideoView(MediaFragment fragment) {
            return fragment.videoView;
        }

        @Override
        public void e(Bundle args) {
            super.e(args);
            mediaUrl = args.getString(ARG_IMAGE_URL);
        }

        @Override
        public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_gallery_detail, container, false);

            // The check is case-sensitive and looks only at the last three characters. "a.jpg"
            // shows as an image, while "a.JPG", "a.jpeg" and "a.mp4" all take the video branch.
            if(mediaUrl.substring(mediaUrl.length()-3).equals("jpg")) {
                imageView = rootView.findViewById(R.id.detail_image_gallery);

                l context = f();

                k<Drawable> glideRequest = c.b.a.c_2.c(context).a(context).a(mediaUrl);

                glideRequest.b(0.1f);
                glideRequest.a(imageView);
            }else {
                videoView = rootView.findViewById(R.id.detail_video_gallery);
                // Only the video branch makes videoView visible; image pages leave it as the
                // layout sets it.
                videoView.setVisibility(View.VISIBLE);
            }

            return rootView;
        }

        @Override
        public void A() {
            I = true;
        }

        @Override
        public void f(boolean isVisibleToUser) {
            super.f(isVisibleToUser);
            // videoView is null on image pages, so they skip playback. The URI is set again each
            // time the page becomes visible, so a returning video starts from the beginning. Every
            // other case, including c_4 below 4, stops playback.
            if (videoView != null)
                if (isVisibleToUser && c_4 >= 4) {
                    videoView.setVideoURI(Uri.parse(mediaUrl));
                    videoView.start();
                    videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
                } else
                    videoView.stopPlayback();

        }

        @Override
        public void z() {
            I = true;
            if (!this.N)
                return;
            // This calls super.f rather than this.f, so the override above does not also run its
            // playback. The block below plays again without checking visibility, gated only by
            // c_4.
            super.f(true);
            if (videoView != null)
                if (c_4 >= 4) {
                    videoView.setVideoURI(Uri.parse(mediaUrl));
                    videoView.start();
                    videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
                } else
                    videoView.stopPlayback();
        }
    }


    /**
     * Hides the status and navigation bars with sticky immersive flags, then hides the banner ad
     * and the app bar. The layout flags keep the content sized as if the bars were absent.
     */
    public static void enterFullscreen(GalleryDetailActivity galleryDetailActivity) {

        final AdView mAdView = galleryDetailActivity.findViewById(R.id.ad_view);

        View decorView = galleryDetailActivity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN
                // set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // hide nav bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(flags);

        // The ad view is looked up on each call, so this works only after setContentView in
        // onCreate.
        mAdView.setVisibility(View.GONE);
        galleryDetailActivity.appBar.setVisibility(View.GONE);

        galleryDetailActivity.controlsVisible = false;

    }

    public static void exitFullscreen(GalleryDetailActivity galleryDetailActivity) {

        final AdView mAdView = galleryDetailActivity.findViewById(R.id.ad_view);

            View decorView = galleryDetailActivity.getWindow().getDecorView();
            // Drops FULLSCREEN and HIDE_NAVIGATION so the bars return. It keeps LAYOUT_STABLE and
            // LAYOUT_HIDE_NAVIGATION so the content keeps the size it had in fullscreen and does
            // not jump.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(flags);

            mAdView.setVisibility(View.VISIBLE);

            // Show the hidden Ui
            galleryDetailActivity.appBar.setVisibility(View.VISIBLE);

            galleryDetailActivity.controlsVisible = true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Only shows the dialog and returns at once. The deletion itself runs later in
            // DeleteConfirmListener, which receives this activity.
            case R.id.delete:
                //Deleting status saved item
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.delete_status_question);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.delete_status_confirmation, new DeleteConfirmListener(this));
                builder.setNegativeButton(R.string.delete_status_cancel, new CancelListener(this));
                AlertDialog alert = builder.create();
                alert.show();
                return true;
            // The path is built from the save folder and the current page's name, so the saved copy
            // is shared even after its status is gone.
            case R.id.share:
                //Sharing status file
                String path = (statusHelper.downloadDir + "/" +
                        mediaItems.get(viewPager.getCurrentItem()).fileName);
                statusHelper.shareFile(path, this);
                return true;

            // The toolbar's up arrow behaves exactly like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Static getters take the activity explicitly and return its pager and adapter fields. Both
     * are null until onCreate sets them.
     */
    public static ViewPager getViewPager(GalleryDetailActivity context) {
        return context.viewPager;
    }

    public static MediaPagerAdapter getPagerAdapter(GalleryDetailActivity context) {
        return context.pagerAdapter;
    }

    /**
     * Used to control the increase and decrease of the device volume
     * by using the volume hardware buttons
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Volume keys are intercepted only when the current page's extension is "mp4" and the
        // reported volume is 0. Every other case falls through to the default dispatch.
        if(mediaItems.get(viewPager.getCurrentItem()).getExtension().equals("mp4") &&
                statusHelper.getVolume(getApplicationContext())==0){
            int action = event.getAction();
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    //start playing the sound
                    if (action == KeyEvent.ACTION_DOWN)
                        statusHelper.setMute(false, getApplicationContext());
                    //if volume is 0
                    if (statusHelper.getVolume(getApplicationContext()) == 0)
                        statusHelper.lowerVolume(getApplicationContext());

                    // Returning true consumes the key event, so the default volume change does not
                    // happen. The toast runs for every event reaching here, not only ACTION_DOWN.
                    Toast.makeText(this, R.string.sound_on_text, Toast.LENGTH_SHORT).show();
                    return true;
                // Volume-down mutes on ACTION_DOWN and also consumes the event, so the system
                // volume is not lowered further.
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    //stop playing the sound
                    if (action == KeyEvent.ACTION_DOWN)
                        statusHelper.setMute(true, getApplicationContext());

                    Toast.makeText(this, R.string.sound_off_text, Toast.LENGTH_SHORT).show();
                    return true;
                default:
                    return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Looks up ad_view, so it must run after setContentView; onCreate calls it after the content
     * view and toolbar are set up.
     */
    public void setupAds() {
        C.a(GalleryDetailActivity.this,
                getString(R.string.admob_app_id));

        AdView mAdView = findViewById(R.id.ad_view);
        d_2 adRequest = new d_2.a_2().a();
        mAdView.a(adRequest);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_detail);

        // "data" supplies the item list and "pos" the starting index, which defaults to 0, the
        // first item, when absent.
        mediaItems = getIntent().getParcelableArrayListExtra("data");
        mediaPos = getIntent().getIntExtra("pos", 0);

        // The adapter receives the same list object, so pages and mediaItems index the same items
        // in the same order.
        pagerAdapter = new MediaPagerAdapter(d(), mediaItems);
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the pager has pages to move to; the index is into mediaItems.
        viewPager.setCurrentItem(mediaPos);

        //Get reference to the app bar
        appBar = findViewById(R.id.appbar);
        toolbar = findViewById(R.id.toolbar);
        a(toolbar);

        i().a("");
        //Adding ads
        setupAds();
        //Mute the sound while viewing
        statusHelper.setMute(true, getApplicationContext());

        //Set Move aware touch listener
        viewPager.setOnTouchListener(new MoveAwareTouchListener(this));
        // Touch, click and page-change listeners all receive this activity rather than a separate
        // state object.
        viewPager.setOnClickListener(new ToggleClickListener(this));
        viewPager.a(new PageChangeListener(this));

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.gallery_detail_actions, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Undoes the mute applied in onCreate when the viewer is destroyed, even if the user
        // already unmuted with a volume key.
        super.onDestroy();
        //Unmute the sound
        statusHelper.setMute(false, getApplicationContext());
    }


    /**
     * Inner class tied to the activity. It builds a fresh MediaFragment for each requested
     * position from that item's name and path.
     */
    public class MediaPagerAdapter extends D {

        /**
         * This initial list is always replaced by the constructor's data argument.
         */
        public ArrayList<MediaItem> items = new ArrayList<>();

        public MediaPagerAdapter(a.b.h.a.p fm, ArrayList<MediaItem> data) {
            super(fm);
            this.items = data;
        }

        @Override
        public int a() {
            // The page count follows the shared list's size, so it changes if mediaItems changes.
            return items.size();
        }

        @Override
        public CharSequence a(int position) {
            // Generate title based on item position
            return items.get(position).fileName;
        }

        @Override
        public i c(int position) {
            // Passes the position, file name and file path; the fragment later reads only the
            // path, stored under the image-URL key.
            return MediaFragment.newInstance(position, items.get(position).fileName, items.get(position).path);
        }

        @Override
        public int a(Object object) {
            // POSITION_NONE: pages are recreated whenever the data set changes
            return -2;
        }
    }


}
