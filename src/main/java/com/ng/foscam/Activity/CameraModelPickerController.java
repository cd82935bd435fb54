/*
 * Shows a scrolling list of camera models grouped under section headers and returns the model the
 * user taps to the activity that started it. One list holds String section titles and CameraModel
 * instances in display order; the click listener and the inner adapter both read it by position.
 * The adapter uses two row types, a header layout for strings and an item layout with image, title
 * and class name for models. Tapping a model puts its description title and class name into the
 * result intent as "camname" and "camref" and finishes; tapping a header only logs.
 */
package com.ng.foscam.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ng.foscam.Objects.CameraModel;
import com.ng.foscam.Objects.HedenCameras.CAMH04IPWE;
import com.ng.foscam.Objects.HedenCameras.CAMH06IPWE;
import com.ng.foscam.Objects.HedenCameras.CAMH07IPWI;
import com.ng.foscam.Objects.HedenCameras.CAMHD01FX0;
import com.ng.foscam.Objects.HedenCameras.CAMHD02FX0;
import com.ng.foscam.Objects.HedenCameras.CAMHD03FX0;
import com.ng.foscam.Objects.HedenCameras.CAMHD04MD0;
import com.ng.foscam.Objects.HedenCameras.CAMHD06MD0;
import com.ng.foscam.Objects.HedenCameras.CAMHD08MD0;
import com.ng.foscam.Objects.HedenCameras.CAMHED04IPWB;
import com.ng.foscam.Objects.HedenCameras.CAMHED04IPWN;
import com.ng.foscam.Objects.HedenCameras.CAMHED05IPWB;
import com.ng.foscam.Objects.HedenCameras.CAMHED05IPWN;
import com.ng.foscam.Objects.HedenCameras.CAMHEDP4IPWB;
import com.ng.foscam.Objects.HedenCameras.CAMHEDP4IPWN;
import com.ng.foscam.Objects.HedenCameras.CAMHEDP5IPWB;
import com.ng.foscam.Objects.HedenCameras.CAMHEDP5IPWN;
import com.ng.foscam.Objects.HedenCameras.CAMHP1IPWI;
import com.ng.foscam.Objects.HedenCameras.CAMHP4IPWE;
import com.ng.foscam.Objects.HedenCameras.CAMHP6IPWE;
import com.ng.foscam.Objects.HedenCameras.CAMHP7IPWI;
import com.ng.foscam.Objects.HedenCameras.CameraCloud;
import com.ng.foscam.Objects.HedenCameras.CameraHD;
import com.ng.foscam.Objects.HedenCameras.CameraMJPEG;
import com.ng.foscam.R;

import java.util.ArrayList;
import java.util.Locale;

public class CameraModelPickerController extends AppCompatActivity {

    static final String TAG = "CameraModelPicker";
    ListView listModelPicker;
    /**
     * Raw list mixing String header titles and CameraModel rows; a row's type is decided only by
     * instanceof CameraModel, so anything that is not a CameraModel is treated as a header.
     */
    ArrayList array = new ArrayList();

    static {
        // Runs once when the class is loaded, so AppCompat can inflate vector drawables from
        // resources before any row image is loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modelpicker);
        setTitle("Select a model");

        //set back icon in toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //init listView
        listModelPicker = findViewById(R.id.listview_modelpicker);
        // The listener can be set before the list is filled, because clicks only arrive once the
        // adapter is attached at the end of onCreate.
        listModelPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Header rows are also clickable; this check makes them do nothing but log.
                if (array.get(position) instanceof CameraModel){
                    CameraModel cameraModel = (CameraModel)array.get(position);
                    Log.d(TAG,"Clicked on " + cameraModel.cameraDescriptionTitle());
                    Intent resultIntent = new Intent();
                    // CameraSetupController reads these two extras in its request-1 result, and
                    // later prefixes "camref" with the HedenCameras package name to rebuild the
                    // model by reflection, so getMyClassName must give a simple class name from
                    // that package.
                    resultIntent.putExtra("camname",cameraModel.cameraDescriptionTitle());
                    resultIntent.putExtra("camref",cameraModel.getMyClassName());
                    // The result must be set before finish so the caller's onActivityResult
                    // receives RESULT_OK and the extras.
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
                else{
                    Log.d(TAG,"Clicked on " + array.get(position).toString());
                }
            }
        });

        //fill out the array
        array.add("Heden HD");
        array.add(new CameraHD());
        array.add(new CAMHD04MD0());
        array.add(new CAMHD06MD0());
        array.add(new CAMHD08MD0());
        array.add(new CAMHD02FX0());
        array.add(new CAMHD01FX0());
        array.add(new CAMHD03FX0());

        array.add("Heden Cloud");
        array.add(new CameraCloud());
        array.add(new CAMHEDP4IPWB());
        array.add(new CAMHEDP4IPWN());
        array.add(new CAMHEDP5IPWB());
        array.add(new CAMHEDP5IPWN());
        array.add(new CAMHP1IPWI());
        array.add(new CAMHP7IPWI());
        array.add(new CAMHP4IPWE());
        array.add(new CAMHP6IPWE());

        array.add("Heden MJPEG");
        array.add(new CameraMJPEG());
        array.add(new CAMHED04IPWB());
        array.add(new CAMHED04IPWN());
        array.add(new CAMHED05IPWB());
        array.add(new CAMHED05IPWN());
        array.add(new CAMH07IPWI());
        array.add(new CAMH04IPWE());
        array.add(new CAMH06IPWE());

        ModelPickerAdapter listAdapter = new ModelPickerAdapter(this);
        listModelPicker.setAdapter(listAdapter);
    }

    //toolbar button click listener
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean boolReturn = false;

        // The toolbar up arrow closes the picker with no result set; other items go to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                boolReturn = true;
                break;

            default:
                boolReturn = super.onOptionsItemSelected(item);
                break;
        }
        return boolReturn;
    }

    /**
     * Inner class so it reads the activity's array directly; it keeps no copy of the rows.
     */
    class ModelPickerAdapter extends BaseAdapter {

        /**
         * Caches a row's child views in the row's tag so recycled rows skip findViewById; only the
         * fields for that row's type are filled.
         */
        public class ViewHolder
        {
            public TextView textHeader;
            public TextView textName;
            public TextView textRef;
            public ImageView imageView;
        }

        /**
         * Row type values must stay between 0 and getViewTypeCount() - 1, which is why they are 0
         * and 1 with a count of 2.
         */
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_SECTION = 1;

        private Context adapterContext;

        public ModelPickerAdapter(Context c) {
            adapterContext = c;
        }

        @Override
        public int getItemViewType(int position) {
            Object row = array.get(position);
            // Same instanceof test as the click listener, so a row's look and its click behaviour
            // always agree.
            return (row instanceof CameraModel)?TYPE_ITEM:TYPE_SECTION;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        public int getCount() {
            return array.size();
        }

        public Object getItem(int position) {
            return array.get(position);
        }

        public long getItemId(int position) {
            // Rows have no stable id, so the position is used.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            ViewHolder holder;

            // ListView only hands back a recycled view of the same view type, so a reused view's
            // holder always has the fields this type needs.
            if (convertView == null)
            {
                holder = new ViewHolder();
                switch (viewType)
                {
                    case TYPE_ITEM: {
                        convertView = getLayoutInflater().inflate(R.layout.row_modelpicker_item, parent, false);
                        holder.textName = convertView.findViewById(R.id.text_modelpicker_name);
                        holder.textRef = convertView.findViewById(R.id.text_modelpicker_ref);
                        holder.imageView = convertView.findViewById(R.id.img_modelpicker);
                       break;
                    }
                    case TYPE_SECTION: {
                        convertView = getLayoutInflater().inflate(R.layout.row_modelpicker_header, parent, false);
                        holder.textHeader = convertView.findViewById(R.id.text_modelpicker_header);
                        break;
                    }
                }

                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            switch (viewType)
            {
                case TYPE_ITEM: {
                    CameraModel cameraTemp = (CameraModel) array.get(position);

                    // The drawable name is the model's class name in lower case; for a class name
                    // of CAMHD04MD0 the resource looked up is camhd04md0 in the app package.
                    int drawableId = getResources().getIdentifier(
                            cameraTemp.getMyClassName().toLowerCase(Locale.US), "drawable",
                            getPackageName());

                    Drawable img = getResources().
                            getDrawable(drawableId);
                    holder.imageView.setImageDrawable(img);
                    holder.textName.setText(cameraTemp.cameraDescriptionTitle());
                    holder.textRef.setText(cameraTemp.getMyClassName());
                    break;
                }
                case TYPE_SECTION: {
                    // For a header row, its string element is the text shown.
                    holder.textHeader.setText(array.get(position).toString());
                    break;
                }
            }

            return convertView;
        }
    }
}
