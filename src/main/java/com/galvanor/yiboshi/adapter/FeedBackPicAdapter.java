/*
 * Manages the picture grid of the feedback screen: a list of image paths with an add tile at the
 * front while fewer than nine images are held. The add tile is a sentinel string stored in the
 * adapter data. For that reason getImageList filters it out, and each add or remove rebuilds the
 * whole list through setImageList, which decides again whether the tile belongs. Taps on the tile
 * and on an image's delete icon are reported to listeners, and the delete listener gets an index
 * into the image list rather than an adapter position.
 */
package com.galvanor.yiboshi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.activity.FeedbackActivity;
import com.galvanor.yiboshi.view.RoundedCornerImageView;

import java.util.ArrayList;
import java.util.List;

public class FeedBackPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private FeedbackActivity context;

    /**
     * Marks the add tile inside the data list; an image path equal to this string would also be
     * treated as the tile.
     */
    private static final String ADD_IMAGE_FLAG = "ADD_IMAGE";
    private static final int MAX_IMAGE_COUNT = 9;

    private OnAddImageClickListener addImageClickListener;

    private OnDeleteImageClickListener deleteImageClickListener;

    public FeedBackPicAdapter(FeedbackActivity context) {
        super(R.layout.item_feedback_pic);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RelativeLayout relAddPic = helper.getView(R.id.rel_add_pic);
        RelativeLayout relPic = helper.getView(R.id.rel_pic);
        ImageView igDelete = helper.getView(R.id.ig_delete);
        RoundedCornerImageView igPic = helper.getView(R.id.ig_pic);


        // Read once at bind time and reused later by the delete click.
        int position = helper.getAdapterPosition();

        if (ADD_IMAGE_FLAG.equals(item)) {
            relAddPic.setVisibility(View.VISIBLE);
            relPic.setVisibility(View.GONE);
            relAddPic.setOnClickListener(v -> {
                if (addImageClickListener != null) {
                    addImageClickListener.onAddImageClick();
                }
            });
        } else {
            relAddPic.setVisibility(View.GONE);
            relPic.setVisibility(View.VISIBLE);
            Glide.with(context).load(item).into(igPic);

            igDelete.setOnClickListener(v -> {
                if (deleteImageClickListener != null) {
                    // Translate the adapter position into an index of the image list
                    int adjustPosition = hasAddButton() ? position - 1 : position;
                    deleteImageClickListener.onDeleteImageClick(adjustPosition);
                }
            });

        }
    }


    public void setImageList(List<String> imageList) {
        List<String> dataList = new ArrayList<>();
        // With nine images the tile is left out; with eight or fewer it goes first, so for example
        // eight images give nine rows.
        if (imageList.size() < MAX_IMAGE_COUNT) {
            dataList.add(ADD_IMAGE_FLAG);
        }

        dataList.addAll(imageList);
        setList(dataList);
    }

    public void addImage(String imagePath) {
        // getImageList builds a new list without the tile, so it can be changed here before being
        // fed back.
        List<String> currentList = getImageList();
        // When nine images are already held, the new path is dropped without notice.
        if (currentList.size() < MAX_IMAGE_COUNT) {
            currentList.add(imagePath);
            setImageList(currentList);
        }
    }

    public void removeImage(int position) {
        List<String> currentList = getImageList();
        // Out-of-range indexes are ignored; removing one image from a full set of nine brings the
        // add tile back.
        if (position >= 0 && position < currentList.size()) {
            currentList.remove(position);
            setImageList(currentList);
        }
    }

    public List<String> getImageList() {
        List<String> actualImages = new ArrayList<>();
        for (String item : getData()) {
            if (!ADD_IMAGE_FLAG.equals(item)) {
                actualImages.add(item);
            }
        }
        return actualImages;
    }

    public int getImageCount() {
        return getImageList().size();
    }

    public boolean isMaxCount() {
        return getImageCount() >= MAX_IMAGE_COUNT;
    }

    private boolean hasAddButton() {
        // The tile is only ever inserted at index 0, so checking the first entry is enough.
        return !getData().isEmpty() && ADD_IMAGE_FLAG.equals(getData().get(0));
    }


    public void setOnAddImageClickListener(OnAddImageClickListener listener) {
        this.addImageClickListener = listener;
    }


    public void setOnDeleteImageClickListener(OnDeleteImageClickListener listener) {
        this.deleteImageClickListener = listener;
    }


    public interface OnAddImageClickListener {
        void onAddImageClick();
    }

    public interface OnDeleteImageClickListener {
        void onDeleteImageClick(int position);
    }

}
