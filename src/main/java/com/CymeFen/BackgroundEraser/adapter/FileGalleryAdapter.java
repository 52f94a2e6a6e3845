/*
 * RecyclerView adapter that decodes each listed image file into its row's ImageView, using
 * DrawableGalleryAdapter's holder and the gallery_item layout. Decoding happens on the calling
 * thread at full size each time a row is bound.
 */
package com.CymeFen.BackgroundEraser.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

/**
 * Shows one image file a row, in the order of the list given.
 */
public class FileGalleryAdapter extends RecyclerView.Adapter<DrawableGalleryAdapter.ImageHolder> {
    private final Context context;
    /**
     * Kept by reference; a change to the list needs an adapter notification, or the positions and
     * count go stale.
     */
    private final List<File> files;

    public FileGalleryAdapter(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    @NonNull
    @Override
    public DrawableGalleryAdapter.ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DrawableGalleryAdapter.ImageHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull DrawableGalleryAdapter.ImageHolder holder, int position) {
        // A file that no longer decodes gives a null bitmap, which blanks the row instead of
        // throwing.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(files.get(position).getPath()));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
