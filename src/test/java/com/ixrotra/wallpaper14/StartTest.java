/*
 * Checks the launcher's first screen. The title bar must read 壁纸, and the home list in fl_content
 * must fill with six entries whose images load. Then every visible text is printed, the whole
 * window is written to target/main.png, and the tv_memes entry must be shown.
 */
package com.ixrotra.wallpaper14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.wallpaper14.ui.mime.main.MainActivity;
import com.yabz.qx.R;

import org.junit.Test;

import java.io.FileOutputStream;

/** The start: opens the launcher, prints the texts it shows and writes target/main.png. */
public class StartTest extends AppTest {
    @Test
    public void launcherShowsTitleBarHomeAndEntries() throws Exception {
        MainActivity main = launcher();
        TextView title = main.findViewById(com.viterbi.common.R.id.tv_title);
        assertTrue(title.isShown());
        assertEquals("壁纸", title.getText().toString());
        // The home list is the first child the launcher puts in fl_content, and its rows are
        // ImageViews.
        RecyclerView home = (RecyclerView) ((ViewGroup) main.findViewById(R.id.fl_content)).getChildAt(0);
        waitFor(() -> home.getAdapter().getItemCount() == 6 && home.getChildCount() > 0);
        // Images load after the rows exist, so the test waits for the last laid-out row's image; a
        // shot taken earlier would have blank rows.
        waitFor(() -> ((ImageView) home.getChildAt(home.getChildCount() - 1)).getDrawable() != null);
        View decor = main.getWindow().getDecorView();
        print(decor);
        // Uses the decor view's own size, so the shot covers the title bar and the content; that
        // size is non-zero only once the window has been laid out.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException when the target folder is missing.
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(((TextView) main.findViewById(R.id.tv_memes)).isShown());
    }

    /**
     * Walks the views depth first and prints each shown TextView, buttons included since they
     * extend TextView. A hidden ViewGroup is still walked, but isShown is false for everything
     * inside it, so nothing there prints.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
