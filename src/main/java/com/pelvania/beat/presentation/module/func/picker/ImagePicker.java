/*
 * Gathers settings for an image selection screen and launches ImageSelectActivity for a result.
 * with creates a picker from a fragment, setLoadEngine and setCountable adjust it, and
 * startForResult must come last: it copies the mime types and load engine into the SelectionSpec,
 * sends the spec and the selected uris as extras, and starts from the fragment if it is still
 * held, else from the activity. A static flag lets only one picker exist between with and the end
 * of startForResult.
 */
package com.pelvania.beat.presentation.module.func.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.pelvania.beat.presentation.module.func.picker.engine.LoadEngine;
import com.pelvania.beat.presentation.module.func.picker.model.SelectionSpec;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ImagePicker {
  private final WeakReference<Activity> activityRef;
  private final WeakReference<Fragment> fragmentRef;
  private final Set<MimeType> mimeTypes;
  private final SelectionSpec selectionSpec;
  private List<Uri> selectedUris;

  /**
   * Shared across instances. with() sets it, and startForResult clears it once it launches the
   * picker or finds the activity gone.
   */
  private static boolean initialized = false;
  private LoadEngine loadEngine;

  /**
   * Activity and fragment are held through weak references, so the picker does not keep them
   * alive; with a null fragment, launching falls back to the activity.
   */
  ImagePicker(Activity activity, Fragment fragment) {
    activityRef = new WeakReference<>(activity);
    if (fragment != null) {
      fragmentRef = new WeakReference<>(fragment);
    } else {
      fragmentRef = null;
    }
    mimeTypes = MimeType.allOf();
    selectionSpec = new SelectionSpec();
    selectedUris = new ArrayList<>();
  }

  public static ImagePicker with(Fragment fragment) {
    // A second with before startForResult has reset the flag throws ExceptionInInitializerError.
    if (initialized) throw new ExceptionInInitializerError("Try to initialize Picker which had already been initialized before");
    initialized = true;
    return new ImagePicker(fragment.getActivity(), fragment);
  }

  @Nullable Activity getActivity() {
    return activityRef.get();
  }

  @Nullable Fragment getFragment() {
    return fragmentRef != null ? fragmentRef.get() : null;
  }


  public ImagePicker setLoadEngine(LoadEngine loadEngine) {
    this.loadEngine = loadEngine;
    return this;
  }

  public ImagePicker setCountable(boolean countable) {
    selectionSpec.setEnableCompress(countable);
    return this;
  }

  public void startForResult(int requestCode) {
    // This check runs before the activity lookup, so a missing engine throws while initialized is
    // still set.
    if (loadEngine == null) throw new ExceptionInInitializerError("initialize error,image load engine can not be null");
    Activity activity = getActivity();
    // If the activity has been collected nothing is launched, but the flag is reset so with can be
    // called again.
    if (activity == null) {
      initialized = false;
      return;
    }
    selectionSpec.setMimeTypes(mimeTypes);
    selectionSpec.setImageEngine(loadEngine);

    Intent intent = new Intent(activity, ImageSelectActivity.class);
    intent.putExtra(ImageSelectActivity.EXTRA_SELECTION_SPEC, selectionSpec);
    // The cast holds because selectedUris is the ArrayList made in the constructor, and Uri
    // implements Parcelable.
    intent.putParcelableArrayListExtra(ImageSelectActivity.EXTRA_SELECTED_URIS, (ArrayList<? extends Parcelable>) selectedUris);
    Fragment fragment = getFragment();
    // Launching through the fragment sends the result to its onActivityResult; otherwise the
    // activity receives it.
    if (fragment != null) {
      fragment.startActivityForResult(intent, requestCode);
    } else {
      activity.startActivityForResult(intent, requestCode);
    }
    // Reset only after a launch, which lets the next with call create a new picker.
    initialized = false;
  }
}
