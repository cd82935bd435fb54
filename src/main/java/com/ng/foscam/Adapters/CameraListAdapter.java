/*
 * Supplies the camera tiles for the grid: each row holds an MjpegViewNew sized to a 4:3 half-width
 * cell and bound to one CameraModel. A stream plays while its row is attached and pauses when the
 * row is detached or recycled. Taps are passed to the listener with the holder's adapter position.
 */
package com.ng.foscam.Adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ng.foscam.FoscamConstants;
import com.ng.foscam.Objects.CameraModel;
import com.ng.foscam.R;
import com.ng.foscam.Views.MjpegViewNew.MjpegViewNew;

import java.util.ArrayList;

public class CameraListAdapter extends RecyclerView.Adapter<CameraListAdapter.CameraListHolder> implements FoscamConstants {

    private static final String TAG = "CameraListHolder";
    private Context mContext;
    private ArrayList<CameraModel> arrayCameraList;
    private CameraListAdapterListener cameraListAdapterListener;

    /**
     * Only swaps the list reference; callers must call notifyDataSetChanged afterwards, as
     * HomeController does.
     */
    public void setArrayCameraList(ArrayList<CameraModel> arrayCameraList) {
        this.arrayCameraList = arrayCameraList;
    }

    public CameraListAdapter(ArrayList<CameraModel> arrayCameraList, Context context, CameraListAdapterListener cameraListAdapterListener) {
        this.arrayCameraList = arrayCameraList;
        mContext = context;
        this.cameraListAdapterListener = cameraListAdapterListener;
    }

    @Override
    public int getItemCount() {
        return arrayCameraList.size();
    }

    @Override
    public CameraListHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_listcamera, viewGroup, false);
        // The parent's measured width is read when the row is created, so each row keeps the
        // height computed from the width at that time.
        float recycleViewWidth = viewGroup.getMeasuredWidth();

        // two columns, 4:3 aspect ratio
        int height = (int) ((recycleViewWidth / 2.0) / (4.0 / 3.0));


        // For a grid 1080 pixels wide, 1080 / 2 = 540 and 540 / (4/3) = 405, so the stream view
        // gets a minimum height of 405.
        MjpegViewNew mj = itemView.findViewById(R.id.row_mjpegview);
        mj.setMinimumHeight(height);
        return new CameraListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CameraListHolder cameraListHolder, int position) {

        // rowIndex is set to this adapter's own position before the row's camera is checked and
        // set up.
        cameraListHolder.row_mjpeg.rowIndex = position;
        cameraListHolder.row_mjpeg.checkForInitCamera(arrayCameraList.get(position));

    }


    @Override
    public void onViewAttachedToWindow(CameraListHolder cameraListHolder) {
        // Streams play only while the row is on screen; detaching or recycling the row pauses
        // them.
        cameraListHolder.row_mjpeg.playMJPEG();
    }

    @Override
    public void onViewDetachedFromWindow(CameraListHolder cameraListHolder) {
        cameraListHolder.row_mjpeg.pauseMJPEG();
    }

    @Override
    public void onViewRecycled(CameraListHolder cameraListHolder) {
        cameraListHolder.row_mjpeg.pauseMJPEG();
    }

    @Override
    public boolean onFailedToRecycleView(CameraListHolder holder) {
        // Returning true tells RecyclerView to recycle the holder even though its views report
        // transient state.
        return true;
    }

    private boolean isPortrait() {
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }


    /**
     * Holds the row's views and forwards taps on the stream view to the listener.
     */
    public class CameraListHolder extends RecyclerView.ViewHolder {
        RelativeLayout row_relativelayout;
        MjpegViewNew row_mjpeg;

        public CameraListHolder(View itemView) {
            super(itemView);

            row_relativelayout = itemView.findViewById(R.id.row_relativelayout);
            row_mjpeg = itemView.findViewById(R.id.row_mjpegview);
            row_mjpeg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is relative to the adapter set on the RecyclerView, which
                    // in HomeController is the ad wrapper. It can be RecyclerView.NO_POSITION
                    // while an update is pending.
                    cameraListAdapterListener.onCameraClick(v, getAdapterPosition());
                }
            });
        }

    }


    /**
     * Receives the tapped tile's view and its adapter position.
     */
    public interface CameraListAdapterListener {
        void onCameraClick(View v, int position);
    }

}
