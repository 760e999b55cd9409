/*
 * Keeps each Downloads entry as a ContentValues row in a list, with the entry's id equal to its
 * position plus one, and keeps its bytes in a temporary directory in a file named by that id.
 * insert picks a free display name and returns the id Uri, update merges values into that row,
 * openFile opens the id's file, and query reports every row whatever selection is passed. No row
 * is ever removed, so ids stay fixed. insert, update and query are synchronized on the provider.
 */
package com.alsania;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the phone's MediaStore Downloads collection, which Robolectric lacks: entries in
 * memory, their bytes in files. As on the phone, a name that is taken gets " (1)", " (2)"... before
 * its extension.
 */
public class DownloadsStore extends ContentProvider {

    /**
     * Index i holds the entry with id i + 1, a mapping that insert, update and query all depend
     * on.
     */
    private final List<ContentValues> rows = new ArrayList<>();
    /** Set, it adds no entry and answers null, as MediaStore does when its storage can't take one. */
    public boolean refusing;
    /**
     * This is only set in onCreate, so openFile needs onCreate to have run first.
     */
    private File dir;

    @Override
    public boolean onCreate() {
        try {
            dir = Files.createTempDirectory("downloads").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        if (refusing) {
            return null;
        }
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        // dot is the last dot of the requested name, and each rename keeps the extension after it:
        // if report.pdf is taken, the first pass yields report (1).pdf.
        int dot = name.lastIndexOf('.');
        for (int n = 1; find(name) != null; n++) {
            name = name.substring(0, dot) + " (" + n + ")" + name.substring(dot);
        }
        // The copy keeps later changes to the caller's values out of the stored row, and the
        // chosen name then replaces the requested one.
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        rows.add(row);
        // The id is the new list size: with two rows already stored, the new row gets id 3.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The Uri must carry an id that insert returned; id 3 updates index 2. The selection is
        // ignored and 1 is returned.
        rows.get((int) ContentUris.parseId(uri) - 1).putAll(values);
        return 1;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The bytes are kept apart from the rows, in a file named only by the id, and opened with
        // the caller's mode string.
        File file = new File(dir, String.valueOf(ContentUris.parseId(uri)));
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /** Lists every entry: id, display name, MIME type and pending flag. */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.IS_PENDING});
        for (int i = 0; i < rows.size(); i++) {
            ContentValues row = rows.get(i);
            // The id column is recomputed from the position, so it matches what insert returned.
            // IS_PENDING is whatever insert or update last stored there.
            cursor.addRow(new Object[]{i + 1, row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME),
                    row.getAsString(MediaStore.MediaColumns.MIME_TYPE), row.getAsInteger(MediaStore.MediaColumns.IS_PENDING)});
        }
        return cursor;
    }

    /**
     * Scans for an exact display name match and returns null when no row has that name.
     */
    private ContentValues find(String name) {
        for (ContentValues row : rows) {
            if (name.equals(row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))) {
                return row;
            }
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is ever deleted, which keeps the position-based ids valid.
        return 0;
    }
}
