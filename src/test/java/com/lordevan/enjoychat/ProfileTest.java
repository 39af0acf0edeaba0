/*
 * Runs the Profile screen against one stored record. The form loads name, about, age and gender.
 * An update with a short name is refused; a valid one is stored. The picture button asks for
 * storage permission, and picking a gallery image stores a file-based thumbnail. Failing picks
 * close the dialog with a toast, and after destroy the form no longer follows the record.
 */
package com.lordevan.enjoychat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;

import com.lordevan.enjoychat.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Profile screen loads and saves the record and changes the picture. */
public class ProfileTest extends AppTestBase {

    /** Under native graphics, so that an empty picked file decodes to nothing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileLoadsSavesAndChangesPicture() throws Exception {
        Map<String, Object> record = user("u1", "Alice", "1", true);
        record.put("about", "Hi there");
        record.put("age", 30);
        record.put("gender", "Female");
        put("users/u1", record);
        ActivityController<MainActivity> controller = start("u1");
        MainActivity main = controller.get();
        openProfile(main);
        EditText name = main.findViewById(R.id.userName), about = main.findViewById(R.id.about);
        Spinner age = main.findViewById(R.id.ageSpinner), gender = main.findViewById(R.id.genderSpinner);
        // Each texts call ends in a newline, so the four fields join into one string.
        assertEquals("Alice\nHi there\n30\nFemale\n", texts(name) + texts(about) + texts(age) + texts(gender));

        name.setText("Al");
        about.setText("New");
        main.findViewById(R.id.update).performClick();
        // The short name blocks the whole update, so about keeps its stored value.
        assertEquals("Name too short", name.getError().toString());
        assertEquals("Hi there", get("users/u1/about"));
        name.setText("Alicia");
        about.setText("New");
        // Index 1 of the spinners is 18 and Male, and the age is saved as a number of type Long.
        age.setSelection(1);
        gender.setSelection(1);
        main.findViewById(R.id.update).performClick();
        record = (Map<String, Object>) get("users/u1");
        assertEquals("Alicia New 18 Male", record.get("name") + " " + record.get("about") + " " + record.get("age") + " " + record.get("gender"));
        assertEquals(Long.class, record.get("age").getClass());

        main.findViewById(R.id.userImage).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED, and a denial shows the permission dialog.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        idle();
        assertEquals("Permission required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // With the permission held, the tap opens the gallery pick directly.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.userImage).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked(null)));
        // AsyncTasks now run at once on the calling thread, so the upload finishes inside the next
        // pick.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        pick(main, pickedImage());
        String thumb = (String) get("users/u1/thumb_image");
        // The thumbnail is stored as a file URI of a non-empty file.
        assertTrue(thumb, thumb.startsWith("file:") && new File(Uri.parse(thumb).getPath()).length() > 0);

        // A picked file that is empty, and a failed upload, close the dialog and say so.
        File stored = new File(Uri.parse(thumb).getPath()), taken = new File(stored, "taken");
        // Putting a directory at the stored file's path, kept non-empty by taken, makes the second
        // pick's upload fail; the first pick fails because its file is empty.
        stored.delete();
        taken.mkdirs();
        try {
            for (Uri failing : new Uri[]{picked(File.createTempFile("empty", ".jpg").getPath()), pickedImage()}) {
                // Toasts are cleared so each pass checks its own message.
                ShadowToast.reset();
                pick(main, failing);
                idle();
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
                assertEquals("Profile update failed", ShadowToast.getTextOfLatestToast());
            }
        } finally {
            // taken is deleted first, since a directory must be empty before it can be deleted.
            taken.delete();
            stored.delete();
        }

        // After the screen is gone, a change of the record no longer reaches it.
        controller.pause().stop().destroy();
        // A later name change leaves the form as it was saved, which shows the screen stopped
        // following the record.
        put("users/u1/name", "Changed");
        assertEquals("Alicia", name.getText().toString());
    }

    /** Taps the picture and gets this pick back from the gallery. */
    private static void pick(MainActivity main, Uri picked) {
        // Each tap starts a fresh pick request, which is answered here with RESULT_OK and the
        // given URI.
        main.findViewById(R.id.userImage).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }
}
