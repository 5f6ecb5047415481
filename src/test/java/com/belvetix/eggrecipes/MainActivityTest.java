/*
 * Checks the list screen under Robolectric: the rows it shows for all recipes and for favourites,
 * the favourite toggle inside a row, and the intent that a row tap starts. The field initialisers
 * give each test a fresh activity that is already set up, so the database is installed and the
 * full list is bound before the test body runs. titles drains the main looper so the RecyclerView
 * has laid out its rows, then reads each row's title.
 */
package com.belvetix.eggrecipes;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetix.eggrecipes.helper.DataBaseHelper;
import com.belvetix.eggrecipes.interfaces.Extras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The six recipes in the order the full list shows them. Rows 0 and 1 hold recipes 1 and 2,
     * which the favourite and row-tap tests rely on.
     */
    static final String[] TITLES = {"Soft Boiled Eggs", "Scrambled Eggs", "Poached Eggs",
            "Fried Egg", "Cheese Omelette", "Egg Fried Rice"};

    private final ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final RecyclerView list = activity.findViewById(R.id.rvItems);

    private List<String> titles() {
        // Idling runs the pending layout so the rows exist as children before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    @Test
    public void listsEveryRecipe() {
        assertEquals(Arrays.asList(TITLES), titles());
    }

    @Test
    public void favouriteTapFlipsIconAndRow() {
        DataBaseHelper db = new DataBaseHelper(activity);
        // Called only for its idle, so that row 0 exists before it is looked up.
        titles();
        View favourite = list.getChildAt(0).findViewById(R.id.llFavoriteClcik);
        ImageView icon = favourite.findViewById(R.id.ivFavorite);

        // Two taps on the row's click area: the first favours recipe 1 and the second clears it.
        // Each tap is checked on the icon and in the database.
        favourite.performClick();
        assertEquals(R.drawable.ic_detail_favourite_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(db.getRecordUsingid("1").isFavorite());

        favourite.performClick();
        assertEquals(R.drawable.ic_detail_unfavourite_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertFalse(db.getRecordUsingid("1").isFavorite());
    }

    @Test
    public void favouritesListsOnlyMarkedRecipesAndOpensThemAsSuch() {
        activity.findViewById(R.id.btnFavourites).performClick();
        // Nothing is favoured in a fresh database, so the favourites list starts empty.
        assertEquals(Collections.emptyList(), titles());

        new DataBaseHelper(activity).updateFavourite("3", true);
        // Pausing and resuming makes onResume read the list again with the favourites selection
        // still in place, so the recipe marked behind the activity's back now appears.
        controller.pause().resume();
        assertEquals(Collections.singletonList("Poached Eggs"), titles());

        list.getChildAt(0).performClick();
        // A row opened from the favourites list passes FAVOURITE_LIST on, so the detail screen
        // steps through favourites only.
        assertEquals(Extras.FAVOURITE_LIST,
                shadowOf(activity).getNextStartedActivity().getIntExtra(Extras.SELECTION, -1));
    }

    @Test
    public void rowTapOpensItsDetail() {
        titles();
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra(Extras.DATA));
        // The default of -1 makes a missing extra fail the check instead of matching.
        assertEquals(Extras.ALL_LIST, opened.getIntExtra(Extras.SELECTION, -1));
    }
}
