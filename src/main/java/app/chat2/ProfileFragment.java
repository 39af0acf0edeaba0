/*
 * Lets the user view and edit the profile record kept under "users" and the saved "userid". In
 * onCreateView, a registered listener fills the name, about, age and gender fields from each
 * snapshot it receives, and updateProfile checks the name before writing the chosen fields as one
 * map. Picking a picture runs a chain: onImageClick checks the storage permission (a request is
 * answered in onRequestPermissionsResult), and openGallery starts a pick. onActivityResult then
 * resolves the file path and passes it to ImageCompressTask. uploadImage sends the file under
 * "profile_images", and onImageUploadTask saves the resulting URL as "thumb_image". progressDialog
 * is shared across these steps: whichever step shows it relies on a later success handler or
 * onUpdateFailed to dismiss it.
 */
package app.chat2;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import b.i.f.a_2;
import b.w.u;

import app.preferences.PrefsHelper;
import app.preferences.PermissionDialog;
import app.preferences.ImageCompressTask;
import c.c.b.b.j.g_2;
import c.c.b.b.j.i0;
import c.c.b.b.j.l;
import c.c.d.n.i;
import c.c.d.n.n;
import c.c.d.n.t;
import c.c.d.n.x.s0;

import com.lordevan.enjoychat.Activity.ChatActivity;
import com.lordevan.enjoychat.Activity.MainActivity;
import com.lordevan.enjoychat.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProfileFragment extends Fragment {

    public CircleImageView userImage;
    public EditText userNameField, aboutField;
    public MaterialButton updateButton;
    public Uri imageUri;
    /**
     * Stays empty until a picked item's file path is read; only a non-empty path starts the upload
     * chain.
     */
    public String imagePath = "";
    public Spinner ageSpinner, genderSpinner;
    public ProgressDialog progressDialog;
    /**
     * This code is both sent with the permission request and checked in
     * onRequestPermissionsResult, so the two must stay equal.
     */
    public int permissionRequestCode = 888;
    /**
     * Read from preferences in onCreateView. The record path, the listener removal and the storage
     * object name are all built from it.
     */
    public String userId = "";
    public t userListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        ((MainActivity)i()).setToolbarTitle(w(R.string.profile));

        userNameField = view.findViewById(R.id.userName);
        aboutField = view.findViewById(R.id.about);

        ageSpinner = view.findViewById(R.id.ageSpinner);
        genderSpinner = view.findViewById(R.id.genderSpinner);


        userImage = view.findViewById(R.id.userImage);
        updateButton = view.findViewById(R.id.update);
        userId = PrefsHelper.getString(i(), "userid");

        // The "Select gender" placeholder sits at position 0, and updateProfile compares against
        // this exact text to leave gender out. A stored gender is selected only if it matches one
        // of these strings exactly.
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(i(), R.layout.spinner_item, new ArrayList<String>() {{
            add("Select gender");
            add("Male");
            add("Female");
            add("Other");
        }});
        genderSpinner.setAdapter(genderAdapter);

        //populating age
        final int minAge = 18;
        final int maxAge = 100;

        ArrayAdapter<String> ageAdapter = new ArrayAdapter<String>(i(), R.layout.spinner_item , new ArrayList<String>() {{
            add("Select age");

            // Ages 18 to 100 inclusive give 83 numeric entries after the placeholder, so "18" is
            // at position 1 and "100" at position 83.
            for(int countage = minAge; countage <= maxAge; countage++) {
                add(String.valueOf(countage));
            }
        }});

        ageSpinner.setAdapter(ageAdapter);

        //load current details
        n userRef = i.b().c().q("users").q(userId);
        userRef.a(new s0(userRef.a, userListener = new t() {
            @Override
            public void b(c.c.d.n.b_2 dataSnapshot) {
                // The five fields are each turned into text, and the checks below treat an empty
                // string as unset, leaving that widget as it was.
                String userName = dataSnapshot.a("name").e().toString();
                String image = dataSnapshot.a("thumb_image").e().toString();
                String age = dataSnapshot.a("age").e().toString();
                String gender = dataSnapshot.a("gender").e().toString();
                String about = dataSnapshot.a("about").e().toString();

                userNameField.setText(userName);
                aboutField.setText(about);
                if(!image.equals("")) {
                    c.d.a.x request = c.d.a.t.f(i()).d(image);
                    request.c(R.drawable.no_image_user);
                    request.b(userImage, null);
                }
                if(!age.equals("")) {
                    // The age is matched by its text, so a stored 25 selects position 8 (25 − 18 +
                    // 1).
                    ageSpinner.setSelection(ageAdapter.getPosition(age));
                }
                if(!gender.equals("")) {
                    genderSpinner.setSelection(genderAdapter.getPosition(gender));
                }
            }

            @Override
            public void a(c.c.d.n.c_2 databaseError) {

            }
        }, userRef.g()));

        // Any Throwable from updateProfile, such as a number parse error, is printed and
        // swallowed, so the click never crashes the screen.
        updateButton.setOnClickListener((view1) -> {
            try {
                updateProfile();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        userImage.setOnClickListener(this::onImageClick);

        final AdView adViewTop = view.findViewById(R.id.adViewTop);
        final AdView adViewBottom = view.findViewById(R.id.adViewBottom);

        u.Q(i(), adViewTop);
        u.Q(i(), adViewBottom);

        return view;
    }

    public void onImageClick(View view) {
        // Only WRITE_EXTERNAL_STORAGE is checked. If it is granted, the gallery opens at once;
        // otherwise the answer arrives in onRequestPermissionsResult under permissionRequestCode.
        if (a_2.a(i(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        } else {
            b.i.e.a_2.l(i(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        }
    }

    /**
     * Continues after a finished upload: the reference taken from the snapshot and a new task
     * source go to c_4.execute. The URI that the source's task delivers is then written to the
     * user's "thumb_image", which is the field the snapshot handler loads into userImage.
     */
    public void onImageUploadTask(c.c.d.v.h0.b_2 snapshot)
    {
        // request the download URL of the uploaded file
        c.c.d.v.i uploadRef = snapshot.this$0.l;
        c.c.b.b.j.k urlSource = new c.c.b.b.j.k<>();
        c.c.d.v.c0.c_4.execute(new c.c.d.v.d_2(uploadRef, urlSource));
        i0 urlTask = urlSource.a;
        urlTask.g(l.a, (g_2<Uri>) uri -> {
            final String downloadUrl = uri.toString();

            // The dialog shown in onActivityResult is dismissed here only once this write
            // succeeds. A failed URL lookup or a failed write goes to onUpdateFailed.
            i.b().c().q("users").q(userId).q("thumb_image").u(downloadUrl).f(result -> {
                progressDialog.dismiss();
                Toast.makeText(i(), "Profile updated successfully", Toast.LENGTH_SHORT).show();
            }).d(this::onUpdateFailed);
        }).d(this::onUpdateFailed);
    }

    /** A picture that could not be compressed, or a failed upload, download URL or write, closes the progress dialog and says so. */
    public void onUpdateFailed(Exception failure) {
        progressDialog.dismiss();
        Toast.makeText(i(), "Profile update failed", Toast.LENGTH_SHORT).show();
    }

    /** The record listener fills this view, so it stops with it. */
    @Override
    public void onDestroyView() {
        // The path is rebuilt from userId, so userId must not change between onCreateView and this
        // call, or a different path would be given the listener.
        i.b().c().q("users").q(userId).k(userListener);
    }

    public final void openGallery() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 is the value onActivityResult checks for before reading the picked image.
        startActivityForResult(pickPhoto, 1);
    }

    public final void updateProfile() {
        boolean isValid = true;

        Map<String, Object> data = new HashMap<>();
        data.put("about", aboutField.getText().toString());

        // The length test and the stored name both use the trimmed text.
        if(userNameField.getText().toString().trim().length() > 4) {
            data.put("name", userNameField.getText().toString().trim());
        } else {
            // A trimmed name of four or fewer characters blocks the whole write, including about,
            // age and gender. For example, "  Bob  " trims to "Bob" (length 3) and is rejected.
            isValid = false;

            userNameField.setError("Name too short");
            userNameField.setFocusable(true);
        }

        if(!ageSpinner.getSelectedItem().toString().equals("Select age")) {
            // The age text is parsed and stored as a long, so "25" is written as 25L. A
            // placeholder selection leaves the "age" key out of the map.
            data.put("age", (long) Integer.parseInt((String) ageSpinner.getSelectedItem()));
        }
        if(!genderSpinner.getSelectedItem().toString().equals("Select gender")) {
            data.put("gender", (String) genderSpinner.getSelectedItem());
        }

        if(isValid) {
            // The dialog cannot be cancelled by back or outside touches, so it stays until the
            // success handler below or onUpdateFailed dismisses it.
            progressDialog = ProgressDialog.show(i(), "", "Updating...", true);
            progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            // All checked fields go in a single call with the map, so about, name, age and gender
            // are sent together.
            i.b().c().q("users").q(userId).w(data, null).f(result -> {
                progressDialog.dismiss();
                Toast.makeText(i(), "Profile updated successfully", Toast.LENGTH_SHORT).show();
            }).d(this::onUpdateFailed);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The query asks only for the MediaStore DATA column and reads its first row to get a
            // filesystem path for the picked item.
            imageUri = data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = i().getContentResolver().query(imageUri, filePathColumn, null, null, null);

            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

            imagePath = cursor.getString(columnIndex);
            cursor.close();

            // The dialog opened here stays up until the thumbnail URL is saved in
            // onImageUploadTask, or until onUpdateFailed.
            // A gallery that gives no file path (null) leaves the picture unchanged.
            if(!TextUtils.isEmpty(imagePath)) {
                progressDialog = ProgressDialog.show(i(), "", "Updating...", true);
                progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                // The chosen picture is shown at once from the local file, before anything is
                // compressed or uploaded.
                userImage.setImageBitmap(BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath()));
                new ImageCompressTask(new ChatActivity(), true, this).execute(imagePath);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only answers to this fragment's own request code are handled. A denial or an empty
        // result opens PermissionDialog with the same code.
        if (requestCode == permissionRequestCode)
        {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                PermissionDialog.showPermissionDialog(i(), permissionRequestCode, "This app need to access files on your device.");
            }
        }
    }

    public void uploadImage(String imagePath) {
        if(!imagePath.equals("")) {

            c.c.d.v.i storageRef = c.c.d.v.b_2.a().c();
            // The object name is built from userId, so the user id abc gives
            // profile_images/abc_thumb.jpg, and every upload for one user uses that same name.
            c.c.d.v.i ref = storageRef.f("profile_images").f(userId + "_thumb" + ".jpg");

            InputStream inputStream = null;

            try {
                inputStream = new FileInputStream(new File(imagePath));
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }

            // A failed upload closes the progress dialog through onUpdateFailed.
            ref.m(inputStream)
                    .r((c.c.d.v.h0.b_2 snapshot) -> {
                        // On success, the chain goes on to fetch the download URL and save it to
                        // the record.
                        onImageUploadTask(snapshot);
                    }).d(this::onUpdateFailed);
        } else {
            // The image could not be compressed, so there is nothing to upload.
            onUpdateFailed(null);
        }
    }

}
