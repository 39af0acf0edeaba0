package com.lordevan.enjoychat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import com.lordevan.enjoychat.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the Profile screen loads and saves the record and changes the picture. */
public class ProfileTest extends AppTestBase {

    @Test
    public void profileLoadsSavesAndChangesPicture() throws Exception {
        Map<String, Object> record = user("u1", "Alice", "1", true);
        record.put("about", "Hi there");
        record.put("age", 30);
        record.put("gender", "Female");
        put("users/u1", record);
        MainActivity main = start("u1").get();
        openProfile(main);
        EditText name = main.findViewById(R.id.userName), about = main.findViewById(R.id.about);
        Spinner age = main.findViewById(R.id.ageSpinner), gender = main.findViewById(R.id.genderSpinner);
        assertEquals("Alice\nHi there\n30\nFemale\n", texts(name) + texts(about) + texts(age) + texts(gender));

        name.setText("Al");
        about.setText("New");
        main.findViewById(R.id.update).performClick();
        assertEquals("Name too short", name.getError().toString());
        assertEquals("Hi there", get("users/u1/about"));
        name.setText("Alicia");
        about.setText("New");
        age.setSelection(1);
        gender.setSelection(1);
        main.findViewById(R.id.update).performClick();
        record = (Map<String, Object>) get("users/u1");
        assertEquals("Alicia New 18 Male", record.get("name") + " " + record.get("about") + " " + record.get("age") + " " + record.get("gender"));
        assertEquals(Long.class, record.get("age").getClass());

        main.findViewById(R.id.userImage).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        idle();
        assertEquals("Permission required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.userImage).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = pickedImage();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        String thumb = (String) get("users/u1/thumb_image");
        assertTrue(thumb, thumb.startsWith("file:") && new File(Uri.parse(thumb).getPath()).length() > 0);
    }
}
