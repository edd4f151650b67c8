// Stand-in for android-gif-drawable 1.2 (pl.droidsonroids.gif), whose served AAR needs native code
// that does not exist on the JVM: the image view the layouts declare for GIF pictures.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A plain ImageView: setImageResource, setImageDrawable and the rest work as ImageView's, and a
 * GifDrawable set on it shows its first frame.
 */
public class GifImageView extends ImageView {

    /**
     * The library also has a Context-only constructor.
     */
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
