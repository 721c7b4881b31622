/*
 * Binds the activity_main layout: the inflate methods build the view tree from the resource, and
 * bind looks up each required child by id and stores it in a public final field. Every lookup must
 * succeed, or bind throws before any binding object exists, so a returned binding never holds a
 * null view. The five RadioButton fields, rgTab and fragmentContainer are all found under the
 * RelativeLayout root, and that root also serves as the main field.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

/**
 * View binding for the {@code activity_main} layout.
 */
@SuppressWarnings("unchecked")
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind gives it the same object it gives main.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Same object as the root, because bind fills it by casting rootView instead of looking it up by
   * id.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RadioButton rbAsk;

  @NonNull
  public final RadioButton rbDevice;

  @NonNull
  public final RadioButton rbHealth;

  @NonNull
  public final RadioButton rbMiine;

  @NonNull
  public final RadioButton rbSleep;

  @NonNull
  public final RadioGroup rgTab;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout main,
      @NonNull RadioButton rbAsk, @NonNull RadioButton rbDevice, @NonNull RadioButton rbHealth,
      @NonNull RadioButton rbMiine, @NonNull RadioButton rbSleep, @NonNull RadioGroup rgTab) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.main = main;
    this.rbAsk = rbAsk;
    this.rbDevice = rbDevice;
    this.rbHealth = rbHealth;
    this.rbMiine = rbMiine;
    this.rbSleep = rbSleep;
    this.rgTab = rgTab;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and is attached nowhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id, in lookup order, that has no matching view; a
   * root that is not a RelativeLayout makes the cast throw ClassCastException when it is reached.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    // Any break leaves this block and falls through to the throw below with id still set to the
    // failed lookup; only the return inside ends the method normally.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rb_ask;
      RadioButton rbAsk = ViewBindings.findChildViewById(rootView, id);
      if (rbAsk == null) {
        break missingId;
      }

      id = R.id.rb_device;
      RadioButton rbDevice = ViewBindings.findChildViewById(rootView, id);
      if (rbDevice == null) {
        break missingId;
      }

      id = R.id.rb_health;
      RadioButton rbHealth = ViewBindings.findChildViewById(rootView, id);
      if (rbHealth == null) {
        break missingId;
      }

      id = R.id.rb_miine;
      RadioButton rbMiine = ViewBindings.findChildViewById(rootView, id);
      if (rbMiine == null) {
        break missingId;
      }

      id = R.id.rb_sleep;
      RadioButton rbSleep = ViewBindings.findChildViewById(rootView, id);
      if (rbSleep == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, fragmentContainer, main, rbAsk,
          rbDevice, rbHealth, rbMiine, rbSleep, rgTab);
    }
    // If rb_ask and rg_tab are both absent, id still holds R.id.rb_ask here because the break came
    // at that check, so the message reads Missing required view with ID:
    // com.galvanor.yiboshi:id/rb_ask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
