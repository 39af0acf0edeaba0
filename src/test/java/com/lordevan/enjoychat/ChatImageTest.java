/*
 * Takes ChatActivity through one image send. It covers the storage permission request, the refusal
 * dialog, the pick intent once permission is granted, a pick whose DATA path is null, and a real
 * pick. It then checks the preview dialog, the stored message and the full-size view of the sent
 * image.
 */
package com.lordevan.enjoychat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordevan.enjoychat.Activity.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sending an image and opening its full preview. */
public class ChatImageTest extends AppTestBase {

    @Test
    public void sendsPickedImageAfterPermission() throws Exception {
        ChatActivity a = ChatTest.open(this, "false");
        String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        a.findViewById(R.id.chatAddButton).performClick();
        assertArrayEquals(new String[]{perm}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // A denial must bring up PermissionDialog. The grant that follows must then launch the
        // gallery pick.
        a.onRequestPermissionsResult(a.PERMISSION_CODE, new String[]{perm}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        a.onRequestPermissionsResult(a.PERMISSION_CODE, new String[]{perm}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(a).getNextStartedActivityForResult().intent.getData());

        // From here the permission is granted up front, so tapping the add button goes straight to
        // the pick intent.
        Uri uri = pickedImage();
        shadowOf(app).grantPermissions(perm);
        a.findViewById(R.id.chatAddButton).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The pick with a null DATA path comes first. The preview checked below must come from the
        // real pick that follows it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked(null)));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals("Peer Person", ((TextView) preview.findViewById(R.id.textView3)).getText().toString());
        // Running AsyncTasks inline lets ImageCompressTask finish within the click, so the message
        // is already stored when it is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        preview.findViewById(R.id.fab).performClick();
        Map<?, ?> m = (Map<?, ?>) ((Map<?, ?>) get("chats/me_peer/messages")).get(a.pendingMessageId);
        assertEquals("image", m.get("message_type"));
        assertTrue(m.get("thumb_media_url").toString().startsWith("file:"));
        a.messageList.getChildAt(0).findViewById(R.id.message_image_layout2).performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertEquals("You", ((TextView) full.findViewById(R.id.textView3)).getText().toString());
        // The 40x30 JPEG is under 1024 pixels, so the sample size stays at 1 and the width stays
        // 40.
        assertEquals(40, ((android.graphics.drawable.BitmapDrawable) ((ImageView) full.findViewById(R.id.previewImage)).getDrawable()).getBitmap().getWidth());
    }
}
