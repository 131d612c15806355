package com.gardelia.to.smart.tv.ui.activities.function.play;

import android.content.Context;

import app.core.common.SharedObject;
import app.shared.common.LocalPhoto;

import java.util.ArrayList;
import java.util.List;

/** The thumbnail strip of the photo browser: SharedObjectAdapter over the LocalPhoto items. */
public class LocalPhotoAdapter extends SharedObjectAdapter {
    public LocalPhotoAdapter(Context context, List<SharedObject> items) {
        super(context, items);
    }

    public void setItems(ArrayList<LocalPhoto> listItems) {
        super.setItems(listItems != null ? new ArrayList<SharedObject>(listItems) : null);
    }
}
