/*
 * Shows the saved cameras as a two-column grid of live MJPEG tiles with native ads mixed in, and
 * opens a camera full screen or the setup screen. onCreate builds the camera adapter and the grid
 * layout, but the grid only gets an adapter in onResume. There a fresh ad-wrapping adapter is set
 * and the camera list is reloaded from Db. Grid positions count ad rows too, so the click handler
 * maps them back through getOriginalPosition before indexing arrayCamToDisplay. onPause pauses
 * every visible stream and onResume restarts them, while the camera adapter itself plays and
 * pauses tiles as they attach and detach.
 */
package com.ng.foscam.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.FlurryNativeAdRenderer;
import com.mopub.nativeads.FlurryViewBinder;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;
import com.ng.foscam.Adapters.CameraListAdapter;
import com.ng.foscam.Class.Db;
import com.ng.foscam.Class.SharedPref;
import com.ng.foscam.FoscamConstants;
import com.ng.foscam.Objects.CameraModel;
import com.ng.foscam.R;
import com.ng.foscam.Views.MjpegViewNew.MjpegViewNew;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

public class HomeController extends AppCompatActivity implements FoscamConstants {
    static final String TAG = "HomeController";
    CameraListAdapter cameraListAdapter;
    ArrayList<CameraModel> arrayCamToDisplay;
    MoPubRecyclerAdapter myMoPubAdapter;
    RecyclerView recyclerView;

    private boolean isFullScreenShow = false;
    private static boolean isAlreadyShow = false;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // keep screen on
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_home);

        // Starts empty; each onResume replaces this reference with the rows read from Db and hands
        // the new list to the adapter.
        arrayCamToDisplay = new ArrayList<CameraModel>();

        // Click positions come from the holder's getAdapterPosition, which counts ad rows, so they
        // are positions in myMoPubAdapter rather than in arrayCamToDisplay.
        cameraListAdapter = new CameraListAdapter(arrayCamToDisplay, this, new CameraListAdapter.CameraListAdapterListener() {
            @Override
            public void onCameraClick(View v, int position) {

                Log.d(TAG, "click 0=" + myMoPubAdapter.getOriginalPosition(0));
                Log.d(TAG, "1=" + myMoPubAdapter.getOriginalPosition(1));
                Log.d(TAG, "myMoPubAdapter:" + myMoPubAdapter.getItemCount());
                Log.d(TAG, "position:" + position);
                // A tap while a layout update is pending has no position and opens nothing.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // The tapped position is mapped to its index in arrayCamToDisplay, skipping ad
                // slots; for example with camera, ad, camera at wrapper positions 0, 1, 2, a tap
                // on 2 maps to index 1. The camera id is saved as a string, and the intent below
                // carries no extra, so the saved id is the only camera reference handed over here.
                SharedPref.saveLastCameraId(HomeController.this, "" + arrayCamToDisplay.get(myMoPubAdapter.getOriginalPosition(position)).cameraID);
                //launch full View
                Intent intent = new Intent(HomeController.this, CameraFullScreenController.class);
                HomeController.this.startActivity(intent);
            }
        });


        recyclerView = findViewById(R.id.recycler_view);

        // Two columns here match the half-width tile height that CameraListAdapter computes in
        // onCreateViewHolder.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);


    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    protected void onStop() {
        super.onStop();


    }


    /**
     * A new ad adapter is built and attached on every resume, and the one it replaces is destroyed.
     * myMoPubAdapter stays null until the first onResume, yet the click handler and onDestroy both
     * use it.
     */
    @Override
    public void onResume() {


        // The previous wrapper is destroyed before a new one takes its place; on the first resume
        // there is none to destroy.
        if (myMoPubAdapter != null) {
            myMoPubAdapter.destroy();
        }
        // add MoPub native ads
        setupMopubNativeInRecyclerView(recyclerView, cameraListAdapter);
        // Ads are requested only after the setup call has built the wrapper and attached it to
        // recyclerView.
        myMoPubAdapter.loadAds("YOUR_MOPUB_AD_UNIT_ID");


        Log.d(TAG, "0=" + myMoPubAdapter.getOriginalPosition(0));
        Log.d(TAG, "1=" + myMoPubAdapter.getOriginalPosition(1));
        Log.d(TAG, "myMoPubAdapter:" + myMoPubAdapter.getItemCount());

        // create database
        Db.createDB(this);

        // The list reference is replaced, not refilled, so the adapter must be given the new list
        // and then notified, in that order.
        arrayCamToDisplay = Db.getAllCamerasInDB(this);
        cameraListAdapter.setArrayCameraList(arrayCamToDisplay);

        // onResume already runs on the UI thread, so runOnUiThread performs the notify at once
        // rather than later.
        notifyCameraListAdapterChangedOnMaindThread();


        Log.d(TAG, "** 0=" + myMoPubAdapter.getOriginalPosition(0));
        Log.d(TAG, "1=" + myMoPubAdapter.getOriginalPosition(1));
        Log.d(TAG, "myMoPubAdapter:" + myMoPubAdapter.getItemCount());

        // Tiles are restarted only when at least one camera exists; ad rows have no row_mjpegview
        // and are skipped inside resumeEveryCam.
        if (arrayCamToDisplay != null && arrayCamToDisplay.size() > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resumeEveryCam();
                }
            });
        }


        // super.onResume is called last, after the ad adapter swap and the camera reload.
        super.onResume();
    }


    @Override
    public void onPause() {
        // Streams are paused before super.onPause so the visible tiles stop as the screen is left.
        stopEveryCam();
        super.onPause();
    }


    @Override
    public void onDestroy() {
        myMoPubAdapter.destroy();
        super.onDestroy();
    }

    /**
     * Walks only the RecyclerView's current child views, the rows laid out on screen; ad rows have
     * no row_mjpegview and are skipped by the null check.
     */
    private void stopEveryCam() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            MjpegViewNew mjpegViewNew = recyclerView.getChildAt(i).findViewById(R.id.row_mjpegview);
            if (mjpegViewNew != null) {
                mjpegViewNew.pauseMJPEG();
            }
        }
    }

    /**
     * Mirror of stopEveryCam that restarts the stream of each visible camera tile.
     */
    private void resumeEveryCam() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            MjpegViewNew mjpegViewNew = recyclerView.getChildAt(i).findViewById(R.id.row_mjpegview);
            if (mjpegViewNew != null) {
                mjpegViewNew.playMJPEG();
            }
        }
    }

    /**
     * Notifies the inner camera adapter, not the ad wrapper around it.
     */
    private void notifyCameraListAdapterChangedOnMaindThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cameraListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.menu_home, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The new-item menu opens the setup screen without a camera to edit.
            case R.id.menu_new:
                callSetupCamera(null);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Starts CameraSetupController with the given camera under kCamToEdit; the new-item menu
     * passes null here.
     */
    public void callSetupCamera(CameraModel cameraModel) {
        Intent intent = new Intent(HomeController.this, CameraSetupController.class);
        intent.putExtra(kCamToEdit, cameraModel);
        startActivity(intent);
    }


    public void setupMopubNativeInRecyclerView(RecyclerView mRecyclerView, RecyclerView.Adapter adapter) {

        // Each call replaces myMoPubAdapter with a new wrapper around the given adapter, so
        // onResume and the click handler always use the latest one.
        myMoPubAdapter = new MoPubRecyclerAdapter(this, adapter);

        // Create a view binder to tell the MoPubRecyclerAdapter how to bind your views to the ad assets.
        ViewBinder viewBinder = new ViewBinder.Builder(R.layout.native_ad_square_white_bg)
                .mainImageId(R.id.native_ad_icon_image)
                .titleId(R.id.native_ad_title)
                .privacyInformationIconImageId(R.id.native_ad_privacy_image)
                .callToActionId(R.id.native_ad_button)
                .build();

// Create the rendering encapsulated by the view binder. This rendering handles the default MoPub ad units.
        MoPubStaticNativeAdRenderer myRenderer = new MoPubStaticNativeAdRenderer(viewBinder);

// This rendering handles the core FacebookNative ad types.
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(viewBinder);

// Create a view binder to tell the MoPubRecyclerAdapter how to bind your views to the Flurry ad assets.
// Then create the rendering encapsulated by the view binder. This rendering handles the core Flurry ad types.
        FlurryViewBinder flurryViewBinder = new FlurryViewBinder.Builder(viewBinder).build();
        // All three renderers share the one ad layout and view ids from viewBinder; the Flurry
        // binder is built on top of that same binder.
        FlurryNativeAdRenderer flurryRenderer = new FlurryNativeAdRenderer(flurryViewBinder);

        myMoPubAdapter.registerAdRenderer(myRenderer);
        myMoPubAdapter.registerAdRenderer(facebookAdRenderer);
        myMoPubAdapter.registerAdRenderer(flurryRenderer);

        // With the wrapper as the adapter, recyclerView sees ad rows and camera rows in one
        // position space.
        mRecyclerView.setAdapter(myMoPubAdapter);


    }

}
