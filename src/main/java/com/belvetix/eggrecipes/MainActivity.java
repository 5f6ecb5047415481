package com.belvetix.eggrecipes;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvetix.eggrecipes.adapters.ItemAdapter;
import com.belvetix.eggrecipes.helper.DataBaseHelper;
import com.belvetix.eggrecipes.interfaces.Extras;

/**
 * Launcher screen: installs the prebuilt database on first start and lists all recipes or the
 * favourites only.
 */
public class MainActivity extends Activity {
    private DataBaseHelper db;
    private RecyclerView rvItems;
    private int mSelection = Extras.ALL_LIST;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db = new DataBaseHelper(this);
        db.createDatabase();
        rvItems = findViewById(R.id.rvItems);
        rvItems.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btnAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(Extras.ALL_LIST);
            }
        });
        findViewById(R.id.btnFavourites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(Extras.FAVOURITE_LIST);
            }
        });
    }

    /**
     * The list is read again each time the screen comes back, so a favourite changed on the detail
     * screen shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showList(mSelection);
    }

    private void showList(int selection) {
        mSelection = selection;
        rvItems.setAdapter(new ItemAdapter(this, selection == Extras.FAVOURITE_LIST
                ? db.getAllFavouritesRecords() : db.getAllRecords(), selection));
    }
}
