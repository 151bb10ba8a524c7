/*
 * Binds a list of drawable resource ids to rows of an effect picker, pairing each image with the
 * style label at the same index in a fixed name array. The row whose index equals
 * Shop.selectedPosition gets a highlight background and every other row a transparent one. A tap
 * on a row's image goes through one static click listener, registered with setOnItemClickListener,
 * which receives the adapter position.
 */
package net.soltalix.prismaoffline;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class EffectsAdapter extends RecyclerView.Adapter<EffectsAdapter.MyViewHolder> {
    private ArrayList<Integer> list;
    private Context context;
    private String[] styleNames;
    /**
     * Static, so one listener is shared by every holder and every adapter instance, and the last
     * call to setOnItemClickListener replaces any earlier one.
     */
    private static MyViewHolder.ClickListener listener;

    public EffectsAdapter(RecyclerView rv_effectsgallry, Context context, ArrayList<Integer> list) {
        this.context = context;
        this.list = list;
        // Labels are matched to list entries by index, so the drawable list must follow this order
        // and hold no more than these 35 names, or onBindViewHolder reads past the array.
        styleNames = new String[]{"original", "Flip", "Gray", "Whitening", "Enhance", "Sharpen", "Invert", "Dummy", "Cheeky", "Fairy", "Goldy",
                "Silky", "Lovely", "Pinky", "Flamy", "Charmly", "Cloudy", "Shady", "Chilly", "Foxy", "Hairy", "Zombie",
                "RefineRed", "RefineGreen", "RefineBlue", "RefineWhite", "RefineBlack", "LightCartoon", "SharpCartoon",
                "Pencil", "Smooth", "Erode", "Dilate", "Emboss", "Engrave"};
    }




    @Override
    public EffectsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.effects_row, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.effectsImage.setImageResource(list.get(position));
        holder.effectsName.setText(styleNames[position]);
        // Both branches set a background because recycled holders keep the colour of the row they
        // last showed.
        if (Shop.selectedPosition == position) {
            holder.effectsImage.setBackgroundColor(context.getResources().getColor(R.color.icon_blue));
        } else {
            holder.effectsImage.setBackgroundColor(context.getResources().getColor(R.color.bg_transp));
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }



    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView effectsImage;
        TextView  effectsName;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.effectsImage = (ImageView) itemView.findViewById(R.id.effect_image);
            this.effectsName = (TextView) itemView.findViewById(R.id.effect_style_name);
            this.effectsImage.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's position at click time rather than the position
            // it was bound with.
            listener.onItemClickListener(v, getAdapterPosition());
        }

        public interface ClickListener {
            public void onItemClickListener(View view, int position);
        }
    }


    public void setOnItemClickListener(MyViewHolder.ClickListener clListener) {
        this.listener = clListener;
    }

}
