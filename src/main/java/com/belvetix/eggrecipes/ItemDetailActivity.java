/*
 * Shows one recipe from the database and lets the user flip its favourite flag and step to
 * neighbouring recipes. onCreate reads the list selection and the starting id from the launching
 * intent, binds the three views, then shows the first item. Every later change goes through
 * showItem, which reloads the item field from the database and refreshes the title, description
 * and icon. The item field is the state that the three click handlers share: the favourite handler
 * changes it and writes it back, and the previous/next handlers parse its id to ask the helper for
 * the neighbouring id.
 */
package com.belvetix.eggrecipes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetix.eggrecipes.helper.DataBaseHelper;
import com.belvetix.eggrecipes.interfaces.Extras;
import com.belvetix.eggrecipes.models.ItemModel;

/**
 * Shows one recipe, opened with its id as a String under Extras.DATA, and steps to the next or
 * previous one within the list named by Extras.SELECTION.
 */
public class ItemDetailActivity extends Activity {
    private DataBaseHelper db;
    private ItemModel item;
    /**
     * Defaults to ALL_LIST when the intent carries no selection extra.
     */
    private int mSelection;
    private TextView title;
    private TextView description;
    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        db = new DataBaseHelper(this);
        mSelection = getIntent().getIntExtra(Extras.SELECTION, Extras.ALL_LIST);
        title = findViewById(R.id.tvTitle);
        description = findViewById(R.id.tvDescription);
        image = findViewById(R.id.ivFavorite);
        // This must run after the views are found, because showItem writes into them. It also sets
        // item before any click handler can read it.
        showItem(getIntent().getStringExtra(Extras.DATA));

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped in memory first and the new value is then stored, so the row
                // and the icon end up showing the same value.
                item.setFavorite(!item.isFavorite());
                db.updateFavourite(item.getId(), item.isFavorite());
                showFavourite();
            }
        });
        findViewById(R.id.btnPrevious).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id kept as a String is parsed to an int for the helper, so it must hold a
                // number.
                showItemId(db.getPrevItemId(mSelection, Integer.parseInt(item.getId())));
            }
        });
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showItemId(db.getNextItemId(mSelection, Integer.parseInt(item.getId())));
            }
        });
    }

    /**
     * 0 means there is no such item, and the screen stays on the one it shows.
     */
    private void showItemId(int id) {
        if (id != 0) {
            showItem(String.valueOf(id));
        }
    }

    private void showItem(String id) {
        // Replaces item so that later clicks act on the recipe now on screen.
        item = db.getRecordUsingid(id);
        title.setText(item.getTitle());
        description.setText(item.getDescription());
        showFavourite();
    }

    private void showFavourite() {
        image.setImageResource(item.isFavorite()
                ? R.drawable.ic_detail_favourite_icon : R.drawable.ic_detail_unfavourite_icon);
    }
}
