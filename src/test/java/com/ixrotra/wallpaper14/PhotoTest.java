/*
 * Runs the photo screens end to end under Robolectric. Before each test, a one-colour PNG is
 * written to the shared Pictures folder, which is where the gallery picker looks for images. The
 * tests then open the frame or filter screen from the launcher, pick that photo, change the frame
 * or filter, save, and read the saved file back. Every check goes by pixel colours, so a frame,
 * filter or save is judged by the colour it must give. Saving must end the screen with RESULT_OK
 * and put the saved path, under the album folder, in the "image" extra.
 */
package com.ixrotra.wallpaper14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.wallpaper14.ui.mime.image.PhotoFramesActivity;
import com.ixrotra.wallpaper14.ui.mime.image.PictureFilter02Activity;
import com.ixrotra.wallpaper14.ui.mime.main.MainActivity;
import com.yabz.qx.R;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** A photo picked from the gallery, framed or filtered, then saved. */
public class PhotoTest extends AppTest {
    /**
     * Every pixel of the test photo is this colour; the filter test works out its expected grey
     * from it.
     */
    private static final int PHOTO = Color.rgb(200, 100, 50);

    @Before
    public void putPhotoInGallery() throws Exception {
        // Storage is granted before the photo is written; deniedStorageOpensNoPicker denies it
        // again after this has run.
        grantStorage();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The shared Pictures folder may not exist yet on a fresh Robolectric file system, and the
        // picker lists only files under it.
        pictures.mkdirs();
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        // PNG is lossless, so the saved and shown pixels can be compared exactly with PHOTO, and
        // the .png name passes the picker's file filter.
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Returns the bitmap an ImageView shows. It throws ClassCastException if the drawable is not a
     * BitmapDrawable, and NullPointerException if the view shows nothing yet.
     */
    private static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /**
     * Goes from the launcher's frames entry to the frame screen and taps its tv_ok. The callers
     * treat that tap as the step that leads to the storage request and the picker, and answer one
     * of them next.
     */
    private PhotoFramesActivity openFrames() {
        MainActivity main = launcher();
        main.findViewById(R.id.tv_frames).performClick();
        PhotoFramesActivity frames = next(main, PhotoFramesActivity.class);
        frames.findViewById(R.id.tv_ok).performClick();
        return frames;
    }

    @Test
    public void framePickedPhotoSwitchFrameAndSave() throws Exception {
        PhotoFramesActivity frames = openFrames();
        // Index 0 is the photo from putPhotoInGallery, the only image in the shared Pictures
        // folder at this point.
        pick(0);
        assertEquals(View.GONE, frames.findViewById(R.id.tv_ok).getVisibility());
        assertEquals(View.VISIBLE, frames.findViewById(R.id.cl_xk).getVisibility());
        assertEquals(View.VISIBLE, frames.findViewById(com.viterbi.common.R.id.iv_title_right).getVisibility());
        assertColor(PHOTO, shown(frames, R.id.item_pingjie_one));
        // This is the frame shown before any choice; after the tap on the strip below, iv_layout
        // must show a different colour.
        assertColor(Color.rgb(211, 47, 47), shown(frames, R.id.iv_layout));
        frames.findViewById(R.id.btn_fg).performClick();
        RecyclerView strip = frames.findViewById(R.id.rv_photo_xk);
        // The strip fills after btn_fg is tapped and binds its rows later, so the test waits until
        // position 1 has a holder before tapping it.
        waitFor(() -> strip.findViewHolderForAdapterPosition(1) != null);
        assertColor(Color.rgb(56, 142, 60), ((BitmapDrawable) ((ImageView) strip.getChildAt(0)).getDrawable()).getBitmap());
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        int frame = Color.rgb(0, 137, 123);
        assertColor(frame, shown(frames, R.id.iv_layout));
        // The frame screen saves from the title bar's right icon, and only after the confirm
        // dialog's positive button.
        frames.findViewById(com.viterbi.common.R.id.iv_title_right).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Activity.RESULT_OK, shadowOf(frames).getResultCode());
        String path = shadowOf(frames).getResultIntent().getStringExtra("image");
        assertTrue(path.startsWith(album.getPath()) && path.endsWith(".png"));
        // The file is read back instead of trusting the screen. Its body must be the photo, and
        // pixel (2,2) near the corner must be exactly the chosen frame, so both layers were drawn
        // into it.
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertColor(PHOTO, saved);
        assertEquals(frame, saved.getPixel(2, 2));
    }

    @Test
    public void cancelledPickLeavesFrameScreen() {
        PhotoFramesActivity frames = openFrames();
        // The negative button cancels the picker. The screen must stay as it was before picking,
        // with tv_ok still offered and the frame controls hidden.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, frames.findViewById(R.id.tv_ok).getVisibility());
        assertEquals(View.GONE, frames.findViewById(R.id.cl_xk).getVisibility());
    }

    @Test
    public void deniedStorageOpensNoPicker() {
        // Denying overrides the grant made in putPhotoInGallery, so the tap in openFrames has to
        // ask the system.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric records a permission request without answering it, so the answer is
        // delivered by hand. It uses request code 1, the code PermissionUtil.requestPermissions
        // asks with, and a single denied result. The permissions array can stay empty because
        // PermissionUtil.onRequestPermissionsResult reads only the grant results.
        openFrames().onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        // No dialog of any kind may have been shown, so the picker never opened.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void filterPreviewsApplyAndSave() throws Exception {
        MainActivity main = launcher();
        main.findViewById(R.id.tv_filter).performClick();
        // Unlike the frame screen, the filter entry opens the picker straight from the launcher,
        // and the filter screen exists only after a photo is picked.
        pick(0);
        PictureFilter02Activity filter = next(main, PictureFilter02Activity.class);
        RecyclerView previews = filter.findViewById(R.id.rv);
        ImageView image = filter.findViewById(R.id.iv_img);
        // R.array.filters names the previews in order, which ties each tapped position below to
        // one filter.
        String[] names = filter.getResources().getStringArray(R.array.filters);
        // The preview list, the full image and at least two preview rows all load asynchronously,
        // and child 1 is tapped next, so it must exist.
        waitFor(() -> previews.getAdapter().getItemCount() == names.length && image.getDrawable() != null && previews.getChildCount() > 1);
        // Only rows already laid out are checked, which may be fewer than names.length.
        for (int i = 0; i < previews.getChildCount(); i++) {
            assertEquals(names[i], ((TextView) previews.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        previews.getChildAt(1).performClick();
        // For PHOTO this is (200·299 + 100·587 + 50·114) / 1000 = 124200 / 1000 = 124, so preview
        // 1 must turn every pixel into rgb(124,124,124).
        int grey = (Color.red(PHOTO) * 299 + Color.green(PHOTO) * 587 + Color.blue(PHOTO) * 114) / 1000;
        waitFor(() -> shown(filter, R.id.iv_img).getPixel(30, 30) == Color.rgb(grey, grey, grey));
        // While this handler is set, any work the tap schedules on Schedulers.io() runs at once on
        // the test thread, inside performClick.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        previews.getChildAt(3).performClick();
        // Draws the image view into a throwaway 60×60 canvas while it shows the result of preview
        // 3.
        image.draw(new Canvas(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)));
        // Restores the default schedulers before the next tap. Idling the main looper then runs
        // whatever the tap posted back to it.
        RxJavaPlugins.reset();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing preview 1 again must give the same grey, 124, as before. If preview 3 inverts,
        // as PhotoProcessing's filter 3 does, the image would be rgb(55,155,205), whose grey is
        // (55·299 + 155·587 + 205·114) / 1000 = 130. So a filter must work from the picked photo,
        // not from the last result.
        previews.getChildAt(1).performClick();
        waitFor(() -> shown(filter, R.id.iv_img).getPixel(30, 30) == Color.rgb(grey, grey, grey));
        // The filter screen saves from the title bar's right text, where the frame screen uses an
        // icon.
        filter.findViewById(com.viterbi.common.R.id.tv_title_right).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        String path = shadowOf(filter).getResultIntent().getStringExtra("image");
        assertTrue(path.startsWith(album.getPath()));
        // The saved file must hold the grey, so saving writes the filtered image, not the picked
        // one.
        assertColor(Color.rgb(grey, grey, grey), BitmapFactory.decodeFile(path));
    }
}
