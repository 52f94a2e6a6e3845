/*
 * RecyclerView adapter over a fixed array of drawable resource ids. Each row is the root ImageView
 * of gallery_item, and binding only swaps its image resource, so a recycled row needs no other
 * reset. The nested ImageHolder is shared with FileGalleryAdapter, so both galleries inflate the
 * same row layout.
 */
package com.CymeFen.BackgroundEraser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.CymeFen.BackgroundEraser.R;

/**
 * Shows one drawable a row, in the order of the ids given.
 */
public class DrawableGalleryAdapter extends RecyclerView.Adapter<DrawableGalleryAdapter.ImageHolder> {
    private final Context context;
    /**
     * Kept by reference, so changes made to the array later appear only after the adapter is
     * notified.
     */
    private final int[] drawableIds;

    public DrawableGalleryAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so that gallery_item's layout params apply; attach is false because
        // RecyclerView attaches rows itself.
        return new ImageHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        holder.image.setImageResource(drawableIds[position]);
    }

    @Override
    public int getItemCount() {
        return drawableIds.length;
    }

    /**
     * A gallery row: one image. FileGalleryAdapter uses it too.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false));
            // The cast requires the root of gallery_item to be an ImageView; any other root throws
            // ClassCastException here.
            image = (ImageView) itemView;
        }
    }
}
