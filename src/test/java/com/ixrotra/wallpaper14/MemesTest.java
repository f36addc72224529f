/*
 * Tests the memes flow against the local resource server: the launcher opens the meme list, which
 * must fill with three items. One test opens the second meme, saves it, and checks that one JPEG
 * with the expected centre colour appears in the album. The other checks that a body for another
 * URL, or an empty list, leaves the grid as it was.
 */
package com.ixrotra.wallpaper14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.wallpaper14.ui.mime.image.AvatarAndMemeShowActivity;
import com.ixrotra.wallpaper14.ui.mime.image.MemesListActivity;
import com.ixrotra.wallpaper14.ui.mime.main.MainActivity;
import com.yabz.qx.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The memes from the resource server, one shown and saved. */
public class MemesTest extends AppTest {
    /**
     * The request URL the second test passes to queryJsonSuccess with an empty list.
     */
    private static final String URL = "http://resource.sample-server.example/data/getOssUrlByDataId?dataId=NANSTKTU1034109911979798528";

    private MemesListActivity openMemes() throws InterruptedException {
        MainActivity main = launcher();
        main.findViewById(R.id.tv_memes).performClick();
        MemesListActivity memes = next(main, MemesListActivity.class);
        RecyclerView grid = memes.findViewById(R.id.recycler);
        // Waits for all three server items and for position 1 to have a laid-out view, since the
        // tests count and click them.
        waitFor(() -> grid.getAdapter().getItemCount() == 3 && grid.findViewHolderForAdapterPosition(1) != null);
        return memes;
    }

    @Test
    public void gridFromServerOpensMemeThatSaves() throws Exception {
        // Granted before launch, so saving finds both storage permissions already held.
        grantStorage();
        MemesListActivity memes = openMemes();
        ((RecyclerView) memes.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(1).itemView.performClick();
        AvatarAndMemeShowActivity show = next(memes, AvatarAndMemeShowActivity.class);
        // The display screen's title must read exactly the expected string.
        assertEquals("表情包", ((TextView) show.findViewById(com.viterbi.common.R.id.tv_title)).getText().toString());
        ImageView image = show.findViewById(R.id.iv_image);
        waitFor(() -> image.getDrawable() != null);
        show.findViewById(R.id.tv_download).performClick();
        // The download click raises a dialog, and the save happens only after it is confirmed.
        press(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> "已保存至相册".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file is expected, so the album must start empty.
        File[] saved = album.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        // The meme served at position 1 is expected to have RGB (0, 188, 212) at its centre after
        // JPEG encoding.
        assertColor(Color.rgb(0, 188, 212), BitmapFactory.decodeFile(saved[0].getPath()));
    }

    @Test
    public void otherUrlAndEmptyListLeaveGrid() throws Exception {
        MemesListActivity memes = openMemes();
        // A body for a different URL must be ignored, and an empty list for the memes URL must not
        // clear the three items already shown.
        memes.queryJsonSuccess("http://resource.sample-server.example/other", "[{\"url\":\"http://resource.sample-server.example/x.png\"}]");
        memes.queryJsonSuccess(URL, "[]");
        assertEquals(3, ((RecyclerView) memes.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }
}
