/*
 * Wraps two supplied image views as a ViewBinding, exposing both as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;

public final class DualImageBinding implements ViewBinding {
    public final ImageView firstImage;

    public final ImageView secondImage;

    public DualImageBinding(ImageView firstImage, ImageView secondImage) {
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public View getRoot() {
        // The first image serves as root; secondImage is reached only through its field.
        return firstImage;
    }
}
