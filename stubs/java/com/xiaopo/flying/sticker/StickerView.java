/* Stand-in for the sticker view library (not served): a container that writes what it shows as a PNG. */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StickerView extends FrameLayout {
    private boolean locked;
    private boolean constrained;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A locked view lets no child be moved; this container has no movable stickers. */
    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    /** A constrained view keeps its children inside its bounds, as a FrameLayout does. */
    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public void save(File file) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
