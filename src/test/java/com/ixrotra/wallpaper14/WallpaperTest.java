/*
 * Opens the wallpaper pager by tapping the fifth tile of the home list, then checks the page
 * indicator, downloading to the album and setting the system wallpaper. Every check of what was
 * saved or set goes by the colour of w5.png. That proves the page on screen is used, not the first
 * page of its category. The two download tests differ only in whether storage is granted or
 * refused.
 */
package com.ixrotra.wallpaper14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.wallpaper14.ui.mime.image.WallpaperShowActivity;
import com.ixrotra.wallpaper14.ui.mime.main.MainActivity;
import com.yabz.qx.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The home grid opens the pager; download and set the wallpaper on screen. */
public class WallpaperTest extends AppTest {
    /** The colour of w5.png, the second wallpaper of 插画. */
    private static final int SECOND_ILLUSTRATION = Color.rgb(244, 143, 177);

    /** Taps the fifth wallpaper of the home grid, the second of 插画. */
    private WallpaperShowActivity openSecondIllustration() throws InterruptedException {
        MainActivity main = launcher();
        RecyclerView home = (RecyclerView) ((ViewGroup) main.findViewById(R.id.fl_content)).getChildAt(0);
        // The holder for position 4 exists only after the list binds that row, so the test waits
        // before tapping it.
        waitFor(() -> home.findViewHolderForAdapterPosition(4) != null);
        home.findViewHolderForAdapterPosition(4).itemView.performClick();
        return next(main, WallpaperShowActivity.class);
    }

    @Test
    public void tapOpensCategoryAtItsPageAndIndicatorFollowsPages() throws Exception {
        WallpaperShowActivity show = openSecondIllustration();
        TextView num = show.findViewById(R.id.tv_num);
        assertEquals("插画", ((TextView) show.findViewById(com.viterbi.common.R.id.tv_title)).getText().toString());
        // The indicator counts from 1 while ViewPager counts from 0, so page index 1 of three
        // shows as "2 / 3".
        assertEquals("2 / 3", num.getText().toString());
        androidx.viewpager.widget.ViewPager pager = show.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        // The indicator must also follow pages turned after opening; it may update only after the
        // page change is handled, hence the wait.
        waitFor(() -> "3 / 3".equals(num.getText().toString()));
    }

    @Test
    public void downloadSavesPageOnScreenToAlbum() throws Exception {
        // Storage is granted first, so the download goes straight to its confirm dialog.
        grantStorage();
        WallpaperShowActivity show = openSecondIllustration();
        show.findViewById(R.id.tv_download).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        // Saving may finish after the tap returns, so the test waits for the toast that reports it
        // before looking in the album.
        waitFor(() -> "已保存至相册".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = album.listFiles();
        // One confirmed download must write exactly one image.
        assertEquals(1, saved.length);
        assertColor(SECOND_ILLUSTRATION, BitmapFactory.decodeFile(saved[0].getPath()));
    }

    @Test
    public void downloadRefusedSavesNothing() throws Exception {
        WallpaperShowActivity show = openSecondIllustration();
        show.findViewById(R.id.tv_download).performClick();
        // Robolectric records the request instead of answering it. The recorded permissions are
        // handed back with two denied results.
        String[] asked = shadowOf(show).getLastRequestedPermission().requestedPermissions;
        show.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitFor(() -> true);
        // A refused download must neither show the confirm dialog nor create the album folder.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(album.exists());
    }

    @Test
    public void setWallpaperHandsPageOnScreenToSystem() throws Exception {
        WallpaperShowActivity show = openSecondIllustration();
        // No storage permission is granted in this test, so setting the wallpaper must not depend
        // on it.
        show.findViewById(R.id.tv_set).performClick();
        waitFor(() -> "壁纸设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Robolectric's wallpaper shadow keeps the bitmap set for FLAG_SYSTEM so it can be read
        // back here.
        assertColor(SECOND_ILLUSTRATION, shadowOf(WallpaperManager.getInstance(show)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
