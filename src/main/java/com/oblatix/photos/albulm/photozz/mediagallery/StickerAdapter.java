package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.oblatix.photos.albulm.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<String> stickerNames = new ArrayList<>();

    class ViewHolder {
        ImageView imageView;
    }

    /**
     * Builds display options and a global configuration, then installs that configuration on the
     * shared instance returned by c.f.a.b.e_2.a().
     */
    public static void initImageLoader(Context context) {
        c.f.a.b.d_2.a_2 optionsBuilder = new c.f.a.b.d_2.a_2();
        optionsBuilder.a(true);
        optionsBuilder.b(true);
        optionsBuilder.c(android.R.drawable.stat_sys_download);
        optionsBuilder.a(android.R.drawable.ic_dialog_alert);
        optionsBuilder.b(android.R.drawable.stat_notify_error);
        optionsBuilder.d(true);
        optionsBuilder.a(Bitmap.Config.RGB_565);
        optionsBuilder.a(c.f.a.b.a.d_2.EXACTLY_STRETCHED);
        optionsBuilder.a();
        c.f.a.b.g_2.a_2 configBuilder = new c.f.a.b.g_2.a_2(context);
        configBuilder.a(3);
        configBuilder.b();
        configBuilder.a(new c.f.a.a.a.b.c_2());
        configBuilder.a(c.f.a.b.a.g_2.LIFO);
        configBuilder.a((c.f.a.b.d_2) null);
        c.f.a.b.g_2 config = configBuilder.a();
        c.f.a.b.e_2.a().a(config);
    }

    public StickerAdapter(Context context2, ArrayList<String> arrayList) {
        this.context = context2;
        // Keeps the caller's list by reference instead of the empty default, so changes to it show
        // after notifyDataSetChanged.
        this.stickerNames = arrayList;
        // Runs on every construction, so each new adapter installs the shared configuration again.
        initImageLoader(context2);
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.stickerNames.size();
    }

    @Override
    public String getItem(int i) {
        return this.stickerNames.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The holder is created and tagged only on first inflation, so recycled views skip
        // findViewById.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = this.inflater.inflate(R.layout.sticker_item, null);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.stickeritem);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        c.f.a.b.e_2 imageLoader = c.f.a.b.e_2.a();
        imageLoader.a("assets://sticker/" + ((String) this.stickerNames.get(i)), viewHolder.imageView);
        return view;
    }
}
