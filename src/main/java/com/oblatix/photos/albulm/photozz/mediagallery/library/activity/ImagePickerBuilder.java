/*
 * Fluent builder for MediaGallery_Activity. create stores the paths in the static imagePaths field
 * and each setter returns the builder; start then packs title, color, placeholder and position
 * into Intent extras. The paths travel through the static field rather than the Intent, so the
 * viewer reads whatever list the last create stored.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.library.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Collects the viewer's title, colour, placeholder and first page, then opens MediaGallery_Activity
 * on the given paths.
 */
public class ImagePickerBuilder {
    /**
     * The paths of the open viewer. The viewer pages over this same list, so a delete there shows
     * here too.
     */
    public static ArrayList<String> imagePaths;
    Activity activity;
    String title;
    /**
     * -1 marks "not set", and MediaGallery_Activity leaves the title colour alone when it reads
     * -1.
     */
    int color = -1;
    int placeholder = -1;
    /**
     * Defaults to 0, the first photo, when setPosition is never called.
     */
    int position;

    public static ImagePickerBuilder create(Activity activity, ArrayList<String> paths) {
        ImagePickerBuilder builder = new ImagePickerBuilder();
        builder.activity = activity;
        imagePaths = paths;
        return builder;
    }

    public ImagePickerBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * A colour resource id for the toolbar title.
     */
    public ImagePickerBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * A drawable resource id shown in the thumbnail strip while a thumbnail loads.
     */
    public ImagePickerBuilder setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public ImagePickerBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    public void start() {
        Intent intent = new Intent(this.activity, MediaGallery_Activity.class);
        intent.putExtra("title", this.title);
        intent.putExtra("color", this.color);
        intent.putExtra("placeholder", this.placeholder);
        intent.putExtra("position", this.position);
        this.activity.startActivity(intent);
    }
}
