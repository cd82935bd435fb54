/*
 * Starts the app the way the launcher would and checks that the home grid starts empty and that
 * the camera table exists. A fresh Robolectric sandbox holds no stored cameras, so zero rows is
 * expected.
 */
package com.ng.foscam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.ng.foscam.Activity.HomeController;
import com.mopub.nativeads.MoPubRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeWithEmptyGridAndCreatesTable() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertNotNull(MyApp.getAppContext());

        // The launcher intent resolves from the manifest by package name and must name
        // HomeController.
        Intent launch = MyApp.getAppContext().getPackageManager().getLaunchIntentForPackage("com.ng.foscam");
        assertEquals(HomeController.class.getName(), launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(HomeController.class, launch).setup().get();

        RecyclerView grid = home.findViewById(R.id.recycler_view);
        // The camera adapter is reached only through the MoPub wrapper, whose item count is passed
        // through.
        assertTrue(grid.getAdapter() instanceof MoPubRecyclerAdapter);
        assertEquals(0, grid.getAdapter().getItemCount());

        SQLiteDatabase db = home.openOrCreateDatabase(FoscamConstants.MY_DATABASE_NAME, 0, null);
        // Names in sqlite_master are unique, so a count of 1 means the table exists.
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{FoscamConstants.MY_DATABASE_TABLE});
        assertEquals(1, c.getCount());
        c.close();
        db.close();
    }
}
