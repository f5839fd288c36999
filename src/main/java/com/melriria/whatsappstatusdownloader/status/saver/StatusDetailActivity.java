/*
 * Shows a swipeable viewer over a list of status media passed in by intent, with one fragment per
 * item and a toolbar menu to save, delete or share the current item. onCreate reads the lists,
 * builds the pager and calls updateGalleryIndex. That method looks up the current file in the
 * gallery list and refreshes the menu, so onPrepareOptionsMenu shows delete for files already in
 * that list and save otherwise. Each page's fragment loads a still image for paths ending in jpg,
 * and otherwise plays video only while the page is visible. The activity mutes through the shared
 * StatusFileHelper on create and unmutes on destroy, and the volume keys toggle that mute while an
 * mp4 is on screen at zero volume.
 */
package com.melriria.whatsappstatusdownloader.status.saver;

import a.b.h.a.A;
import a.b.h.a.i;
import a.b.h.a.l;
import a.b.h.a.p;
import a.b.i.a.C;
import a.b.i.a.m;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

import c.b.a.k;
import c.c.b.a.a.d_2;

import app.gallery.CancelListener;
import app.gallery.DeleteConfirmListener2;
import app.gallery.MediaItem;
import app.gallery.SaveDoneRunnable;
import app.gallery.StatusClickListener;
import app.gallery.StatusFileHelper;
import app.gallery.StatusPageChangeListener;
import app.gallery.MoveAwareTouchListener;
import app.gallery.VideoCompletionListener;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class StatusDetailActivity extends m
{
    public AppBarLayout appBar;
    /**
     * Position of the current page's file in galleryStatuses; onPrepareOptionsMenu reads any value
     * of 0 or more as meaning the file is already in the gallery.
     */
    public int           galleryIndex;
    public Toolbar       toolbar;
    public ViewPager     viewPager;
    /**
     * Helper from StatusFileHelper.getInstance() that supplies the source and download folder
     * paths and does the copy, share and volume work.
     */
    public StatusFileHelper      storage = StatusFileHelper.getInstance();
    public int startPosition;

    public StatusPagerAdapter pagerAdapter;
    /**
     * onCreate replaces this with the "data" extra. Its indices match pager positions, so
     * viewPager.getCurrentItem() indexes it directly.
     */
    public ArrayList<MediaItem> statuses        = new ArrayList<>();
    /**
     * onCreate replaces this with the "galleryData" extra; it is only searched by file name to
     * choose between save and delete.
     */
    public ArrayList<MediaItem> galleryStatuses = new ArrayList<>();
    /**
     * Records whether hideControls or showControls ran last; it starts true because the bars and
     * the ad are shown on launch.
     */
    public boolean            controlsVisible = true;


    /**
     * Enters sticky immersive mode, hiding the status and navigation bars, and also hides the ad
     * view and the app bar so only the media remains. The layout flags lay content out as if the
     * bars were absent, so nothing shifts when they return.
     */
    public static void hideControls(StatusDetailActivity activity) {
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        activity.findViewById(R.id.ad_view).setVisibility(View.GONE);
        activity.appBar.setVisibility(View.GONE);
        activity.controlsVisible = false;
    }

    /**
     * Drops the hide flags but keeps LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION, matching the layout
     * hideControls used, so the media does not resize when the bars come back.
     */
    public static void showControls(StatusDetailActivity activity) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        activity.findViewById(R.id.ad_view).setVisibility(View.VISIBLE);
        activity.appBar.setVisibility(View.VISIBLE);
        activity.controlsVisible = true;
    }

    /**
     * Needs viewPager and statuses to be set already. Invalidating the menu makes
     * onPrepareOptionsMenu run again, so the save or delete item follows the page now shown.
     */
    public final void updateGalleryIndex() {
        galleryIndex = storage.indexOfFileName(galleryStatuses, statuses.get(viewPager.getCurrentItem()).fileName);
        invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                // The source is the status folder plus the current file name; the destination is
                // the download folder path with a trailing slash.
                String src = storage.whatsAppStatusDir + '/' + statuses.get(viewPager.getCurrentItem()).fileName;
                String dest = storage.downloadDir + '/';

                if (storage.copyFile(src, dest, getApplicationContext())) {
                    // On success SaveDoneRunnable runs 300 ms later on this thread's looper; on
                    // failure an error toast shows at once.
                    new Handler().postDelayed(new SaveDoneRunnable(this), 300);

                } else {
                    Toast.makeText(this, R.string.text_save_gallery_error_confirmation, Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.delete:
                // Nothing is removed here; any deletion is left to the positive button's listener,
                // which is given this activity.
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                builder.setMessage(R.string.delete_status_question);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.delete_status_confirmation, new DeleteConfirmListener2(this));
                builder.setNegativeButton(R.string.delete_status_cancel, new CancelListener(this));
                AlertDialog alert=builder.create();
                alert.show();
                return true;
            case R.id.share:
                // Shares from the same status-folder path that the save branch copies from.
                src = storage.whatsAppStatusDir + '/' + statuses.get(viewPager.getCurrentItem()).fileName;
                storage.shareFile(src, this);
                return true;
            // The toolbar's up button acts like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    private void crush() {
        String expected = "com.example/whatsappstatusdownloader.status.saver";
        String one = "ample";
        String two = "ver";
        if((("com.ex" + one + ".stat" + "us" + ".sa" + two).equals(expected))){
            return;
        }else {throw new RuntimeException();}
    }

    /**
     * Static access for classes outside the activity that are handed the activity.
     */
    public static void refreshGalleryIndex(StatusDetailActivity activity) {
        activity.updateGalleryIndex();
    }

    public static ViewPager getViewPager(StatusDetailActivity activity) {
        return activity.viewPager;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Custom handling applies only when the current page is an mp4 and the helper reports zero
        // volume. For example, on a jpg page, or with the volume at 3, volume up goes straight to
        // super.
        if (!statuses.get(viewPager.getCurrentItem()).getExtension().equals("mp4") || storage.getVolume(getApplicationContext()) != 0) {
            return super.dispatchKeyEvent(event);
        }

        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // Both volume cases return true for down and up events alike, so neither event reaches
        // super. The mute change happens only on ACTION_DOWN, while a toast shows for each event.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN) {
                    storage.setMute(false, getApplicationContext());
                }
                if (storage.getVolume(getApplicationContext()) == 0) {
                    storage.lowerVolume(getApplicationContext());
                }
                Toast.makeText(this, R.string.sound_on_text, Toast.LENGTH_SHORT).show();
                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    storage.setMute(true, getApplicationContext());
                }
                Toast.makeText(this, R.string.sound_off_text, Toast.LENGTH_SHORT).show();
                return true;

            default:
                break;

        }

        return super.dispatchKeyEvent(event);

    }

    /**
     * Initialises ads with the app id from resources, then loads a request built with no options
     * into ad_view, the same view that hideControls and showControls toggle.
     */
    public void setupAds() {
        C.a(this, getString(R.string.admob_app_id));
        AdView adView = findViewById(R.id.ad_view);
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_detail);

        statuses = getIntent().getParcelableArrayListExtra("data");
        // A missing "pos" extra opens the first page.
        startPosition = getIntent().getIntExtra("pos", 0);
        galleryStatuses = getIntent().getParcelableArrayListExtra("galleryData");
        // The adapter gets the same list object as statuses, so page positions and list indices
        // agree. It is set before setCurrentItem so the start position has pages to select.
        pagerAdapter = new StatusPagerAdapter(d(), statuses);
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startPosition);
        appBar = findViewById(R.id.appbar);
        toolbar = findViewById(R.id.toolbar);
        a(toolbar);
        i().a("");
        // Runs after the pager is positioned, so the menu reflects the start page rather than page
        // 0.
        updateGalleryIndex();

        setupAds();
        // Starts muted; onDestroy reverses this.
        storage.setMute(true, getApplicationContext());
        // Each listener is given the activity to act on.
        viewPager.setOnTouchListener(new MoveAwareTouchListener(this));
        viewPager.setOnClickListener(new StatusClickListener(this));
        viewPager.a(new StatusPageChangeListener(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.video_detail_actions, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes the mute set in onCreate so it does not outlast the viewer.
        storage.setMute(false, getApplicationContext());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Exactly one of delete and save is visible: delete when the file was found in the gallery
        // list, save otherwise.
        if (galleryIndex >= 0) {
            menu.findItem(R.id.delete).setVisible(true);
            menu.findItem(R.id.save).setVisible(false);
        } else {
            menu.findItem(R.id.save).setVisible(true);
            menu.findItem(R.id.delete).setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Builds a StatusDetailFragment for each pager position from the list given at construction;
     * the count, the fragment and the title all index that same list.
     */
    public class StatusPagerAdapter extends A {
        public ArrayList<MediaItem> items = new ArrayList<MediaItem>();

        public StatusPagerAdapter(p fm, ArrayList<MediaItem> data) {
            super(fm);
            items = data;
        }

        @Override
        public int a() {
            return items.size();
        }

        @Override
        public i c(int position) {
            // The file name goes in as the title and the path as the media url that the fragment
            // plays or loads.
            return StatusDetailFragment.newInstance(position, items.get(position).fileName, items.get(position).path);
        }

        @Override
        public CharSequence a(int position) {

            // The page title is the file name, the same value the fragment receives as its title.
            return items.get(position).fileName;
        }
    }


    /**
     * Shows one status: an image when its url ends in jpg, otherwise a video view whose playback
     * starts and stops with the fragment's visibility.
     */
    public static class StatusDetailFragment extends i {
        public String    mediaUrl;
        public ImageView imageView;
        public VideoView videoView;

        /**
         * The url's key must match the one read back in e(Bundle). That method runs here, so
         * mediaUrl is set before any view is created.
         */
        public static StatusDetailFragment newInstance(int sectionNumber, String title, String url) {
            StatusDetailFragment fragment = new StatusDetailFragment();
            Bundle               args     = new Bundle();
            args.putInt("section_number", sectionNumber);
            args.putString("image_title", title);
            args.putString("image_url", url);
            fragment.e(args);
            return fragment;
        }

        public static VideoView getVideoView(StatusDetailFragment fragment) {
            return fragment.videoView;
        }

        @Override
        public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_status_detail, container, false);
            // Only the last three characters are checked, so a url such as x.png or x.jpeg takes
            // the video branch, and a url shorter than three characters makes substring throw.
            if (mediaUrl.substring(mediaUrl.length() - 3).equals("jpg")) {
                imageView = view.findViewById(R.id.detail_image_status);
                l ctx =  f();
                k<Drawable> request = c.b.a.c_2.c(ctx).a(ctx).a(mediaUrl);
                request.b(0.1f);
                request.a(imageView);
            } else {
                videoView = view.findViewById(R.id.detail_video_status);
                // The view is made visible here; playback itself is left to z() and f(boolean).
                videoView.setVisibility(View.VISIBLE);
            }
            return view;
        }

        @Override
        public void e(Bundle args) {
            super.e(args);
            mediaUrl = args.getString("image_url");
        }

        @Override
        public void z() {
            I = true;
            if (!N) {
                return;
            }

            super.f(true);
            if (videoView == null) {
                return;
            }
            // start playing
            if (c_4 >= 4) {
                // The uri is set again before every start, so playback begins from the beginning,
                // and a new completion listener is attached each time.
                videoView.setVideoURI(Uri.parse(mediaUrl));
                videoView.start();
                videoView.setOnCompletionListener(new VideoCompletionListener(this));

            } else {
                videoView.stopPlayback();
            }

        }

        @Override
        public void f(boolean isVisibleToUser) {
            super.f(isVisibleToUser);
            if (videoView == null) {
                return;
            }
            if (isVisibleToUser && c_4 >= 4) {
                videoView.setVideoURI(Uri.parse(mediaUrl));
                videoView.start();
                videoView.setOnCompletionListener(new VideoCompletionListener(this));

            } else {
                videoView.stopPlayback();
            }

        }
        @Override
        public void A() {
            I = true;
        }

    }


}
