/*
 * Activity that scans the local network for cameras and returns the one the user picks. onCreate
 * takes a Wi-Fi multicast lock and starts three broadcast listeners, each adding found cameras
 * through addCamIfNotExist on the UI thread. About 1.5 seconds later it sends the three discovery
 * requests, and the refresh menu item sends them again. Tapping a row closes every socket,
 * releases the lock and returns that CameraModel under kCamBroadcastSelected with RESULT_OK. The
 * listeners and the adapter share arrayCamera, and onStop also closes everything.
 */
package com.ng.foscam.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ng.foscam.Class.BroadcastHelper.BroadcastHedenCloud;
import com.ng.foscam.Class.BroadcastHelper.BroadcastHedenHD;
import com.ng.foscam.Class.BroadcastHelper.BroadcastHedenRegular;
import com.ng.foscam.Class.OnCameraBroadcastFound;
import com.ng.foscam.FoscamConstants;
import com.ng.foscam.Objects.CameraModel;
import com.ng.foscam.R;

import java.util.ArrayList;

public class BroadcastController 

extends AppCompatActivity
implements FoscamConstants {
	static final String TAG = "BroadcastController";

	 ListView listview;

	 /**
	  * One holder field shared by all rows; getView reassigns it on every call, so it only
	  * describes the row being bound during that call.
	  */
	 ViewHolder holder;

	 BroadcastHedenCloud broadcastCloud;
	 BroadcastHedenHD broadcastHD;
	 BroadcastHedenRegular broadcastRegular;

	 WifiManager.MulticastLock multicastLock;	 


	/**
	 * Cameras found so far, at most one per private IP; adapter positions map one to one onto its
	 * indices.
	 */
	ArrayList<CameraModel> arrayCamera = new ArrayList<>();

	static {
		// Turns on AppCompat vector drawable support from resources once, when the class loads.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}


		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);

			setContentView(R.layout.activity_broadcast);
			this.setTitle("Scan");

			this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			this.getSupportActionBar().setHomeButtonEnabled(true);
			
			this.listview = findViewById(R.id.listview_broadcast);
			
			BroadcastAdapter broadcastAdapter = new BroadcastAdapter(this);
			listview.setAdapter(broadcastAdapter);

			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					closeSocketAndMulticastLock();

					Intent resultIntent = new Intent();					
					// position indexes arrayCamera directly, matching the adapter. putExtra only
					// takes the CameraModel if it is Parcelable or Serializable.
					resultIntent.putExtra(kCamBroadcastSelected, BroadcastController.this.arrayCamera.get(position));
					setResult(RESULT_OK, resultIntent);	
					finish();
				}
			});


			final WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// Android's Wi-Fi stack normally filters out multicast packets, so the lock is held
			// while the broadcast replies are awaited.
			multicastLock = wifi.createMulticastLock("multicastLock");
			// Reference counted, so each acquire needs its own release; this activity acquires
			// once here and releases once in closeSocketAndMulticastLock.
			multicastLock.setReferenceCounted(true);
			multicastLock.acquire();


            // All three listeners start here in onCreate, ahead of the delayed requests sent by
            // startScanOnAllWay.
            broadcastRegular = new BroadcastHedenRegular();
            broadcastRegular.startListening(new OnCameraBroadcastFound() {
                @Override
                public void cameraFound(CameraModel cam) {
                    // The list changes and notifyDataSetChanged run on the UI thread, where the
                    // adapter reads the list.
                    BroadcastController.this.runOnUiThread(new Runnable() {
                        public void run() {
                            addCamIfNotExist(cam);
                            BroadcastAdapter adapter = (BroadcastAdapter) listview.getAdapter();
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });

            broadcastCloud = new BroadcastHedenCloud();
            broadcastCloud.startListening(new OnCameraBroadcastFound() {
                @Override
                public void cameraFound(CameraModel cam) {
                    BroadcastController.this.runOnUiThread(new Runnable() {
                        public void run() {
                            addCamIfNotExist(cam);
                            BroadcastAdapter adapter = (BroadcastAdapter) listview.getAdapter();
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });

            broadcastHD = new BroadcastHedenHD();
            broadcastHD.startListening(new OnCameraBroadcastFound() {
                @Override
                public void cameraFound(CameraModel cam) {
                    BroadcastController.this.runOnUiThread(new Runnable() {
                        public void run() {
                            addCamIfNotExist(cam);
                            BroadcastAdapter adapter = (BroadcastAdapter) listview.getAdapter();
                            adapter.notifyDataSetChanged();
                        }
                    });
                }


            });

            // Start to look for the cameras after a short delay
            Handler h = new Handler();
            // The Handler is created on the main thread, so startScanOnAllWay runs there 1500 ms
            // after onCreate.
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startScanOnAllWay();
                }
            }, 1500);


		}

	/**
	 * Sends one discovery request through each of the three helpers. Calling it again, as the
	 * refresh item does, resends them while the list is kept and duplicates are filtered out.
	 */
	private void startScanOnAllWay()
	{
        Log.i(TAG, "startScanOnAllWay");
        broadcastRegular.askForRegular();
        broadcastCloud.askForCloud();
        broadcastHD.askForHD();
    }

	/**
	 * This can run twice, for example on a row tap and then in onStop. The null check stops the
	 * lock from being released a second time, but closeSocket is called again on each helper.
	 */
	private void closeSocketAndMulticastLock()
	{
		broadcastRegular.closeSocket();
		broadcastCloud.closeSocket();
		broadcastHD.closeSocket();
		
		if(multicastLock != null)
		{
			multicastLock.release();
			multicastLock = null;
		}

	}


	@Override
    protected void onStop() {
		// Closing here covers leaving the screen by Back or Home, where no row is tapped.
		super.onStop();
		Log.i(TAG,"***** onStop **** closeSocketAndMulticastLock");
        closeSocketAndMulticastLock();
    }

		 

		/**
		 * Linear scan comparing cameraIPPrivate with equals. The first report for an IP is kept,
		 * and later reports with the same IP, even from another listener, are dropped. It only
		 * runs inside runOnUiThread, so the list is touched from one thread.
		 */
		private void addCamIfNotExist (CameraModel cam)
		{

			boolean isFound = false;

			for (CameraModel temp_cam : arrayCamera) {

				if (temp_cam.cameraIPPrivate.equals(cam.cameraIPPrivate))
				{
					isFound = true;
					break;
				}
			}

			if (!isFound)
			{
				arrayCamera.add(cam);
			}
			
		}


			@Override
			public boolean onCreateOptionsMenu(Menu menu) {

				super.onCreateOptionsMenu(menu);
				MenuInflater inflater = getMenuInflater();
				inflater.inflate(R.menu.menu_broadcast, menu);

				return true;
			}
			
			@Override
			public boolean onOptionsItemSelected (MenuItem item)
			{
				// Starts true so that handled items report true; any other item takes the
				// superclass's answer.
				boolean itemFound = true;
				
				switch (item.getItemId()) 
				{

		    	case android.R.id.home:
		    		// The up button finishes without setting a result, so the caller gets
		    		// Android's default RESULT_CANCELED.
		    		this.finish();
		    		break;
				
					case R.id.menu_broadcast_refresh:
						startScanOnAllWay();
	
						break;
	
					default:
						itemFound = super.onOptionsItemSelected(item);
				}
				return itemFound;
			}
			

			/**
			 * Reads the outer arrayCamera directly, so it must be notified after each change, as
			 * the listener callbacks do.
			 */
			public class BroadcastAdapter extends BaseAdapter {
				 private Context adapterContext;



			   public BroadcastAdapter(Context c) {
				   adapterContext  = c;
			   }

			   public int getCount() {
			      return arrayCamera.size();
			   }

			   public Object getItem(int position) {
			      return arrayCamera.get(position);
			   }

			   public long getItemId(int position) {
			      return position;
			   }

			   public View getView(int position, View convertView, ViewGroup parent) {
			      
				   View v = convertView;

				   // Rows are recycled: a row is inflated and its holder stored as the tag only
				   // when convertView is null; otherwise the tag's holder is reused.
				   if (v == null) {
					    LayoutInflater vi = getLayoutInflater();
						v = vi.inflate(R.layout.row_broadcast, parent, false);

						holder = new ViewHolder();

						holder.row_top = v.findViewById(R.id.row_top);
						holder.row_bottom = v.findViewById(R.id.row_bottom);

						v.setTag(holder);
				   }
				   else
				   {
					   holder = (ViewHolder) v.getTag();  				    
				   }

				// A failure while filling the row is printed, and the row is returned with
				// whatever text it already had.
				try {

					CameraModel cam = arrayCamera.get(position);
					// For example, name Cam1 and device ID X1 show as Cam1(X1); the line below
					// joins the private IP and HTTP port with a colon.
					holder.row_top.setText(cam.cameraName + "(" + cam.cameraDeviceID  + ")");
					holder.row_bottom.setText(cam.cameraIPPrivate + ":" + cam.cameraPortHttpPrivate);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}

					return v;
			}



		}

	private static class ViewHolder {
		TextView row_top;
		TextView row_bottom;

	}
}
