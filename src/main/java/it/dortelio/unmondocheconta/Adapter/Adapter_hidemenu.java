/*
 * Feeds a list view with one row per menu entry, showing the entry's title and an icon that Glide
 * fetches from a fixed remote folder joined with the entry's iconMenu name. Rows are reused
 * through a ViewHolder kept as the view tag, so lookups by id run only when a row is first
 * inflated.
 */
package it.dortelio.unmondocheconta.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import it.dortelio.unmondocheconta.Engine;
import it.dortelio.unmondocheconta.R;

import java.util.ArrayList;

public class Adapter_hidemenu extends BaseAdapter {

    /**
     * Backing list read on every getCount and getView call; it is the caller's list itself, so
     * later changes to it show up on the next redraw.
     */
    ArrayList<Engine.Menu> sourcemenu;
    Activity activity;
    Context context;
    LayoutInflater inflater;

    public Adapter_hidemenu(Activity activity, Context context, ArrayList<Engine.Menu> sourcemenu) {
        this.sourcemenu = sourcemenu;
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return sourcemenu.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A null convertView means no row is free for reuse, so a new one is inflated and its
        // child views are cached in a holder; otherwise the cached holder is read back from the
        // tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_hidemenu, null);
            holder = new ViewHolder();

            holder.tvanno = convertView.findViewById(R.id.tv_anno_hidemenu);
            holder.intestazione = convertView.findViewById(R.id.tv_itemhidemenu);
            holder.icona = convertView.findViewById(R.id.iv_itemhidemenu);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.intestazione.setText(sourcemenu.get(position).titoloMenu);

        // The icon location is the fixed base path with iconMenu appended; Glide loads it
        // asynchronously into the reused ImageView.
        String iconURL = "http://publisher.example/app/icon/" + sourcemenu.get(position).iconMenu;

        Glide.with(context)
                .load(iconURL)
                .into(holder.icona);


        return convertView;
    }

    public class ViewHolder {

        TextView intestazione, tvanno;
        ImageView icona;
    }


}
