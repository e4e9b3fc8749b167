/*
 * Binds the pop_text_location layout, whose one required view is the RecyclerView with id
 * rvTextLocation under a FrameLayout root. inflate builds the tree and ends in bind, which finds
 * the RecyclerView, casts the root and builds the binding. If the RecyclerView is absent, bind
 * throws a NullPointerException naming its id.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class PopTextLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTextLocation;

  private PopTextLocationBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvTextLocation) {
    this.rootView = rootView;
    this.rvTextLocation = rvTextLocation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTextLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTextLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while the attach stays conditional; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_text_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTextLocationBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // The only break leads past the return to the throw, with id still R.id.rvTextLocation.
    missingId: {
      id = R.id.rvTextLocation;
      RecyclerView rvTextLocation = ViewBindings.findChildViewById(rootView, id);
      if (rvTextLocation == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing RecyclerView is reported before a wrong
      // root class could raise ClassCastException.
      return new PopTextLocationBinding((FrameLayout) rootView, rvTextLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
