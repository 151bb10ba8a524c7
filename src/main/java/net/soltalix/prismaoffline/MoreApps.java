/*
 * Fills a ten-name list once in onCreate and hands it, with the list_item row layout, to
 * ListAdapter, which draws the apps_list ListView.
 */
package net.soltalix.prismaoffline;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the maker's other apps through ListAdapter. The names here follow the order of
 * ListAdapter's icons and descriptions.
 */
public class MoreApps extends AppCompatActivity {
    private ListView appsList;
    private ArrayList<Items> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        // Order matters because the adapter pairs names with icons and descriptions by index.
        // Rainbow sits at index 8 and gets the rainbow description string, so inserting or moving
        // a name shifts every later pairing.
        items = new ArrayList<>();
        items.add(new Items("Observer"));
        items.add(new Items("Times"));
        items.add(new Items("Thief"));
        items.add(new Items("Location"));
        items.add(new Items("Forwarder"));
        items.add(new Items("Finder"));
        items.add(new Items("Contacts"));
        items.add(new Items("Multicaster"));
        items.add(new Items("Rainbow"));
        items.add(new Items("HagCalc"));
        appsList = (ListView) findViewById(R.id.apps_list);
        appsList.setAdapter(new ListAdapter(this, R.layout.list_item, items));
    }
}
