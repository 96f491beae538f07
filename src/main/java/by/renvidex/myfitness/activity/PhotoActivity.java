/*
 * Shows, replaces or deletes the single photo stored for one date. A new image comes from the
 * camera or the gallery and is first staged in the external cache as a millisecond-named JPEG held
 * in file and fileName. Saving then requires write-storage permission and copies the staged file
 * into the photo folder. It records the new Photo and only afterwards removes the previous file
 * and record. The staged file survives activity recreation through the instance state.
 */
package by.renvidex.myfitness.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Photo;
import by.renvidex.myfitness.util.DateUtil;
import by.renvidex.myfitness.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class PhotoActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView img;

    private FloatingActionButton saveBtn;
    private FloatingActionButton galeryBtn;
    private FloatingActionButton cameraBtn;
    private FloatingActionButton backBtn;
    private FloatingActionButton addBtn;
    private FloatingActionButton deleteBtn;

    /**
     * Existing record for the date, or null when none exists; its presence decides whether delete
     * is shown and whether saving must remove an old photo.
     */
    private Photo savedPhoto;

    /**
     * Name of the current file: the stored one at start, then the staged one once a camera or
     * gallery action begins, and that name is what gets saved.
     */
    private String fileName;

    private Date date;

    /**
     * Staged image in the external cache; null until the camera or gallery button is pressed.
     */
    private File file;

    /**
     * Request codes: WRITE_PHOTO for the permission request, the other two to tell the two image
     * sources apart in onActivityResult.
     */
    private static final int WRITE_PHOTO = 1;
    private static final int TAKE_PHOTO = 2;
    private static final int TAKE_GALERY = 3;

    private boolean isMenuVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String title = getString(R.string.photo);
        // Upper-cases only the first character of the string resource, e.g. "photo" becomes
        // "Photo".
        title = title.substring(0, 1).toUpperCase() + title.substring(1);
        setTitle(title);

        this.date = DateUtil.fromDbFormat(getIntent().getStringExtra("date"));

        this.saveBtn = findViewById(R.id.saveBtn);
        this.backBtn = findViewById(R.id.backBtn);
        this.deleteBtn = findViewById(R.id.deleteBtn);

        this.cameraBtn = findViewById(R.id.cameraBtn);
        this.galeryBtn = findViewById(R.id.galeryBtn);
        this.addBtn = findViewById(R.id.addBtn);

        this.img = findViewById(R.id.photo);

        this.saveBtn.setOnClickListener(this);
        this.backBtn.setOnClickListener(this);
        this.deleteBtn.setOnClickListener(this);

        this.cameraBtn.setOnClickListener(this);
        this.addBtn.setOnClickListener(this);
        this.galeryBtn.setOnClickListener(this);

        this.savedPhoto = new DBProvider(this).getPhotoByDate(this.date);

        this.saveBtn.setVisibility(View.INVISIBLE);

        if (this.savedPhoto != null) {
            this.fileName = this.savedPhoto.getFile();
            File file = new File(FileUtil.getPhotoPath(), this.fileName);
            // A record whose file is gone still opens the screen, with a toast and an empty image.
            if (file.exists()) {
                img.setImageBitmap(FileUtil.loadImage(file));
            } else {
                Toast.makeText(this, getString(R.string.image_not_found), Toast.LENGTH_LONG).show();
            }
        } else {
            deleteBtn.setVisibility(View.INVISIBLE);
        }

        // Restores the staged file after the activity is recreated, for example while the camera
        // app was in front, so the captured image can still be found.
        if (savedInstanceState != null && savedInstanceState.getSerializable("file") != null) {
            this.file = (File) savedInstanceState.getSerializable("file");
            this.fileName = this.file.getName();
        }

        // The camera and gallery buttons start hidden; addBtn toggles them.
        setVisibilityMenu(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("file", this.file);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera wrote straight into file through EXTRA_OUTPUT, so it only needs loading; save
        // appears only after a successful capture or pick.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            this.saveBtn.setVisibility(View.VISIBLE);
            img.setImageBitmap(FileUtil.loadImage(this.file));
        }
        if (requestCode == TAKE_GALERY && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    // The picked content is copied into the staged cache file, so saving follows
                    // the same path for both sources.
                    InputStream in = getContentResolver().openInputStream(data.getData());
                    try {
                        OutputStream out = new FileOutputStream(file);
                        FileUtil.copyFile(in, out);
                    } finally {
                        in.close();
                    }
                    img.setImageBitmap(FileUtil.loadImage(file));
                    this.saveBtn.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, getString(R.string.photo_error), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void setVisibilityMenu(boolean visibility) {
        this.isMenuVisible = visibility;
        this.galeryBtn.setVisibility(visibility ? View.VISIBLE: View.INVISIBLE);
        this.cameraBtn.setVisibility(visibility ? View.VISIBLE: View.INVISIBLE);
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.saveBtn) {
            if (checkPermission()) {
                saveAndQuit();
            } else {
                requestPermission();
            }
        }

        if (v.getId() == R.id.cameraBtn) {
            setVisibilityMenu(false);
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Current time in milliseconds makes the name, e.g. 1500000000000.jpg.
            fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            file = new File(this.getExternalCacheDir(), fileName);
            Uri outputFileUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", file)
                    : Uri.fromFile(file);
            i.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            startActivityForResult(i, TAKE_PHOTO);
        }
        if (v.getId() == R.id.galeryBtn) {
            setVisibilityMenu(false);
            Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            file = new File(this.getExternalCacheDir(), fileName);
            startActivityForResult(i, TAKE_GALERY);
        }

        if (v.getId() == R.id.backBtn) {
            finish();
        }
        if (v.getId() == R.id.addBtn) {
            setVisibilityMenu(!isMenuVisible);
        }

        if (v.getId() == R.id.deleteBtn) {
            DBProvider db = new DBProvider(this);
            db.deletePhoto(date);
            // The record is removed by date and the file by its stored name; savedPhoto is
            // non-null here because the button is hidden otherwise.
            FileUtil.deletePhoto(this.savedPhoto.getFile());
            Toast.makeText(this, getString(R.string.deleted), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * The new photo is copied and recorded before the old file and record are removed, so a failed
     * copy leaves the previous photo in place.
     */
    private void saveAndQuit() {
        boolean result = FileUtil.copyPhoto(this.file);
        if (!result) {
            Toast.makeText(this, getString(R.string.photo_error), Toast.LENGTH_SHORT).show();
        } else {
            DBProvider db = new DBProvider(this);
            Photo p = new Photo();
            p.setFile(fileName);
            p.setDate(this.date);
            db.savePhoto(p);
            if (this.savedPhoto != null) {
                FileUtil.deletePhoto(this.savedPhoto.getFile());
                // The old record is removed by id, since a date-based delete would also remove the
                // row just saved for the same date.
                db.deletePhoto(this.savedPhoto.getId());
            }
            Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_LONG).show();
            finish();
        }
    }


    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                WRITE_PHOTO);
    }

    /**
     * Only the first result is checked, matching the single permission requested; granting it
     * continues the pending save.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){

        if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
            saveAndQuit();
        } else {
            Toast.makeText(this, getString(R.string.permission_error), Toast.LENGTH_LONG).show();
        }
    }
}
