package com.pelvania.beat.presentation.module.func.picker.selection;

import android.net.Uri;

import com.pelvania.beat.presentation.module.func.picker.engine.LoadEngine;
import com.pelvania.beat.presentation.module.func.picker.model.SelectionSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the URIs picked so far. SelectionSpec carries no count, so the picker takes one image
 * (single choice), which is what both callers (avatar and cover) need.
 */
public final class SelectionManager {

    private static final int MAX_SELECTION = 1;

    private final SelectionSpec spec;
    private final ArrayList<Uri> selected = new ArrayList<>();

    public SelectionManager(SelectionSpec spec, List<Uri> initial) {
        this.spec = spec;
        if (initial != null) {
            selected.addAll(initial);
        }
    }

    public LoadEngine getEngine() {
        return spec.getImageEngine();
    }

    public boolean isSingleChoice() {
        return MAX_SELECTION == 1;
    }

    public boolean isMaxSelectionReached() {
        return selected.size() >= MAX_SELECTION;
    }

    public boolean isSelected(Uri uri) {
        return selected.contains(uri);
    }

    public void add(Uri uri) {
        if (!selected.contains(uri)) {
            selected.add(uri);
        }
    }

    public void remove(Uri uri) {
        selected.remove(uri);
    }

    public ArrayList<Uri> getSelected() {
        return selected;
    }
}
