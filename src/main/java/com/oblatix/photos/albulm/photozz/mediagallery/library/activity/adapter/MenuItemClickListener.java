/*
 * Carries out the actions of an image page's popup menu: share, print, delete, rename, set as
 * wallpaper and properties. Each branch reads the path at the position captured by the popup
 * listener from the pager's paths list. Delete and rename first look up the file's media-store id,
 * then hand it with the path to confirm-dialog listeners that do the work only when the user
 * agrees. Wallpaper is delegated to the pager, and properties shows a full-screen dialog stored on
 * the pager so another listener can dismiss it.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.library.activity.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.print.PrintHelper;

import com.oblatix.photos.albulm.R;

import java.io.File;

class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final PopupMenuClickListener owner;

    MenuItemClickListener(PopupMenuClickListener owner) {
        this.owner = owner;
    }
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        // Plain ifs rather than else-if; resource ids are distinct, so at most one branch runs.
        int id = menuItem.getItemId();

        if(id == R.id.share){
            String imagePath = owner.pager.paths.get(owner.position);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes the full image; decodeFile returns null if the file can't be decoded.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            // Sharing goes through a new media-store copy titled MyImage, so each share adds an
            // image to the store; the returned content Uri string is what the receiving app gets.
            String insertedImage = MediaStore.Images.Media.insertImage(owner.pager.activity.getContentResolver(), bitmap, "MyImage", null);
            // No copy is made when the file cannot be decoded or the insert fails.
            if (insertedImage == null) {
                Toast.makeText(owner.pager.activity, "Image could not be shared", Toast.LENGTH_SHORT).show();
                return true;
            }
            Uri imageUri = Uri.parse(insertedImage);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // The chooser lets the user pick the target app each time.
            owner.pager.activity.startActivity(Intent.createChooser(shareIntent, "Share image using"));
        }
        if(id == R.id.print){
            String path = owner.pager.paths.get(owner.position);
            PrintHelper photoPrinter = new PrintHelper(owner.pager.activity);
            // scale mode: fit
            photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
            // The full-size bitmap is decoded for the print job, which is named by the print
            // string resource.
            Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
            photoPrinter.printBitmap(owner.pager.activity.getString(R.string.print), bitmap);
        }
        if(id == R.id.delete){
            String path = owner.pager.paths.get(owner.position);
            Uri destination = Uri.fromFile(new File(path));
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            // look up the media id of this file
            Cursor cursor = owner.pager.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,MediaStore.Images.Media.DATA + "=?",new String[]{path},MediaStore.Images.Media._ID);
            String[] allPath = new String[cursor.getCount()];
            // On an empty cursor moveToFirst returns false; the count check below keeps getInt
            // from being called then.
            cursor.moveToFirst();
            // Rows are ordered by _ID, so if several rows share this path the smallest id is used;
            // with no match mediaId is 0.
            int mediaId = cursor.getCount() > 0 ? cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID)) : 0;
            cursor.close();
            // Nothing is deleted here; the file and row are removed only when YES runs
            // DeleteClickListener.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(owner.pager.activity, R.style.AlertDialogCustom);
            alertDialogBuilder.setTitle("Confirm Delete...");
            alertDialogBuilder.setMessage("Are you sure you want to Delete:\n\n"+path);
            alertDialogBuilder.setNegativeButton("NO", new NoClickListener(this));
            alertDialogBuilder.setPositiveButton("YES",new DeleteClickListener(this, path, mediaId));
            alertDialogBuilder.show();
        }
        if(id == R.id.rename){
            String path = owner.pager.paths.get(owner.position);
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            // look up the media id of this file
            Cursor cursor = owner.pager.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,MediaStore.Images.Media.DATA + "=?",new String[]{path},MediaStore.Images.Media._ID);
            String[] allPath = new String[cursor.getCount()];
            cursor.moveToFirst();
            // Same lookup as for delete: the smallest matching id, or 0 when the path has no row.
            int mediaId = cursor.getCount() > 0 ? cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID)) : 0;
            cursor.close();
            File file = new File(path);
            String fileName = file.getName();
            // Splits off the last extension. Example: photo.v2.jpg gives namePart photo.v2 and ext
            // .jpg; an index of -1 (no dot) or 0 (name like .nomedia) keeps the whole name and an
            // empty extension.
            int index = fileName.lastIndexOf('.');
            String namePart = fileName;
            String ext = "";
            if(index > 0) {
                namePart = fileName.substring(0, index);
                ext = fileName.substring(index, fileName.length());
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.pager.activity, R.style.AlertDialogCustom);
            LayoutInflater inflater = LayoutInflater.from(owner.pager.activity);
            // Only the name part is put in the field; RenameClickListener adds the extension back
            // on confirm.
            View view = inflater.inflate(R.layout.video_renaming, null);
            EditText nameEditText = view.findViewById(R.id.rename_edit_text);
            nameEditText.setText(namePart);
            builder.setView(view);
            builder.setNegativeButton("CANCEL",new CancelClickListener(this));
            // The edit field itself is passed, so the name is read when YES is pressed, not now.
            builder.setPositiveButton("YES",new RenameClickListener(this, path, namePart, nameEditText, ext, mediaId));
            builder.show();
        }
        if(id == R.id.setas){
            owner.pager.showWallpaperOptions(owner.position);
        }
        if(id == R.id.properties){
            String path = owner.pager.paths.get(owner.position);
            // The name is everything after the last slash; with no slash, lastIndexOf gives -1 and
            // the whole path is used.
            int lastSlashIndex = path.lastIndexOf("/");
            String name = path.substring(lastSlashIndex+1);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // With inJustDecodeBounds only the header is read and no pixels are allocated; if
            // decoding fails, outWidth and outHeight are -1.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int width = bounds.outWidth;
            int height = bounds.outHeight;
            // Stored on the pager so DismissClickListener can close it; findViewById below works
            // because the content view is already set.
            owner.pager.dialog = new Dialog(owner.pager.activity,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            owner.pager.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            owner.pager.dialog.setContentView(R.layout.dialog_properties);
            owner.pager.dialog.show();
            TextView pathTxt = owner.pager.dialog.findViewById(R.id.path);
            TextView nameTxt = owner.pager.dialog.findViewById(R.id.name);
            TextView widthTxt = owner.pager.dialog.findViewById(R.id.width);
            TextView heightTxt = owner.pager.dialog.findViewById(R.id.height);
            pathTxt.setText(path);
            nameTxt.setText(name);
            widthTxt.setText(String.valueOf(width));
            heightTxt.setText(String.valueOf(height));
            Button dialogButtonOK = owner.pager.dialog.findViewById(R.id.buttonOk);
            dialogButtonOK.setOnClickListener(new DismissClickListener(this));
        }

        // Every item, including an unknown id, is reported as handled.
        return true;
    }
}
