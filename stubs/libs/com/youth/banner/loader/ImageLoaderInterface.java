// Stand-in for Banner 1.4 (com.youth.banner), which no registry serves: how a banner makes and
// fills the view of each page.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    /**
     * Shows the image given by path (whatever the caller put in the image list) in the view.
     */
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
