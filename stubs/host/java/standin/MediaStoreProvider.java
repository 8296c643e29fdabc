/*
 * Stand-in for the device's media store (the provider behind MediaStore, authority "media") and
 * its media scanner, for runs and tests under Robolectric, where no such provider answers.
 * Rows live in an in-memory SQLite database, one table for images and one for videos; the app's
 * projection, selection, arguments and sort order go to SQLite as given. Rows describe real files:
 * fill(...) copies a folder of pictures and videos into the device's external storage and indexes
 * each file, an insert without a file gets one under Pictures (openFile writes it), and a
 * MEDIA_SCANNER_SCAN_FILE broadcast indexes or drops the file it names.
 */
package standin;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

public class MediaStoreProvider extends ContentProvider {
    static final List<String> COLUMNS = Arrays.asList("_data", "_display_name", "title", "description",
            "bucket_display_name", "bucket_id", "datetaken", "date_added", "date_modified", "_size",
            "width", "height", "mime_type", "duration", "relative_path", "is_pending", "orientation");
    SQLiteDatabase db;

    /**
     * Registers a fresh, empty media store for the running app and returns it. The external
     * storage root becomes the folder the public Pictures folder sits in, as on a device.
     */
    public static MediaStoreProvider register() {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath());
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        return Robolectric.buildContentProvider(MediaStoreProvider.class).create(info).get();
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        StringBuilder columns = new StringBuilder("_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : COLUMNS) {
            columns.append(", ").append(column);
        }
        db.execSQL("CREATE TABLE images (" + columns + ")");
        db.execSQL("CREATE TABLE video (" + columns + ")");
        getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scan(new File(intent.getData().getPath()));
            }
        }, scanFilter());
        return true;
    }

    static IntentFilter scanFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        filter.addDataScheme("file");
        return filter;
    }

    /**
     * Copies every picture and video under folder into external storage, keeping the sub-folders,
     * and indexes each copy. Returns the copies.
     */
    public List<File> fill(File folder) throws IOException {
        List<File> copies = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        for (File file : Files.walk(folder.toPath()).map(p -> p.toFile()).sorted().toArray(File[]::new)) {
            if (file.isFile() && table(file) != null) {
                File copy = new File(root, folder.toPath().relativize(file.toPath()).toString());
                copy.getParentFile().mkdirs();
                Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                scan(copy);
                copies.add(copy);
            }
        }
        return copies;
    }

    /** What the media scanner does for one path: a file gets its row, a missing file loses it. */
    public void scan(File file) {
        String table = table(file);
        if (table == null) {
            return;
        }
        db.delete(table, "_data=?", new String[]{file.getAbsolutePath()});
        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            db.insert(table, null, describe(table, values));
        }
    }

    static String table(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
            return "images";
        }
        return name.matches(".*\\.(mp4|3gp|mkv|webm|avi|mov)") ? "video" : null;
    }

    static String table(Uri uri) {
        // Any uri without a video segment lands in images, including audio, files and download
        // uris, which the platform's store keeps in tables of their own.
        return uri.getPathSegments().contains("video") ? "video" : "images";
    }

    /** Fills the columns a scanner reads off the file itself, where the caller left them out. */
    ContentValues describe(String table, ContentValues values) {
        File file = new File(values.getAsString("_data"));
        File parent = file.getParentFile();
        String name = file.getName();
        long now = System.currentTimeMillis();
        putIfAbsent(values, "_display_name", name);
        putIfAbsent(values, "title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        putIfAbsent(values, "bucket_display_name", parent.getName());
        putIfAbsent(values, "bucket_id", parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        putIfAbsent(values, "datetaken", file.exists() ? file.lastModified() : now);
        putIfAbsent(values, "date_added", (file.exists() ? file.lastModified() : now) / 1000);
        putIfAbsent(values, "date_modified", (file.exists() ? file.lastModified() : now) / 1000);
        // Every image gets image/jpeg and every video video/mp4 unless the caller sets the type,
        // whereas the platform's scanner takes it from the file, so a PNG reads as image/jpeg
        // here.
        putIfAbsent(values, "mime_type", table.equals("video") ? "video/mp4" : "image/jpeg");
        if (file.exists()) {
            putIfAbsent(values, "_size", file.length());
            long[] size = table.equals("video") ? Mp4Header.read(file) : imageSize(file);
            putIfAbsent(values, "width", size[0]);
            putIfAbsent(values, "height", size[1]);
            if (table.equals("video")) {
                putIfAbsent(values, "duration", size[2]);
            }
        }
        return values;
    }

    static void putIfAbsent(ContentValues values, String key, Object value) {
        if (!values.containsKey(key)) {
            if (value instanceof String) {
                values.put(key, (String) value);
            } else {
                values.put(key, ((Number) value).longValue());
            }
        }
    }

    static long[] imageSize(File file) {
        try {
            BufferedImage image = ImageIO.read(file);
            // The JDK's ImageIO reads no WebP, so WebP pictures get width and height 0 here,
            // unlike on a device.
            return image == null ? new long[]{0, 0} : new long[]{image.getWidth(), image.getHeight()};
        } catch (IOException e) {
            return new long[]{0, 0};
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String id = idOf(uri);
        // With an id in the uri the caller's selection is dropped; the platform's store applies it
        // on top of the id.
        Cursor cursor = id != null ? db.query(table(uri), projection, "_id=?", new String[]{id}, null, null, sortOrder)
                : db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /** As the platform's store does, each change is announced to the observers of its uri. */
    int changed(Uri uri, int rows) {
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        ContentValues row = new ContentValues(values);
        if (row.getAsString("_data") == null) {
            String name = row.getAsString("_display_name");
            File pictures = Environment.getExternalStoragePublicDirectory(table.equals("video") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
            pictures.mkdirs();
            File file = new File(pictures, (name == null ? "IMG_" + System.currentTimeMillis() : name) + (table.equals("video") ? ".mp4" : ".jpg"));
            row.put("_data", file.getAbsolutePath());
        }
        addColumns(table, row);
        long id = db.insert(table, null, describe(table, row));
        changed(uri, 1);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        addColumns(table, values);
        String id = idOf(uri);
        // Rows change but files don't: a new display name or relative_path moves nothing on disk,
        // unlike the platform's store.
        return changed(uri, id != null ? db.update(table, values, "_id=?", new String[]{id})
                : db.update(table, values, selection, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String id = idOf(uri);
        // Only rows go; the files they name stay on disk, whereas the platform's store deletes a
        // media row's file along with it.
        return changed(uri, id != null ? db.delete(table(uri), "_id=?", new String[]{id})
                : db.delete(table(uri), selection, selectionArgs));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        // Collection uris get the single-item type too, where the platform reports a directory
        // type for them.
        return table(uri).equals("video") ? "video/mp4" : "image/jpeg";
    }

    static String idOf(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? last : null;
    }

    /** A column the app writes that the table lacks is added, as the platform's store has it. */
    void addColumns(String table, ContentValues values) {
        try (Cursor cursor = db.query(table, null, null, null, null, null, null, "0")) {
            for (String key : values.keySet()) {
                if (cursor.getColumnIndex(key) < 0) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + key);
                }
            }
        }
    }

    /** Width, height and duration (ms) from an MP4 file's movie and track headers. */
    static class Mp4Header {
        static long[] read(File file) {
            long[] result = new long[3];
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                boxes(in, 0, in.length(), result);
            } catch (IOException e) {
                // Not an MP4 the header walk understands: the sizes stay 0, as a scanner leaves them.
            }
            return result;
        }

        static void boxes(RandomAccessFile in, long start, long end, long[] result) throws IOException {
            long position = start;
            while (position + 8 <= end) {
                in.seek(position);
                long size = in.readInt() & 0xffffffffL;
                String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "ISO-8859-1");
                long header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = end - position;
                }
                if (size < header) {
                    return;
                }
                if (type.equals("moov") || type.equals("trak")) {
                    boxes(in, position + header, position + size, result);
                } else if (type.equals("mvhd")) {
                    int version = in.readUnsignedByte();
                    in.skipBytes(3 + (version == 1 ? 16 : 8));
                    long timescale = in.readInt() & 0xffffffffL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    result[2] = timescale == 0 ? 0 : duration * 1000 / timescale;
                } else if (type.equals("tkhd")) {
                    int version = in.readUnsignedByte();
                    in.skipBytes(3 + (version == 1 ? 32 : 20) + 52);
                    long width = in.readInt() >>> 16;
                    long height = in.readInt() >>> 16;
                    if (width > 0 && height > 0) {
                        result[0] = width;
                        result[1] = height;
                    }
                }
                position += size;
            }
        }
    }
}
