/*
 * Shows local album folders in a RecyclerView, one row per folder with a cover thumbnail, the
 * folder name, an image count and a selection mark. inflateViewHolder inflates each row and checks
 * that its views exist. FolderViewHolder then fills the row from the folder at the bound position
 * of the adapter's dataList. The mark follows the selectData field inherited from BaseAdapter.
 * Each row's click goes to a FolderItemClickListener built from the holder, the folder and the
 * position.
 */
package com.calvinia.cartoon.feature.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ItemAlbumFolderBinding;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.ArrayList;

public class AlbumFolderAdapter extends BaseAdapter<LocalAlbumFolder> {

    public AlbumFolderAdapter(Context context) {
        // Starts with an empty list, so nothing is shown until data reaches the adapter through
        // BaseAdapter.
        super(new ArrayList<LocalAlbumFolder>());
    }

    @NonNull
    public FolderViewHolder inflateViewHolder(@NonNull ViewGroup parent) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_folder, parent, false);
        // i always holds the ID being checked. When a lookup fails, the exception below names
        // exactly that view. The five views are checked in a fixed order, and the first missing
        // one ends the chain.
        int i = R.id.cv_thumbnail;
        CardView itemAlbumPhotoCardView;
        itemAlbumPhotoCardView = (CardView)itemView.findViewById(R.id.cv_thumbnail);
        if(itemAlbumPhotoCardView != null) {
            i = R.id.iv_select_tag;
            ImageView itemAlbumPhotoChoose;
            itemAlbumPhotoChoose = (ImageView)itemView.findViewById(R.id.iv_select_tag);
            if(itemAlbumPhotoChoose != null) {
                i = R.id.iv_thumbnail;
                ImageView itemAlbumPhotoImageView;
                itemAlbumPhotoImageView = (ImageView)itemView.findViewById(R.id.iv_thumbnail);
                if(itemAlbumPhotoImageView != null) {
                    i = R.id.tv_folder_name;
                    TextView itemFolderName;
                    itemFolderName = (TextView)itemView.findViewById(R.id.tv_folder_name);
                    if(itemFolderName != null) {
                        i = R.id.tv_folder_num;
                        TextView itemFolderNum;
                        itemFolderNum = (TextView)itemView.findViewById(R.id.tv_folder_num);
                        if(itemFolderNum != null) {
                            // The layout root is cast to RelativeLayout, so the root of
                            // item_album_folder must be one or this line throws
                            // ClassCastException.
                            return new FolderViewHolder((RelativeLayout)itemView, new ItemAlbumFolderBinding((RelativeLayout)itemView, itemAlbumPhotoCardView, itemAlbumPhotoChoose, itemAlbumPhotoImageView, itemFolderName, itemFolderNum));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type is ignored; every row uses the same folder layout.
        return this.inflateViewHolder(viewGroup);
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((BaseViewHolder)viewHolder).bindData(i, this.dataList.get(i));
    }

    public class FolderViewHolder extends BaseViewHolder {
        public final AlbumFolderAdapter adapter = AlbumFolderAdapter.this;
        public ItemAlbumFolderBinding binding;

        public FolderViewHolder(@NonNull View view, ItemAlbumFolderBinding binding) {
            super(view);
            this.binding = binding;
        }

        @Override
        public void bindData(final int index, final LocalAlbumFolder folder) {
            // A folder with no first file has any thumbnail from the recycled holder cleared.
            if (folder.getFirstFileItem() != null) {
                Glide.with(this.itemView)
                    .load(folder.getFirstFileItem().getFilePath())
                    .centerCrop()
                    .into(this.binding.ivThumbnail);
            } else {
                Glide.with(this.itemView).clear(this.binding.ivThumbnail);
            }

            this.binding.tvFolderName.setText(folder.getName());
            this.binding.tvFolderNum.setText(String.valueOf(folder.getImageNum()));

            // Selection is compared by reference. Only the exact object held in selectData gets
            // the mark, not an equal copy of it.
            if (AlbumFolderAdapter.this.selectData == folder) {
                this.binding.ivSelectTag.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the tag's space, so a row has the same layout
                // whether or not it is selected.
                this.binding.ivSelectTag.setVisibility(View.INVISIBLE);
            }

            // A new listener is set on every bind, replacing the one left from the folder this
            // recycled holder showed before.
            this.itemView.setOnClickListener(new FolderItemClickListener(this, folder, index));
        }
    }
}
