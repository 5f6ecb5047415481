/*
 * Exercises DataBaseHelper against the application context's database path. The tests cover
 * installing the bundled asset, keeping favourites across later starts, the model returned for an
 * unknown id, how long the helper's handle lives, and onUpgrade. One test reads the helper's
 * private static field db by reflection to see which SQLiteDatabase it holds between calls.
 */
package com.belvetix.eggrecipes.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belvetix.eggrecipes.interfaces.Extras;
import com.belvetix.eggrecipes.models.ItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataBaseHelper db = new DataBaseHelper(context);
    /**
     * The installed copy lives here, and the tests check whether it exists or is gone.
     */
    private final File file = context.getDatabasePath(DataBaseHelper.DATABASE_NAME);

    @Test
    public void firstStartInstallsTheAsset() {
        // Before createDatabase there are no rows and getCount gives 0. After it there are six.
        assertEquals(0, db.getCount());
        db.createDatabase();
        assertTrue(file.exists());
        assertEquals(6, db.getCount());
    }

    @Test
    public void favouriteSurvivesLaterStartsUntilReset() {
        db.createDatabase();
        db.updateFavourite("2", true);
        // A second helper calling createDatabase stands for a later app start. The flag set
        // through the first helper is still there afterwards.
        new DataBaseHelper(context).createDatabase();
        assertTrue(db.getRecordUsingid("2").isFavorite());

        // db_delete removes the installed copy, so the next createDatabase copies the asset afresh
        // and recipe 2 is unfavoured again.
        db.db_delete();
        db.createDatabase();
        assertFalse(db.getRecordUsingid("2").isFavorite());
    }

    @Test
    public void unknownIdGivesAnEmptyModel() {
        db.createDatabase();
        ItemModel none = db.getRecordUsingid("99");
        assertNotNull(none);
        // An id with no row gives a non-null model whose fields were never set.
        assertNull(none.getId());
    }

    @Test
    public void openedHandleServesNextItemIdUntilClosed() {
        db.createDatabase();
        db.openDatabase();
        assertEquals(2, db.getNextItemId(Extras.ALL_LIST, 1));
        db.closeDataBase();
        // After closeDataBase, getNextItemId uses the closed handle and throws
        // IllegalStateException instead of reopening it.
        assertThrows(IllegalStateException.class, () -> db.getNextItemId(Extras.ALL_LIST, 1));
    }

    @Test
    public void eachQueryClosesTheHandleBeforeIt() throws Exception {
        db.createDatabase();
        Field shared = DataBaseHelper.class.getDeclaredField("db");
        shared.setAccessible(true);
        // Fills the field so that the first pass of the loop has a handle to compare.
        db.getAllRecords();
        Runnable[] queries = {() -> db.updateFavourite("1", true), () -> db.getRecordUsingid("1"),
                () -> db.getCount(), () -> db.getAllFavouritesRecords(), () -> db.getAllRecords()};
        for (Runnable query : queries) {
            SQLiteDatabase previous = (SQLiteDatabase) shared.get(null);
            query.run();
            // Each call has closed the handle left by the call before it.
            assertFalse(previous.isOpen());
        }
        // getNextItemId still answers through the handle that the last query left open.
        assertEquals(2, db.getNextItemId(Extras.ALL_LIST, 1));
    }

    @Test
    public void onlyAHigherVersionDeletesTheFile() {
        db.createDatabase();
        // Equal versions leave the file in place, and only a higher new version removes it.
        db.onUpgrade(db.getReadableDatabase(), 1, 1);
        assertTrue(file.exists());
        db.onUpgrade(db.getReadableDatabase(), 1, 2);
        assertFalse(file.exists());
    }
}
