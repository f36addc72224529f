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
    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A locked view lets no sticker be moved; this container holds no movable stickers. */
    public StickerView setLocked(boolean locked) {
        return this;
    }

    /** A constrained view keeps its children inside its bounds, as this FrameLayout does. */
    public StickerView setConstrained(boolean constrained) {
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
