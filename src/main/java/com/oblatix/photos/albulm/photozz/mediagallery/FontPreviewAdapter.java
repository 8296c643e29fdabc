/*
 * Shows each name in fontNames as a row whose label is drawn in that font, loaded from the app's
 * assets under the given prefix. Each label's tag holds the full asset path, so code holding the
 * view can read which font it shows.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblatix.photos.albulm.R;

public class FontPreviewAdapter extends ArrayAdapter {
    private Context context;
    AssetManager assets;
    String assetPrefix;
    private String[] fontNames;
    private int layoutRes;

    static class FontViewHolder {
        TextView label;
    }


    public FontPreviewAdapter(Context context, int resource, String[] fontNames, String pre) {
        super(context, resource, fontNames);
        this.layoutRes = resource;
        this.context = context;
        this.fontNames = fontNames;
        this.assets = context.getAssets();
        this.assetPrefix = pre;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FontViewHolder holder;
        if (convertView == null) {
            // The context must be an Activity, since its inflater is reached through a cast; any
            // other Context throws ClassCastException.
            convertView = (((Activity) this.context).getLayoutInflater()).inflate(this.layoutRes, parent, false);
            holder = new FontViewHolder();
            holder.label = convertView.findViewById(R.id.txtdemo);
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }
        try {
            // The asset path is prefix plus name, e.g. fonts/ and a.ttf give fonts/a.ttf; if it
            // can't be loaded, the stack trace is printed and the row keeps whatever typeface and
            // tag it had.
            holder.label.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.assetPrefix + this.fontNames[position]));
            holder.label.setTag(this.assetPrefix + this.fontNames[position]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
