/*
 * Fills each list row with an icon, a name and a description. The name comes from the Items object
 * at the row's position, while the icon and the description come from two fixed parallel arrays at
 * that same position.
 */
package net.soltalix.prismaoffline;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListAdapter extends ArrayAdapter<Items>{
    private ArrayList<Items> items;
    private Context context;
    private Items item;
    private int[] icons;
    private String[] description;

    public ListAdapter(Context context,int res, ArrayList<Items> items){
        super(context,res,items);
        this.context = context;
        this.items = items;
        // Both arrays have ten entries, so entry n of items must match entry n here, and items may
        // hold at most ten elements or getView indexes past them.
        description = new String[]{context.getString(R.string.observer), context.getString(R.string.times), context.getString(R.string.thief),
                context.getString(R.string.location), context.getString(R.string.forwarder), context.getString(R.string.finder),context.getString(R.string.contacts),
                context.getString(R.string.multicaster), context.getString(R.string.rainbow),  context.getString(R.string.hagcalc)};
        icons = new int[]{R.drawable.observer, R.drawable.times, R.drawable.thief, R.drawable.location, R.drawable.forwarder, R.drawable.finder, R.drawable.contacts, R.drawable.multicaster,R.drawable.zombie,R.drawable.hagcalc};
    }
    @Override
    @NonNull
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row view.
        View v = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);


            ImageView icon = (ImageView) v.findViewById(R.id.app_icon);
            icon.setImageResource(icons[position]);
            TextView   name = (TextView) v.findViewById(R.id.app_name);
            TextView   desc = (TextView) v.findViewById(R.id.app_desc);
            desc.setText(description[position]);
            name.setText(items.get(position).getName());

        return v;
    }
}
