/*
 * Gives typed access to the three views of the activity_contact_list_sync layout: an ImageView, a
 * RecyclerView and a TextView, under a LinearLayout root. inflate passes the new root to bind,
 * which resolves the ids in order and throws on the first missing one. The fields are final and
 * set once.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityContactListSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvStartSync;

  /**
   * Private and unchecked, since bind has already found every argument before calling it.
   */
  private ActivityContactListSyncBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvStartSync) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.recyclerview = recyclerview;
    this.tvStartSync = tvStartSync;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactListSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactListSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout's own LinearLayout while still
    // producing layout params suited to parent.
    View root = inflater.inflate(R.layout.activity_contact_list_sync, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactListSyncBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block leaves id set to the failed lookup. If recyclerview is absent, ig_back is
    // found, the search stops there, and the message names recyclerview even if tv_start_sync is
    // also absent.
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_start_sync;
      TextView tvStartSync = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSync == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityContactListSyncBinding((LinearLayout) rootView, igBack, recyclerview,
          tvStartSync);
    }
    // Converts the integer id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
