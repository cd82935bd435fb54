/*
 * Keeps camera settings in the app-private SQLite database basefoscam, in table activity_home,
 * with every field stored as text plus an autoincrement id. Each method opens its own connection
 * and closes it in a finally block, so calls share no state. createDB must run before reads and
 * writes; it creates the table and adds any column an older table lacks. The iscloud column holds
 * the camera's class name from getMyClassName, and the readers rebuild an instance of that class
 * in com.ng.foscam.Objects.HedenCameras by reflection, using CameraMJPEG when it is null. Missing
 * sound and public-address values get defaults on read.
 */
package com.ng.foscam.Class;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ng.foscam.FoscamConstants;
import com.ng.foscam.Objects.CameraModel;

import java.util.ArrayList;

public class Db implements FoscamConstants {

    private static final String TAG = "Database";


    /**
     * The CREATE statement already has every column, so on a new database each addcolumnIfNotExist
     * call finds its column and only logs; on a table made before a column existed, that column is
     * added.
     */
    public static void createDB(Context context) {

        SQLiteDatabase myDB = null;
        Cursor c = null;
        try {
            myDB = context.openOrCreateDatabase("basefoscam", Context.MODE_PRIVATE, null);

            // IF NOT EXISTS leaves an existing table and its rows untouched, even when it has
            // fewer columns.
            myDB.execSQL("CREATE TABLE IF NOT EXISTS activity_home (id INTEGER PRIMARY KEY AUTOINCREMENT,nomcam VARCHAR, ip VARCHAR, port VARCHAR, user VARCHAR, pass VARCHAR, iscloud VARCHAR, sound VARCHAR, portrtsp VARCHAR, ippublic VARCHAR, portpublic VARCHAR, portrtsppublic VARCHAR);");

        } finally {

            if (myDB != null) {
                if (c != null) {
                    c.close();
                }
                myDB.close();
            }

        }


        // add the columns missing from older tables
        addcolumnIfNotExist(context, "iscloud");
        addcolumnIfNotExist(context, "sound");
        addcolumnIfNotExist(context, "portrtsp");
        addcolumnIfNotExist(context, "ippublic");
        addcolumnIfNotExist(context, "portpublic");
        addcolumnIfNotExist(context, "portrtsppublic");

    }


    /**
     * The id is not passed, so SQLite assigns the next autoincrement value. Values are bound as ?
     * parameters in the same order as the column list, with the class name going into iscloud.
     */
    public static void insertNewCameraInDB(Context context, CameraModel param_newCamera) {

        SQLiteDatabase myDB = null;
        try {
            myDB = context.openOrCreateDatabase("basefoscam", Context.MODE_PRIVATE, null);
            myDB.execSQL("INSERT INTO activity_home (nomcam, ip, port, user,pass, iscloud, sound, portrtsp, ippublic, portpublic, portrtsppublic) VALUES (?,?,?,?,?,?,?,?,?,?,?)", new String[]{param_newCamera.cameraName, param_newCamera.cameraIPPrivate, param_newCamera.cameraPortHttpPrivate, param_newCamera.cameraUsername, param_newCamera.cameraPassword, param_newCamera.getMyClassName(), param_newCamera.cameraSoundEnabled, param_newCamera.cameraPortRtspPrivate, param_newCamera.cameraIPPublic, param_newCamera.cameraPortHttpPublic, param_newCamera.cameraPortRtspPublic});
        } finally {

            if (myDB != null) {
                myDB.close();
            }

        }


    }


    /**
     * Reads every row into a new CameraModel; an empty table gives an empty list, not null.
     */
    public static ArrayList<CameraModel> getAllCamerasInDB(Context context) {
        SQLiteDatabase myDB = null;
        Cursor c = null;
        ArrayList<CameraModel> arrayCamera = new ArrayList<CameraModel>();

        try {
            myDB = context.openOrCreateDatabase("basefoscam", Context.MODE_PRIVATE, null);
            c = myDB.rawQuery("SELECT * FROM activity_home", null);
            // The cursor is put on the first row before the count check; the do-while then reads
            // that row and advances with moveToNext until it returns false.
            c.moveToPosition(0);
            // Column indexes are looked up once by name before the loop, so the order of columns
            // in the table does not matter.
            if (c.getCount() > 0) {
                //GET COLUMN INT
                int ColumnID = c.getColumnIndex("id");
                int ColumnNom = c.getColumnIndex("nomcam");
                int ColumnIpPrivate = c.getColumnIndex("ip");
                int ColumnPortPrivate = c.getColumnIndex("port");
                int ColumnUsername = c.getColumnIndex("user");
                int ColumnPass = c.getColumnIndex("pass");
                int ColumnIscloud = c.getColumnIndex("iscloud");
                int ColumnSound = c.getColumnIndex("sound");
                int ColumnPortRtspPrivate = c.getColumnIndex("portrtsp");

                int ColumnIpPublic = c.getColumnIndex("ippublic");
                int ColumnPortPublic = c.getColumnIndex("portpublic");
                int ColumnPortRtspPublic = c.getColumnIndex("portrtsppublic");

                do {
                    CameraModel myCam_model = null;

                    // The stored class name picks the CameraModel subclass; for example the value
                    // CameraMJPEG loads com.ng.foscam.Objects.HedenCameras.CameraMJPEG through its
                    // no-argument constructor.
                    String type = c.getString(ColumnIscloud);
                    if (type == null) {
                        Log.i(TAG, "Type is null, instanciate a MJPEG");
                        type = "CameraMJPEG";
                    }

                    try {
                        myCam_model = (CameraModel) Class.forName("com.ng.foscam.Objects.HedenCameras." + type).newInstance();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                    // Every stored field is copied onto the fresh instance; id comes back as an
                    // int, the rest as strings.
                    myCam_model.cameraID = c.getInt(ColumnID);
                    myCam_model.cameraName = c.getString(ColumnNom);
                    myCam_model.cameraIPPrivate = c.getString(ColumnIpPrivate);
                    myCam_model.cameraPortHttpPrivate = c.getString(ColumnPortPrivate);
                    myCam_model.cameraUsername = c.getString(ColumnUsername);
                    myCam_model.cameraPassword = c.getString(ColumnPass);
                    myCam_model.cameraSoundEnabled = c.getString(ColumnSound);
                    myCam_model.cameraPortRtspPrivate = c.getString(ColumnPortRtspPrivate);
                    myCam_model.cameraIPPublic = c.getString(ColumnIpPublic);
                    myCam_model.cameraPortHttpPublic = c.getString(ColumnPortPublic);
                    myCam_model.cameraPortRtspPublic = c.getString(ColumnPortRtspPublic);

                    // Rows from before the sound column read null and take SoundDisabled.
                    if (myCam_model.cameraSoundEnabled == null) {
                        myCam_model.cameraSoundEnabled = SoundDisabled;
                    }
                    // Rows from before the public-address columns read null, and an empty public
                    // address is used, so that the private one is chosen.
                    if (myCam_model.cameraIPPublic == null) {
                        myCam_model.cameraIPPublic = "";
                    }

                    arrayCamera.add(myCam_model);
                } while (c.moveToNext()); //loop


            }

        } finally {
            if (myDB != null) {
                if (c != null) {
                    c.close();
                }
                myDB.close();
            }

        }


        return arrayCamera;
    }


    /**
     * Looks up one row by id, bound as a string parameter, and returns null when no row matches.
     * Since id is the primary key there is at most one row, and the loop keeps the last one read.
     */
    public static CameraModel getSingleCameraFromDatabaseWithId(Context context, String param_cameraID) {
        SQLiteDatabase myDB = null;
        Cursor c = null;
        CameraModel myCam_model = null;

        try {
            myDB = context.openOrCreateDatabase("basefoscam", Context.MODE_PRIVATE, null);
            // In SQLite == compares the same way as =.
            c = myDB.rawQuery("SELECT * FROM activity_home WHERE id == ? ", new String[]{param_cameraID});
            c.moveToPosition(0);
            if (c.getCount() > 0) {
                //GET COLUMN INT
                int ColumnID = c.getColumnIndex("id");
                int ColumnNom = c.getColumnIndex("nomcam");
                int ColumnIpPrivate = c.getColumnIndex("ip");
                int ColumnPortPrivate = c.getColumnIndex("port");
                int ColumnUsername = c.getColumnIndex("user");
                int ColumnPass = c.getColumnIndex("pass");
                int ColumnIscloud = c.getColumnIndex("iscloud");
                int ColumnSound = c.getColumnIndex("sound");
                int ColumnPortRtspPrivate = c.getColumnIndex("portrtsp");

                int ColumnIpPublic = c.getColumnIndex("ippublic");
                int ColumnPortPublic = c.getColumnIndex("portpublic");
                int ColumnPortRtspPublic = c.getColumnIndex("portrtsppublic");

                do {

                    String type = c.getString(ColumnIscloud);
                    if (type == null) {
                        Log.i(TAG, "Type is null, instanciate a MJPEG");
                        type = "CameraMJPEG";
                    }

                    try {
                        myCam_model = (CameraModel) Class.forName("com.ng.foscam.Objects.HedenCameras." + type).newInstance();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                    myCam_model.cameraID = c.getInt(ColumnID);
                    myCam_model.cameraName = c.getString(ColumnNom);
                    myCam_model.cameraIPPrivate = c.getString(ColumnIpPrivate);
                    myCam_model.cameraPortHttpPrivate = c.getString(ColumnPortPrivate);
                    myCam_model.cameraUsername = c.getString(ColumnUsername);
                    myCam_model.cameraPassword = c.getString(ColumnPass);
                    myCam_model.cameraSoundEnabled = c.getString(ColumnSound);
                    myCam_model.cameraPortRtspPrivate = c.getString(ColumnPortRtspPrivate);
                    myCam_model.cameraIPPublic = c.getString(ColumnIpPublic);
                    myCam_model.cameraPortHttpPublic = c.getString(ColumnPortPublic);
                    myCam_model.cameraPortRtspPublic = c.getString(ColumnPortRtspPublic);

                    // Same defaults as getAllCamerasInDB: no sound value gives SoundDisabled and
                    // no public address gives an empty string.
                    if (myCam_model.cameraSoundEnabled == null) {
                        myCam_model.cameraSoundEnabled = SoundDisabled;
                    }
                    if (myCam_model.cameraIPPublic == null) {
                        myCam_model.cameraIPPublic = "";
                    }

                } while (c.moveToNext()); //loop

            }

        } finally {
            if (myDB != null) {
                if (c != null) {
                    c.close();
                }
                myDB.close();
            }

        }


        return myCam_model;
    }


    /**
     * Deletes the row with the matching id; an id with no row deletes nothing.
     */
    public static void effaceUneCam(Context context, String cameraID) {
        SQLiteDatabase myDB = null;
        try {
            myDB = context.openOrCreateDatabase("basefoscam", Context.MODE_PRIVATE, null);
            myDB.execSQL("DELETE FROM activity_home WHERE id == ? ;", new String[]{cameraID});
        } finally {

            if (myDB != null) {
                myDB.close();
            }

        }
    }


    /**
     * Overwrites every column of the row whose id matches newCam's; the id is turned into a string
     * for binding, and if no row has it nothing changes.
     */
    public static void editCameraInDB(Context context, CameraModel newCam) {
        SQLiteDatabase myDB = null;
        try {

            myDB = context.openOrCreateDatabase("basefoscam", Context.MODE_PRIVATE, null);
            myDB.execSQL("UPDATE  activity_home SET nomcam=?, ip=?, port=?, user=?, pass=?, iscloud=?, sound=?, portrtsp=?, ippublic=?, portpublic=?, portrtsppublic=? WHERE id == ?", new String[]{newCam.cameraName, newCam.cameraIPPrivate, newCam.cameraPortHttpPrivate, newCam.cameraUsername, newCam.cameraPassword, newCam.getMyClassName(), newCam.cameraSoundEnabled, newCam.cameraPortRtspPrivate, newCam.cameraIPPublic, newCam.cameraPortHttpPublic, newCam.cameraPortRtspPublic, newCam.cameraID + ""});
        } finally {

            if (myDB != null) {
                myDB.close();
            }

        }
    }


    /**
     * Checks and then alters, each step opening its own connection; a column that is already
     * present is only logged.
     */
    public static void addcolumnIfNotExist(Context context, String columnname) {
        if (!Db.doesColumnExists(context, columnname)) {
            Db.addColumn(context, columnname);
        } else {
            Log.i(TAG, "addcolumnIfNotExist " + columnname + "Already exist !");
        }
    }

    /**
     * Reports whether activity_home has the named column, found by getColumnIndex among the
     * cursor's column names.
     */
    public static boolean doesColumnExists(Context context, String columnname) {
        //verifier si la table contient la colonne ou pas
        SQLiteDatabase myDB = null;
        Cursor c = null;
        try {
            myDB = context.openOrCreateDatabase("basefoscam", Context.MODE_PRIVATE, null);
            // LIMIT 0 returns no rows but still gives the cursor the table's column names, which
            // is all getColumnIndex needs.
            c = myDB.rawQuery("SELECT * from activity_home LIMIT 0", null);
            if (c.getColumnIndex(columnname) != -1) {
                Log.i(TAG, "doesColumnExists " + columnname + " Yes");
                return true;
            } else {
                Log.i(TAG, "doesColumnExists " + columnname + " No");
            }
        } catch (Exception e) {
            Log.e("Database", "doesColumnExists exception:" + e);
            return false;
        } finally {
            if (myDB != null) {
                if (c != null) {
                    c.close();
                }
                myDB.close();
            }

        }
        // Reached when getColumnIndex returned -1.
        return false;
    }

    /**
     * Appends a TEXT column with the given name; existing rows read null for it, which the readers
     * replace for sound and ippublic. The name is built into the SQL text because column names
     * cannot be bound as parameters.
     */
    public static void addColumn(Context context, String columnname) {
        SQLiteDatabase myDB = null;
        try {
            myDB = context.openOrCreateDatabase("basefoscam", Context.MODE_PRIVATE, null);
            myDB.execSQL("ALTER TABLE activity_home ADD COLUMN " + columnname + " TEXT;");
            Log.i(TAG, "addColumn " + columnname + " Added");
        } finally {

            if (myDB != null) {
                myDB.close();
            }

        }


    }


}
