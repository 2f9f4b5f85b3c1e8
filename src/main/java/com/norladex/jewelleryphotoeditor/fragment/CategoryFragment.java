/*
 * Shows one sticker category as a four-column grid. The "category" argument picks an asset folder
 * under tatoos/, and the file names listed there become the grid items. Picasso draws each
 * thumbnail from that asset path, and a tap decodes the full asset and passes the bitmap to the
 * host's showImageDialog. The fragment therefore needs that argument and must be attached to an
 * ImageEditorActivity.
 */
package com.norladex.jewelleryphotoeditor.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norladex.jewelleryphotoeditor.R;
import com.norladex.jewelleryphotoeditor.activity.ImageEditorActivity;
import com.norladex.jewelleryphotoeditor.utils.SpacingItemDecoration;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

public class CategoryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The trailing slash lets the adapter join the folder with a bare file name: folder +
        // "a.png" gives "tatoos/<category>/a.png".
        final String folder = "tatoos/" + getArguments().getString("category") + "/";
        // Starts empty so that a failed listing gives an empty grid rather than a null array in
        // the adapter.
        String[] stickers = new String[0];
        try {
            stickers = getActivity().getAssets().list(folder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.fragment_category, container, false);
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        grid.addItemDecoration(new SpacingItemDecoration(8));
        grid.setAdapter(new StickerAdapter(folder, stickers));
        return grid;
    }

    private class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        String folder;
        String[] stickers;

        private StickerAdapter(String folder, String[] stickers) {
            this.folder = folder;
            this.stickers = stickers;
        }

        @Override
        public int getItemCount() {
            return stickers.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View cell = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.displayview, viewGroup, false);
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(cell) {
            };
            // The listener is set once per cell, so it reads the holder's adapter position at tap
            // time instead of capturing one; a recycled cell then opens the sticker it currently
            // shows.
            cell.findViewById(R.id.img_display).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // If opening the asset throws IOException, the error is only printed and
                        // no dialog opens.
                        InputStream in = getActivity().getAssets().open(folder + stickers[holder.getAdapterPosition()]);
                        ((ImageEditorActivity) getActivity()).showImageDialog(BitmapFactory.decodeStream(in));
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // The thumbnail comes from the android_asset URI built from the same folder and file
            // name that a tap opens, so grid and dialog always show the same file.
            Picasso.with(getActivity()).load("file:///android_asset/" + folder + stickers[i])
                    .into((ImageView) holder.itemView.findViewById(R.id.img_display));
        }
    }
}
