/*
 * Lists each Engine as a RecyclerView row showing its anno text, and turns a tap into navigation.
 * The tapped Engine is stored in the shared GlobalContext singleton as singleSource, its anno is
 * saved under the key year_selected through Utility.salvashared, and SecondaryHome is opened
 * through Utility.makeClearIntent. Entries whose menu list is empty are shown but do nothing when
 * tapped.
 */
package it.dortelio.unmondocheconta.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.dortelio.unmondocheconta.Engine;
import it.dortelio.unmondocheconta.GlobalContext;
import it.dortelio.unmondocheconta.R;
import it.dortelio.unmondocheconta.SecondaryHome;
import it.dortelio.unmondocheconta.Utility;

import java.util.ArrayList;

public class RvPrimaryHome_Adapter extends RecyclerView.Adapter<RvPrimaryHome_Adapter.MyViewHolder> {

    private Context ctx;
    private Activity mActivity;
    private ArrayList<Engine> source;
    private LayoutInflater inflater;
    /**
     * Shared singleton whose singleSource field carries the chosen Engine to the next screen.
     */
    private GlobalContext global;

    public RvPrimaryHome_Adapter(Context context, Activity activity, ArrayList<Engine> source) {
        this.ctx = context;
        this.mActivity = activity;
        this.source = source;
        inflater = LayoutInflater.from(context);
        this.global = GlobalContext.getInstance();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public MyViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.text);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(inflater.inflate(R.layout.item_primaryhome, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        // The listener captures the position passed at bind time, so a tap reads source at that
        // same index.
        myViewHolder.text.setText(source.get(position).anno);
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty menu the tap returns before any shared state or preference is
                // written and before any screen change.
                if (source.get(position).menu.size() == 0) {
                    return;
                }
                global.singleSource = source.get(position);
                Utility.salvashared("year_selected", ctx, source.get(position).anno);
                Utility.makeClearIntent(mActivity, SecondaryHome.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        return source.size();
    }

}
