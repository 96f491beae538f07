/*
 * Tests the day photo screen with storage write granted or denied. A gallery pick is copied into
 * the photo folder, recorded for the day and shown on the day screen, then deleted from both. A
 * stored photo whose file is missing triggers a not-found toast and is replaced by a camera shot
 * taken across a screen recreation. A refused permission stores nothing, and the album pages
 * through every stored photo.
 */
package by.renvidex.myfitness.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Photo;
import by.renvidex.myfitness.util.DateUtil;
import by.renvidex.myfitness.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Today as a database key, passed as the "date" extra to every screen opened here.
     */
    private final String day = DateUtil.toDbFormat(new Date());

    @Test
    public void pickedPictureIsSavedShownOnTheDayAndDeleted() {
        // Granted up front so saving writes the file without a permission request.
        shadowOf(app).grantPermissions(WRITE);
        PhotoActivity activity = pickPicture();
        activity.findViewById(R.id.saveBtn).performClick();
        // A successful save closes the screen.
        assertTrue(activity.isFinishing());
        Date date = DateUtil.fromDbFormat(day);
        // The record keeps only the file name, so the full path is rebuilt from the photo folder.
        File file = new File(FileUtil.getPhotoPath(), new DBProvider(app).getPhotoByDate(date).getFile());
        assertTrue(file.exists());
        Button photoBtn = open(DayActivity.class).findViewById(R.id.photoBtn);
        // Once a photo exists, the day screen's button label is the correct string, a space, then
        // the photo string.
        assertEquals(app.getString(R.string.correct) + " " + app.getString(R.string.photo), photoBtn.getText().toString());

        open(PhotoActivity.class).findViewById(R.id.deleteBtn).performClick();
        assertNull(new DBProvider(app).getPhotoByDate(date));
        // Delete removes both the record and its file in the photo folder.
        assertFalse(file.exists());
    }

    @Test
    public void aLostPhotoIsReportedAndReplacedByACameraShotAfterTheScreenIsRecreated() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        Photo lost = new Photo();
        lost.setDate(DateUtil.fromDbFormat(day));
        lost.setFile("lost.jpg");
        new DBProvider(app).savePhoto(lost);
        ActivityController<PhotoActivity> controller = Robolectric.buildActivity(PhotoActivity.class,
                new Intent(app, PhotoActivity.class).putExtra("date", day)).setup();
        PhotoActivity activity = controller.get();
        // The record names lost.jpg but no such file exists in the photo folder, so opening
        // reports it as not found.
        assertEquals(app.getString(R.string.image_not_found), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.addBtn).performClick();
        activity.findViewById(R.id.cameraBtn).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes through a content URI whose authority is the package name plus
        // ".provider".
        assertEquals(app.getPackageName() + ".provider", output.getAuthority());
        // The URI's last segment names a file in the external cache, and a 4x4 JPEG is written
        // there as the camera would.
        File shot = new File(app.getExternalCacheDir(), output.getLastPathSegment());
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(shot));
        // The screen is recreated before the result arrives, so the activity must keep the pending
        // shot's name across recreation.
        activity = controller.recreate().get();
        // Result code 2 with null data: the picture is read from the output file, not from the
        // result intent.
        shadowOf(activity).callOnActivityResult(2, Activity.RESULT_OK, null);
        activity.findViewById(R.id.saveBtn).performClick();

        List<Photo> photos = new DBProvider(app).getAllPhoto();
        assertEquals(1, photos.size());
        // The single record now names the shot instead of lost.jpg, and the file was copied into
        // the photo folder.
        assertEquals(shot.getName(), photos.get(0).getFile());
        assertTrue(new File(FileUtil.getPhotoPath(), shot.getName()).exists());
    }

    @Test
    public void refusedPermissionSavesNothing() {
        shadowOf(app).denyPermissions(WRITE);
        PhotoActivity activity = pickPicture();
        activity.findViewById(R.id.saveBtn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Saving asks for the storage write permission and nothing else.
        assertArrayEquals(new String[]{WRITE}, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permission_error), ShadowToast.getTextOfLatestToast());
        assertTrue(new DBProvider(app).getAllPhoto().isEmpty());
        String[] saved = FileUtil.getPhotoPath().list();
        // list gives null when the photo folder was never created, and an empty array when it
        // exists but holds nothing.
        assertTrue(saved == null || saved.length == 0);
    }

    @Test
    public void albumShowsEveryPhoto() {
        DBProvider db = new DBProvider(app);
        // Eleven photos, dated 10 to 20 March 2018, each with its own file name.
        for (int i = 10; i < 21; i++) {
            Photo photo = new Photo();
            photo.setDate(DateUtil.fromDbFormat("201803" + i));
            photo.setFile(i + ".jpg");
            db.savePhoto(photo);
        }
        ViewPhotoActivity activity = Robolectric.buildActivity(ViewPhotoActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.container);
        assertEquals(11, db.getAllPhoto().size());
        // The pager has one page per stored photo.
        assertEquals(11, pager.getAdapter().getCount());
        assertEquals(app.getString(R.string.photos), activity.getTitle().toString());
    }

    private PhotoActivity pickPicture() {
        Uri uri = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The shadow resolver serves a real 4x4 JPEG for this media URI, so reading the pick
        // decodes an image.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
        PhotoActivity activity = open(PhotoActivity.class);
        activity.findViewById(R.id.addBtn).performClick();
        activity.findViewById(R.id.galeryBtn).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery result is delivered directly, with the picked URI as its data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The save button becomes visible once a picture has been loaded.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.saveBtn).getVisibility());
        return activity;
    }

    private <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(app, type).putExtra("date", day)).setup().get();
    }
}
