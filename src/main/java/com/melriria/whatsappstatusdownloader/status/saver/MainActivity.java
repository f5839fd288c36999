package com.melriria.whatsappstatusdownloader.status.saver;

import a.b.h.a.A;
import a.b.h.a.i;
import a.b.h.a.p;
import a.b.i.a.C;
import a.b.i.a.m;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.gallery.ExitToastCallback;
import app.gallery.GalleryFragment;
import app.gallery.MainConfirmListener;
import app.gallery.MainExitListener;
import app.gallery.MainPageChangeListener;
import app.gallery.MainQuitListener;
import app.gallery.PaddingCallback;
import app.gallery.StatusFileHelper;
import app.gallery.StatusFragment;

import c.c.b.a.a.a.d;
import c.c.b.a.a.d_2;
import c.c.b.a.e.a.y;
import c.c.b.a.e.a.z;

import com.google.android.gms.ads.AdView;

import java.io.File;

/**
 * Hosts the status and saved tabs, the selection toolbar, and the back-press exit flow with an
 * interstitial.
 */
public class MainActivity extends m implements
        GalleryFragment.OnFragmentInteractionListener,
        StatusFragment.OnFragmentInteractionListener {

    public ViewPager viewPager;
    public MainPagerAdapter pagerAdapter;
    //Private adManager to show an add
    public d adManager;
    public AppBarLayout appBar;
    public Toolbar toolbar, checkToolbar;

    public StatusFragment statusTab;
    public GalleryFragment savedTab;

    /**
     * Set after the first plain back press and never cleared, so the next plain press closes the
     * app.
     */
    public boolean exitPressed = false;
    public boolean selectionMode = false;
    public boolean fadeDisabled = false;
    public static Context appContext;
    public StatusFileHelper statusHelper = StatusFileHelper.getInstance();

    public static ViewPager getViewPager(MainActivity context){
        return context.viewPager;
    }

    public static View getMainLayout(MainActivity context){
        return context.findViewById(R.id.main_layout);
    }

    /**
     * Select the correct action bar ui state based on the current selection status.
     * Does nothing if the param is equal to the current state
     *
     * @param selection
     *          Is there at least a selected item or no selected items?
     *          Is this a selection state change or just a UI update
     */
    public void setSelectionMode(boolean selection){
        // This guard makes repeated calls with the same value no-ops, so the animations run only
        // on a real change.
        if(selectionMode != selection) {
            selectionMode = selection;
            if (selection) {
                //if selection mode is activated
                statusHelper.animateBackground(appBar, getResources().getColor(R.color.colorPrimary),
                        getResources().getColor(R.color.colorAccent));
                // The check toolbar becomes the action bar before it fades in. Leaving selection
                // restores the main toolbar the same way.
                a(checkToolbar);
                statusHelper.fadeView(checkToolbar, 0.f, 1.f);
                statusHelper.animateBackground(checkToolbar, getResources().getColor(R.color.colorPrimary),
                        getResources().getColor(R.color.colorAccent));
                toolbar.setVisibility(View.INVISIBLE);
                checkToolbar.setVisibility(View.VISIBLE);
                // The status bar tint follows the mode: the accent shade while selecting, primary
                // dark otherwise.
                setStatusBarColor(getResources().getColor(R.color.colorAccentStatusBar));
            } else {
                //normal mode, selection gets removed
                statusHelper.animateBackground(appBar, getResources().getColor(R.color.colorAccent),
                        getResources().getColor(R.color.colorPrimary));
                a(toolbar);
                statusHelper.fadeView(checkToolbar, 1.f, 0.f);
                toolbar.setVisibility(View.VISIBLE);
                checkToolbar.setVisibility(View.GONE);
                setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        }
    }

    @Override
    public void onFragmentInteraction(i fragment) {
        //Empty because no interaction
    }

    public void setToolbarTitle(String s){
        checkToolbar.setTitle(s);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_share_us:
                shareApp();
                return true;
            case R.id.action_rate_us:
                rateApp();
                return true;
            case R.id.action_policy_privacy:
                openPrivacyPolicy();
                return true;
        }
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Selection actions and app actions exclude each other, so only one set is visible in each
        // mode.
        menu.setGroupVisible(R.id.check_menu, selectionMode);
        //unhide proposal
        menu.findItem(R.id.action_rate_us).setVisible(!selectionMode);
        menu.findItem(R.id.action_share_us).setVisible(!selectionMode);
        menu.findItem(R.id.action_policy_privacy).setVisible(!selectionMode);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Shows the dialog that explains why the storage permission is needed
     */
    public final void showPermissionDialog(int sequence){
        AlertDialog.Builder builder;
        DialogInterface.OnClickListener dialogClickListener;
        ViewGroup viewGroup = findViewById(android.R.id.content);

        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_permission, viewGroup, false);

        //Now we need an AlertDialog.Builder object
        builder = new AlertDialog.Builder(this);

        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);

        TextView mTextView = dialogView.findViewById(R.id.request_permission_text);
        // Variant 1 shows the final text with MainConfirmListener. Any other value uses
        // MainQuitListener and keeps the layout's default text. Cancel always uses
        // MainExitListener.
        if (sequence==1){
            mTextView.setText(R.string.permission_request_last_text);
            dialogClickListener = new MainConfirmListener(this);
            builder.setPositiveButton(R.string.permission_ok_button_last_text, dialogClickListener);
        }
        else{
            dialogClickListener = new MainQuitListener(this);
            builder.setPositiveButton(R.string.permission_ok_button_first_text, dialogClickListener);
        }
        dialogClickListener = new MainExitListener(this);
        builder.setNegativeButton(R.string.permission_cancel_button_text, dialogClickListener);
        //creating the alert dialog and displaying it
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Change color of status bar to given color
     * @param aimColor the color to apply
     */
    public void setStatusBarColor(int aimColor){
        //if sdk allows
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from Lollipop. On older versions the color is left
            // unchanged.
            Window window = getWindow();

            //changing the status bar color
            window.setStatusBarColor(aimColor);
        }
    }

    public void openAppSettings(){
        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(uri);
        // Needed because the intent is started from the application context, which has no task of
        // its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent);
    }

    public void openPrivacyPolicy(){
        Uri uri = Uri.parse("https://policy-site.example/privacy-policy.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 0 matches requestStoragePermission. An empty result array, as when the
            // request is interrupted, counts as a denial.
            case 0:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    //user denies permission
                    //check if the pop-up screen is skipped or if he really denies the permission
                    if (!a.b.h.a.b_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        showPermissionDialog(1);
                    else
                        showPermissionDialog(0);
                }
                else{
                    //permission is accepted
                    createFolder();
                    // Tabs are attached only once permission is granted, so no fragment loads
                    // files before then.
                    viewPager.setAdapter(pagerAdapter);
                }
        }
    }

    public void rateApp(){
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.whatsappstatusdownloader.status.saver");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL");
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=com.example.whatsappstatusdownloader.status.saver");

        // A chooser shows the app picker every time instead of a remembered default.
        Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_text));
        startActivity(shareIntent);

    }

    /**
     * The casts assume index 0 holds the StatusFragment and index 1 the GalleryFragment, matching
     * the MainPagerAdapter positions. Any other order throws here.
     */
    public void refreshSavedTab(){
        ((GalleryFragment) d().b().get(1)).reloadItems();
    }

    public void refreshStatusTab(){
        ((StatusFragment) d().b().get(0)).reloadItems();
    }

    public void onItemsDeleted(){
        refreshStatusTab();
    }

    public void handleConfirm(){
        openAppSettings();
    }

    public void handleQuit(){
        requestStoragePermission();
    }


    public void setupAds(){
        adManager = new d(this);
        adManager.a_5.a(getString(R.string.admob_interstitial_id));
        adManager.a_5.a(new y(new z()));
        adManager.a_5.a(new ExitToastCallback(this));

        /* Setup AdMob module */
        C.
                a(this, getString(R.string.admob_app_id));
        final AdView mAdView = findViewById(R.id.ad_view);
        d_2 adRequest = new d_2.a_2().a();
        mAdView.a(adRequest);
        mAdView.setAdListener(new PaddingCallback(this));

    }

    public boolean createFolder(){
        File f = new File(statusHelper.downloadDir);
        // mkdir creates only the last folder. It returns false when that folder already exists or
        // its parent is missing, and callers ignore the result.
        return f.mkdir();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
        setContentView(R.layout.activity_main);

        //Create Main View pager Adapter
        pagerAdapter = new MainPagerAdapter(d());

        //Set up the view pager
        viewPager = findViewById(R.id.container);
        // With only two pages this keeps both fragments alive, so the index lookups in
        // onBackPressed and the refresh methods find both.
        viewPager.setOffscreenPageLimit(2);

        TabLayout tabLayout = findViewById(R.id.tabs);
        viewPager.a(new TabLayout.g(tabLayout));
        tabLayout.a(new TabLayout.i(viewPager));

        //Getting reference to the toolbar
        toolbar = findViewById(R.id.toolbar);
        checkToolbar = findViewById(R.id.check_toolbar);
        appBar = findViewById(R.id.appbar);
        // The main toolbar is the first action bar, and setSelectionMode swaps it with
        // checkToolbar.
        a(toolbar);
        /* Check external storage permission */
        checkStoragePermission();
        /* Setup interstitial and banner ads */
        setupAds();
        //Listen for page changes of the view pager
        viewPager.a(new MainPageChangeListener(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * When permission is granted, the folder is created and the tabs attached at once. Otherwise
     * permission is requested, and onRequestPermissionsResult does the same on approval.
     */
    public void checkStoragePermission(){
        //No access to external storage permission has been granted
        if(a.b.h.b.a_2.a(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            requestStoragePermission();
        else{
            createFolder();
            //Set the adapted for the view pager
            viewPager.setAdapter(pagerAdapter);
        }
    }

    public void requestStoragePermission(){
        a.b.h.a.b_2.a(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }


    @Override
    public void onBackPressed() {
        //if saving or unsaving requested
        // Until the permission is granted no tab is attached, so nothing can be selected.
        if(!d().b().isEmpty()) {
            statusTab = (StatusFragment) d().b().get(0);
            savedTab = (GalleryFragment) d().b().get(1);
        }

        // Back first clears any selection in either tab. With nothing selected, the first press
        // shows a loaded interstitial, or exits if none is loaded. The press after that exits.
        if(statusTab != null && (statusTab.adapter.selectedItems.size()>0 || savedTab.adapter.selectedItems.size()>0)){
            statusTab.clearSelection();
            savedTab.clearSelection();
        }
        else
            //No current status saving/deleting request
        if(exitPressed){
            //If exit button is touched again
            // Instruct Android to exit the activity.
            finishAffinity();
        } else {
            //if ad is loaded
            if(adManager.a_5.b()){
                // show the loaded ad
                adManager.a_5.c();
            }
            else
                // no ad is loaded, so just exit.
                finishAffinity();

            exitPressed = true;
        }
    }

    public class MainPagerAdapter extends A {
        public MainPagerAdapter(p fm){
            super(fm);
        }

        @Override
        public int a() {
            // Fixed at two pages: position 0 is the status tab and 1 the saved tab. The null
            // branch is never reached while the count stays 2.
            return 2;
        }

        @Override
        public i c(int position) {
            switch(position) {
                case 0:
                    return new StatusFragment();
                case 1:
                    return new GalleryFragment();
                default:
                    return null;
            }
        }

    }


}
