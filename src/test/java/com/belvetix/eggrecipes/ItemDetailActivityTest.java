/*
 * Drives ItemDetailActivity under Robolectric against the bundled database and checks what it
 * shows at start, after Next and Previous taps, and after favourite taps. open installs the
 * database and then builds the activity from an intent carrying the id and the selection, so each
 * test starts on a known recipe. shown reads a TextView's text, and after taps a button and
 * returns the title then on screen.
 */
package com.belvetix.eggrecipes;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetix.eggrecipes.helper.DataBaseHelper;
import com.belvetix.eggrecipes.interfaces.Extras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {
    private final DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());

    private Activity open(String id, int selection) {
        // The database is installed before the activity is built because onCreate reads the row
        // straight away.
        db.createDatabase();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class)
                .putExtra(Extras.DATA, id).putExtra(Extras.SELECTION, selection);
        // setup() runs create, start and resume, so the item is already shown when this returns.
        return Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
    }

    private static String shown(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private static String after(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        return shown(activity, R.id.tvTitle);
    }

    @Test
    public void showsTheRecipeItWasGiven() {
        Activity activity = open("2", Extras.ALL_LIST);
        assertEquals("Scrambled Eggs", shown(activity, R.id.tvTitle));
        assertTrue(shown(activity, R.id.tvDescription).startsWith("Whisk 3 eggs"));
    }

    @Test
    public void stepsThroughAllRecipesAndStaysOnTheLast() {
        // Recipe 5 is the next-to-last row. The first Next reaches the last recipe, the second
        // finds no successor and leaves the screen unchanged, and Previous goes back to 5.
        Activity activity = open("5", Extras.ALL_LIST);
        assertEquals("Egg Fried Rice", after(activity, R.id.btnNext));
        assertEquals("Egg Fried Rice", after(activity, R.id.btnNext));
        assertEquals("Cheese Omelette", after(activity, R.id.btnPrevious));
    }

    @Test
    public void stepsThroughFavouritesOnly() {
        // The database is installed here as well because the flags must be set before the activity
        // opens. The createDatabase call inside open keeps them, as the helper test for later
        // starts shows.
        db.createDatabase();
        db.updateFavourite("1", true);
        db.updateFavourite("4", true);
        Activity activity = open("1", Extras.FAVOURITE_LIST);
        // With recipes 1 and 4 favoured, Next from 1 skips recipes 2 and 3 and lands on 4.
        assertEquals("Fried Egg", after(activity, R.id.btnNext));
        assertEquals("Soft Boiled Eggs", after(activity, R.id.btnPrevious));
    }

    @Test
    public void favouriteIconTogglesTheRow() {
        // Recipe 3 starts unfavoured, so the first tap sets the flag and the second clears it.
        // Each tap is checked both on the icon's resource and in the stored row.
        ImageView icon = open("3", Extras.ALL_LIST).findViewById(R.id.ivFavorite);
        icon.performClick();
        assertEquals(R.drawable.ic_detail_favourite_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(db.getRecordUsingid("3").isFavorite());

        icon.performClick();
        assertEquals(R.drawable.ic_detail_unfavourite_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertFalse(db.getRecordUsingid("3").isFavorite());
    }
}
