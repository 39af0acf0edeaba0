package com.lordevan.enjoychat.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.view.MessageAdapter;
import app.chat2.ProfileFragment;
import app.chat.MessageAddedListener;
import app.chat.TypingStatusListener;
import app.chat.model.ChatRecord;
import app.preferences.ImageCompressTask;
import app.preferences.KeyboardVisibilityListener;
import app.preferences.PermissionDialog;
import app.preferences.PrefsHelper;
import app.preferences.TimeAgo;

import b.b.k.j;
import b.w.u;

import c.c.b.b.j.i0;
import c.c.b.b.j.l;
import c.c.d.n.a_2;
import c.c.d.n.b_2;
import c.c.d.n.b_2$a;
import c.c.d.n.b_2$a$a;
import c.c.d.n.c_2;
import c.c.d.n.f_2;
import c.c.d.n.n;
import c.c.d.n.o;
import c.c.d.n.t;
import c.c.d.n.x.s0;
import c.c.d.n.z.g_2;
import c.c.d.n.z.r;
import c.c.d.v.a0;
import c.c.d.v.e_2;
import c.c.d.v.h0;
import c.c.d.v.i;
import c.d.a.x;

import com.lordevan.enjoychat.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ChatActivity extends j {
    public f_2 database;
    public i storageReference;
    public String senderUid;
    public String userId;
    public EditText mMessageView;
    public TextView mTitleView;
    public TextView mStatusView;
    public CircleImageView mAvatar;
    public RecyclerView messageList;
    public MessageAdapter messageAdapter;
    public final List<ChatRecord> messages = new ArrayList<>();
    public SwipeRefreshLayout swipeRefresh;
    public int pageCount = 1;
    public int mCurrentPage = 0;
    public String mLastKey = "";
    public String mPrevKey = "";
    public LinearLayoutManager layoutManager;
    public String userOnlineStatus = "";
    public long lastLogIn = 0;
    public n firstQuery;
    public a_2 mChildEventListener = new a_2() {
        @Override
        public void d(b_2 dataSnapshot, String previousChildName) {
            // Each field is read as a string. time must parse as a long or parseLong throws, and
            // seen is true only for the text "true", ignoring case.
            String chatId = dataSnapshot.a("chat_id").e().toString();
            String mediaUrl = dataSnapshot.a("media_url").e().toString();
            String message = dataSnapshot.a("message").e().toString();
            String messageId = dataSnapshot.a("message_id").e().toString();
            String messageType = dataSnapshot.a("message_type").e().toString();
            String time = dataSnapshot.a("time").e().toString();
            String seen = dataSnapshot.a("seen").e().toString();
            String thumbMediaUrl = dataSnapshot.a("thumb_media_url").e().toString();
            String from = dataSnapshot.a("from").e().toString();
            ChatRecord record = new ChatRecord(chatId, mediaUrl, message, messageId, messageType,
                    Long.parseLong(time), Boolean.parseBoolean(seen), thumbMediaUrl, from);
            // remember the key of the first message received for paging
            if (++mCurrentPage == 1) {
                String key = dataSnapshot.d();
                mLastKey = key;
                mPrevKey = key;
            }
            // mark messages of the other user as seen
            if (!from.equals(userId) && seen.equals("false")) {
                // This is the shared field map, and it is never cleared here. Each write therefore
                // carries the seen entries of every earlier message too, all set to true.
                childUpdates.put(messageId + "/seen", Boolean.TRUE);
                database.q("chats/" + chatId + "/messages").v(childUpdates);
            }
            messages.add(record);
            messageAdapter.a.b();
            // This keeps the newest message in view by scrolling to index size - 1.
            messageList.j0(messages.size() - 1);
            swipeRefresh.setRefreshing(false);
        }

        @Override
        public void a(c_2 databaseError) {
        }

        @Override
        public void b(b_2 dataSnapshot, String previousChildName) {
        }

        @Override
        public void c(b_2 dataSnapshot, String previousChildName) {
        }

        @Override
        public void e(b_2 dataSnapshot) {
        }
    };
    public Uri mImagePath;
    public int PERMISSION_CODE = 888;
    public String mChatId = "";
    public String pendingMessageId;
    public boolean isFriend = false;
    public String friendThumbUrl = "", friendName = "";
    public boolean leavingChat = false;
    public Menu optionsMenu;
    public HashMap<String, Object> childUpdates;
    public t friendsValueEventListener = new t() {
        @Override
        public void a(c_2 databaseError) {

        }

        @Override
        public void b(b_2 dataSnapshot) {
            // Online status is compared as the text "true". Anything else falls back to
            // last_log_in, which must parse as a long.
            userOnlineStatus = dataSnapshot.a("is_active").e().toString();
            friendThumbUrl = dataSnapshot.a("thumb_image").e().toString();
            friendName = dataSnapshot.a("name").e().toString().trim();
            String isChatting = dataSnapshot.a("is_chatting").e().toString(); // whether the friend is still in a chat
            mTitleView.setText(friendName); // set friend name to display
            messageAdapter.senderLabel = friendName;
            // check whether this friend is already friend for the current user or not
            boolean hasFriends = dataSnapshot.a("friends").b();
            // Friendship is recomputed from scratch on every snapshot. It counts only if this
            // user's id is a key under the friend's friends list.
            isFriend = false;
            if (hasFriends){
                b_2$a friends = dataSnapshot.a("friends").c(); // children of the snapshot
                b_2$a$a friendIterator = new b_2$a$a(friends);
                while (friendIterator.hasNext()){
                    b_2 friend = friendIterator.next();
                    if (Objects.equals(friend.d(), userId)){
                        isFriend = true;
                        updateMenuItems();
                    }
                }
            }
            if (!friendThumbUrl.equals("")) { // set friend thumbnail
                x requestCreator = c.d.a.t.f(ChatActivity.this).d(friendThumbUrl);
                requestCreator.c(R.drawable.no_image_user);
                requestCreator.b(mAvatar, null);
            }
            if(userOnlineStatus.equals("true")){ // check for friends online status
                mStatusView.setText("online");// display on UI
            } else {
                lastLogIn = Long.parseLong(dataSnapshot.a("last_log_in").e().toString());
                String text = TimeAgo.timeAgo(lastLogIn);
                mStatusView.setText(text);
            } // check if anyone else is not using the given chat
            // This runs only for a stranger whose is_chatting is back to false. A block wins over
            // a removal: the removefriend list is read only when the friend has no blocked list at
            // all.
            if (isChatting.equals("false") && !isFriend) {
                boolean isInBlocked = false;
                if (dataSnapshot.a("blocked").b()){
                    b_2$a blocked = dataSnapshot.a("blocked").c(); // children of the snapshot
                    b_2$a$a blockedIterator = new b_2$a$a(blocked);
                    while (blockedIterator.hasNext()){ // if the current user is blocked by the friend, leave chat
                        b_2 blockedUser = blockedIterator.next();
                        if (blockedUser.d().equals(userId)){
                            leavingChat = true;
                            isInBlocked = true;
                            // leavingChat is set before leaveChat so that leaveChat resets both
                            // users' chat fields instead of only the typing flag.
                            database.q("users").q(senderUid).k(friendsValueEventListener);// remove realtime updates
                            leaveChat();
                        }
                    }
                    //if found in blocked dont show chat ended dialog
                    if (isInBlocked){
                        // Returning skips the chat-ended dialog, because leaveChat already
                        // finishes the activity.
                        return;
                    }
                }else { //else check if the chat has been ended by friend by removing friend
                    if (dataSnapshot.a("removefriend").b()){
                        b_2$a removed = dataSnapshot.a("removefriend").c(); // children of the snapshot
                        b_2$a$a removedIterator = new b_2$a$a(removed);
                        while (removedIterator.hasNext()){
                            b_2 removedUser = removedIterator.next();
                            if (removedUser.d().equals(userId)){
                                leavingChat = true;
                                isInBlocked = true;
                                database.q("users").q(senderUid).k(friendsValueEventListener); // remove realtime updates
                                leaveChat();
                            }
                        }
                        if (isInBlocked){
                            return;
                        }
                    }
                }
                showChatEndedDialog(); // show dialog that let user leave chat
            }

        }
    };

    /**
     * called when chat has ended
     * show dialog that let user leave chat
     * remove value update listener on the friends node
     */
    public void showChatEndedDialog() {
        database.q("users").q(senderUid).k(friendsValueEventListener);
        b.b.k.i.a_2 alertDialogBuilder = new b.b.k.i.a_2(ChatActivity.this); // builder for the alert dialog
        alertDialogBuilder.a.h =("Chat ended by stranger, do you want to add as friend?");
        DialogInterface.OnClickListener addFriendListener = (DialogInterface dialog, int which) -> {
            dialog.dismiss();
            //update the friends reference
            addFriend(senderUid, userId, true);
        };
        AlertController.b_2 alertParams = alertDialogBuilder.a;
        alertParams.i = "Add as friend";
        alertParams.j = addFriendListener;
        alertParams.k = "Ignore";
        // Ignore counts as a real leave. Since the users are not friends, the chat node is
        // deleted.
        alertParams.l = this::onIgnoreConfirmed; // cancel current dialog
        alertDialogBuilder.b();
    }

    public void onIgnoreConfirmed(DialogInterface dialog, int which) {
        leavingChat = true;
        leaveChat();
        dialog.dismiss();
    }

    public void updateMenuItems() {
        // The menu does not exist until onCreateOptionsMenu, and a snapshot may arrive first.
        // onCreateOptionsMenu calls this again so that early state is still shown.
        if (optionsMenu != null) { // if the options menu is not null
            MenuItem addFriend = optionsMenu.findItem(R.id.addAsFriend);
            MenuItem removeFriend = optionsMenu.findItem(R.id.removeFriend);
            // hide the menu items
            addFriend.setVisible(false);
            removeFriend.setVisible(false);
            if (isFriend) { // if user is friend,show remove friend menu
                removeFriend.setVisible(true);
            } else {
                addFriend.setVisible(true); // else add add as friend menu
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_chat);

        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.relativeLayout); // chat root layout
        ImageButton btnSelectImage = (ImageButton) findViewById(R.id.chatAddButton);
        ImageButton btnSend = (ImageButton) findViewById(R.id.chatSendButton);
        mMessageView = (EditText) findViewById(R.id.chatMessageView);
        mChatId = getIntent().getStringExtra("chat_id"); // get current chat_id
        // A missing extra reaches parseBoolean as null, which gives false, so the user is treated
        // as a stranger.
        isFriend = Boolean.parseBoolean(getIntent().getStringExtra("friend")); // get whether the user is friend or not
        //set toolbar on xml to support and shows the options menu
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        w(mToolbar);
        //set back button on the toolbar
        Objects.requireNonNull(t()).m(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mTitleView = (TextView) findViewById(R.id.textView3);
        mStatusView = (TextView) findViewById(R.id.textView5);
        mAvatar = (CircleImageView) findViewById(R.id.circleImageView);
        //firebase instances
        database = c.c.d.n.i.b().c();
        storageReference = c.c.d.v.b_2.a().c();
        userId = PrefsHelper.getString(this,"userid");
        childUpdates = new HashMap<>(); //hashmaps for firebase updates
        messageList = findViewById(R.id.recycleViewMessageList); //recycleview reference
        swipeRefresh = findViewById(R.id.message_swipe_layout);// pull down refresh layout for loading datas
        layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        messageList.setLayoutManager(layoutManager);
        messageAdapter = new MessageAdapter(messages);
        messageList.setAdapter(messageAdapter);// adapters for adding data to recyclemessage_e view

        // The chat id holds both user ids joined by an underscore. With chat id "abc_xyz" and user
        // "abc", removing "abc" leaves "_xyz" and removing underscores leaves "xyz". replace
        // removes every occurrence, so this only works if ids contain no "_" and neither id
        // appears inside the other. A missing chat_id extra fails here.
        senderUid = mChatId.replace(userId, "");// get sender id
        senderUid = senderUid.replace("_", "");
        // Adds one to the stored "count" every time a chat screen is created.
        PrefsHelper.putInt(ChatActivity.this,"count",PrefsHelper.getInt(this,"count")+1);
        //update values in firebase realtime database
        //create a hashmaps for records for database update
        HashMap<String, Object> childUpdates = new HashMap<>();
        childUpdates.put(userId+"/current_chat_id",mChatId);
        childUpdates.put(userId+"/is_chatting",true);
        //if the user is not friend and as whether the chat is already ended just add the record
        if (!isFriend && !leavingChat) {
            childUpdates.put(senderUid+"/is_chatting",true);
            childUpdates.put(senderUid+"/current_chat_id",mChatId);
        }
        // The friend's node is watched only from the callback chained on this write, so the first
        // snapshot already shows is_chatting true for a stranger. If it were attached earlier, a
        // stale false could pass the check in the friend listener and end the chat at once.
        database.q("users").w(childUpdates, null).f(onSuccess -> // update data
                database.q("users").q(senderUid).c(friendsValueEventListener)); // and listen to realtime value changes
        btnSend.setOnClickListener(this::sendTextMessage);// on buttons click
        btnSelectImage.setOnClickListener(this::onAttachImageClick);
        swipeRefresh.setOnRefreshListener(this::loadMoreMessages); // on pull down on recycle view to load more messages from firebase
        //load the recent data on start
        firstQuery = database.q("chats/"+mChatId+"/messages").i(pageCount*10);
        // get all messages with chat id as current chat id
        firstQuery.a(new c.c.d.n.x.b_2(firstQuery.a, mChildEventListener, firstQuery.g()));

        n isTypingStatusQueryRef = database.q("chats/"+mChatId+"/is_typing") // reference for listening to friend typing status
                .q(senderUid);
        TypingStatusListener isTypingStatusListener = new TypingStatusListener(this);// listener for typing status of other user
        isTypingStatusQueryRef.a(new s0(isTypingStatusQueryRef.a, isTypingStatusListener, isTypingStatusQueryRef.g()));
        // check for soft keyboard open and close
        KeyboardVisibilityListener.Callback typingCallback = isOpen -> // add typing listener to database of this users
                database.q("chats/"+mChatId+"/is_typing") // set result to true when the user is typing
                        .q(userId)
                        .u(isOpen);
        // replace a listener already registered for the same callback
        if (KeyboardVisibilityListener.listeners.containsKey(typingCallback)) {
            KeyboardVisibilityListener previous = KeyboardVisibilityListener.listeners.get(typingCallback);
            previous.callback = null;
            previous.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(previous);
            KeyboardVisibilityListener.listeners.remove(typingCallback);
        }
        KeyboardVisibilityListener.listeners.put(typingCallback, new KeyboardVisibilityListener(this, typingCallback));
    }

    public void sendTextMessage(View view){
        // check whether the typed in message is not empty
        String message = mMessageView.getText().toString().trim();
        // Trimmed input that is blank is never sent.
        if(!TextUtils.isEmpty(message)){
            String userReference = "chats/"+mChatId+"/messages"; // reference to the messages of this chat
            // The push key is made on the client and used both as the database key and as
            // message_id, so the two always match.
            String pushId = database.q("chats")
                    .q(mChatId)
                    .q("messages").s().r();
            //create hashmaps record for sending message
            HashMap<String, Object> messageMap = new HashMap<>();
            messageMap.put("chat_id",mChatId);
            messageMap.put("message_id",pushId);
            messageMap.put("media_url","");
            messageMap.put("thumb_media_url","");
            messageMap.put("message",message);
            messageMap.put("seen",false);
            messageMap.put("message_type","text");
            messageMap.put("from",userId);
            messageMap.put("time",o.a);

            HashMap<String, Object> messageUserMap = new HashMap<>();
            messageUserMap.put(userReference+"/"+pushId,messageMap); // messageuser to send updates at one time
            //update chats sender record
            database.w(messageUserMap, (c_2 databaseError, f_2 databaseReference) -> {
                // The box is cleared only when the write succeeds, so a failed message stays in it
                // to retry.
                if(databaseError == null){ //set edit text to empty after successfully sent
                    mMessageView.setText("");
                }
            });
        }
    }

    // on attach button pressed
    public void onAttachImageClick(View view) {
        // check whether the storage permission is granted
        if (b.i.f.a_2.a(ChatActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // open intent to pick image from external storage app
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 must match the check in onActivityResult.
            startActivityForResult(intent, 1);
        } else { // if not available request storage permissions
            b.i.e.a_2.l(ChatActivity.this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_CODE
            );
        }
    }

    // add 10 more messages to recycleview on pulled down
    public void loadMoreMessages() {
        // Resetting the counter lets the next message counted in the message listener record its
        // key as the new anchor.
        mCurrentPage = 0; // message count
        pageCount+=1; // page count
        n messageQuery = database.q("chats").q(mChatId).q("messages");
        if (messageQuery.d) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        // apply the ordering to a copy of the query params
        c.c.d.n.x.a1.j queryParams = messageQuery.c_4.a();
        queryParams.g = c.c.d.n.z.j.c_4;
        messageQuery.p(queryParams);
        n orderedQuery = new n(messageQuery.a, messageQuery.b_4, queryParams, true);
        String lastKey = mLastKey;
        n mMessageQuery = orderedQuery
                .d(lastKey != null ? new r(lastKey, g_2.g) : g_2.g, null)
                .i(10);
        MessageAddedListener messageAddedListener = new MessageAddedListener(this);
        mMessageQuery.a(new c.c.d.n.x.b_2(mMessageQuery.a, messageAddedListener, mMessageQuery.g()));
    }

    /**
     * on picking an image show a preview dialog before sending it
     * @param requestCode request code of the started activity
     * @param resultCode result code of the started activity
     * @param data data from intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { //get image/video intent
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) { // request code for pick a single file
            if (resultCode == Activity.RESULT_OK) { // result has been Ok
                mImagePath = data.getData(); // get path of the file
                // find the actual path of image from uri
                String[] projection = { MediaStore.Images.Media.DATA };
                Cursor cursor = getContentResolver().query(mImagePath, projection, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(projection[0]);
                //get current image path to variable
                String imagePath = cursor.getString(columnIndex);
                cursor.close();
                // A gallery that gives no file path leaves nothing to preview or send.
                if (imagePath == null) return;
                //display an alertdialog box to get option of preview, cancel, choose file
                final Dialog dialog = new Dialog(ChatActivity.this, R.style.DialogTheme);
                dialog.setContentView(R.layout.select_image_preview);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                // get views from xml
                TextView username = dialog.findViewById(R.id.textView3);
                ImageView imageView = dialog.findViewById(R.id.previewImage);
                ImageView assetImage = dialog.findViewById(R.id.circleImageView);
                ImageView btnCancel = dialog.findViewById(R.id.circleImageView1);
                FloatingActionButton sendImageBtn = dialog.findViewById(R.id.fab);
                // create a bitmap of the image
                Bitmap imageBitmap = BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath());
                imageView.setImageBitmap(imageBitmap);// set image to imageview
                username.setText(friendName);// set friends name to textview
                if (!friendThumbUrl.equals("")) { // set friends profile pic on dialog box
                    x requestCreator = c.d.a.t.f(ChatActivity.this).d(friendThumbUrl);
                    requestCreator.c(R.drawable.no_image_user);
                    requestCreator.b(assetImage, null);
                }
                // on cancel close the dialogbox
                btnCancel.setOnClickListener(v -> dialog.dismiss());
                // on sendimage buton click
                sendImageBtn.setOnClickListener(v -> {
                    // create a push key for the image message
                    pendingMessageId = database.q("chats")
                            .q(mChatId)
                            .q("messages").s().r();
                    dialog.dismiss(); // close dialog box
                    // run compress image of path in async thread
                    new ImageCompressTask(ChatActivity.this, false, new ProfileFragment()).execute(imagePath);
                });
            }
        }
    }

    /**
     * upload image of path to firebase
     * @param path image absolute path
     */
    public void uploadImage(String path) {
        // An empty path does nothing, and no progress dialog is shown.
        if (!path.equals("")) {
            final ProgressDialog progress = new ProgressDialog(ChatActivity.this); //display progressdialog
            progress.setCancelable(true);
            progress.setMessage("Image Uploading ..."); //message for the dialog
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // style of dialog as horizontal progressbar
            progress.setProgress(0);
            progress.setMax(100); //max progress to complete is 100
            progress.show(); //show the dialog
            //upload the image to firebase storage
            i filePath = storageReference.f("message_images")
                    .f(pendingMessageId + "_thumb" + ".jpg");
            // get file from path to fileinputstream
            FileInputStream file2 = null;
            try {
                file2 = new FileInputStream(new File(path));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (progress.isShowing()) {
                    progress.dismiss();
                }
            }
            //upload the file
            a0 uploadTask = filePath.m(file2);
            c.c.d.v.f_2<h0.b_2> progressListener = taskSnapshot -> {
                //update the progress when changed
                updateUploadProgress(progress, taskSnapshot);
            };
            u.i(progressListener);
            uploadTask.f.a(null, null, progressListener);
            e_2<h0.b_2> pausedListener = taskSnapshot -> {
                System.out.println("Upload is paused");
            };
            u.i(pausedListener);
            uploadTask.g.a(null, null, pausedListener);
            uploadTask.r(taskSnapshot -> {
                onUploadSuccess(progress, taskSnapshot);
            });
        }
    }

    /**
     * on upload success get the download url and update the database
     * @param progress upload progress dialog
     * @param taskSnapshot snapshot of the finished upload
     */
    public void onUploadSuccess(ProgressDialog progress, h0.b_2 taskSnapshot) {
        //retrieve the download url of the file that is uploaded
        i0<Uri> urlTask = (i0<Uri>) taskSnapshot.b().h();
        urlTask.g(l.a, uri -> sendImageMessage(progress, uri));
    }

    /**
     *  on uplaoding of image
     * @param progress dialog progress
     * @param downloadUrl download url of image to store on media url from firebase storage
     */
    public void sendImageMessage(ProgressDialog progress, Uri downloadUrl) {
        progress.dismiss();
        String downloadUri = downloadUrl.toString();
        String userReference
                = "chats/"+mChatId+"/messages";
        //create hashmaps record for sending message
        HashMap<String, Object> messageMap = new HashMap<>();
        messageMap.put("chat_id",mChatId);
        messageMap.put("message_id",pendingMessageId);
        messageMap.put("media_url","");
        messageMap.put("thumb_media_url",downloadUri);
        messageMap.put("message","");
        messageMap.put("seen",false);
        messageMap.put("message_type","image");
        messageMap.put("from",userId);
        messageMap.put("time",o.a);

                    HashMap<String, Object> messageUserMap = new HashMap<>();
                    messageUserMap.put(userReference + "/" + pendingMessageId, messageMap);
                    //update chats sender record
                    database.w(messageUserMap, (c_2 databaseError, f_2 databaseReference) -> {
                        if (databaseError == null) {
                            // This also clears any text typed while the image was uploading.
                            mMessageView.setText("");
                        }
                    });
    }

    /**
     * update progress of uploading
     * @param dialog progress dialog
     * @param taskSnapshot task snapshot
     */
    public static void updateUploadProgress(ProgressDialog dialog, h0.b_2 taskSnapshot) {
        // Worked example: taskSnapshot.c of 512 over this$0$.n of 2048 gives 25.0. If this$0$.n is
        // 0, the result is NaN or Infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
        // The cast truncates, so 99.9 shows as 99.
        double progress = (taskSnapshot.c * 100.0)
                / taskSnapshot.this$0$.n;
        System.out.println("Upload is " + progress + "% done");
        dialog.setProgress((int) progress);
    }

    /**
     * called when this activity is about to be unloaded
     * remove all listener and updates
     */
    public void leaveChat() {
        final String is_typing_ref =
                "chats/"+mChatId+"/is_typing";

        // remove messagesquery listener
        n messagesQuery = firstQuery;
        a_2 messagesListener = mChildEventListener;
        if (messagesListener == null) {
            throw new NullPointerException("listener must not be null");
        }
        messagesQuery.l(new c.c.d.n.x.b_2(messagesQuery.a, messagesListener, messagesQuery.g()));
        // Only a real leave resets both users' current_chat_id and is_chatting and finishes the
        // activity. A stranger's chat node, with all its messages, is deleted. A friend's chat is
        // kept and only this user's typing flag is cleared.
        if (leavingChat) {
            // update currrent chatid and chatting and typing status of two users to false,''
            database.q("users").q(senderUid).k(friendsValueEventListener);
            HashMap<String, Object> childUpdates = new HashMap<>();
            childUpdates.put(senderUid+"/current_chat_id","");
            childUpdates.put(userId+"/current_chat_id","");
            childUpdates.put(senderUid+"/is_chatting",false);
            childUpdates.put(userId+"/is_chatting",false);
            database.q("users")
                    .w(childUpdates, null)
                    .f(onSuccess -> {
                        if (!isFriend) { // if users are not friend then remove both users entry from chats
                            database.q("chats")
                                    .q(mChatId)
                                    .t().f(removed -> finish());
                        } else {
                            database.q(is_typing_ref).q(userId).u(false).f(updated -> finish());
                        }
                    });
        } else {
            // set the istyping reference to false
            database.q(is_typing_ref).q(userId).u(false);
        }
    }

    /**
     * isFriend is cleared first so the leaveChat call below deletes the whole chat node as it does
     * for strangers. A null value in the multi-path write deletes that path.
     */
    public final void removeFriend() {
        isFriend = false;
        leavingChat = true;
        database.q("users").q(senderUid).k(friendsValueEventListener);
        HashMap<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("users/"+userId+"/friends/"+senderUid,null);
        // The removefriend marker sits under this user's node. The other side watches this node
        // and leaves when it finds its own id there.
        childUpdates.put("users/"+userId+"/removefriend/"+senderUid,true);
        childUpdates.put("users/"+senderUid+"/friends/"+userId,null);
        database.w(childUpdates, (error, ref) -> {
            if (error == null){
                leaveChat();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // A stranger must confirm through a dialog before leaving. A friend leaves at once and the
        // chat is kept.
        if (!isFriend){
            b.b.k.i.a_2 alertDialogBuilder = new b.b.k.i.a_2(ChatActivity.this); // builder for the alert dialog
            alertDialogBuilder.a.h =("Are you sure you want to exit chat?");
            DialogInterface.OnClickListener addFriendListener = (DialogInterface dialog, int which) -> {
                dialog.dismiss();
                // add as friend for current user, then leave chat after registering
                addFriend(senderUid, userId, true);
            };
            AlertController.b_2 alertParams = alertDialogBuilder.a;
            alertParams.i = "Add as friend";
            alertParams.j = addFriendListener;
            alertParams.k = "Exit";
            alertParams.l = this::onExitConfirmed;
            alertParams.m = "Stay";
            alertParams.n = (dialog, which) -> dialog.dismiss();
            alertParams.o = false;
            alertDialogBuilder.b();
        } else {
            leavingChat = true;
            database.q("users").q(senderUid).k(friendsValueEventListener);
            leaveChat();
        }
    }

    public void onExitConfirmed(DialogInterface dialog, int which) {
        leavingChat = true;
        leaveChat();
        dialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CODE) {
            // An interrupted request gives empty result arrays, which is treated as denied.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// open the image picker once the storage permission is granted
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1);
            } else { // show ths permission dialog which asks user to give permission
                PermissionDialog.showPermissionDialog(ChatActivity.this, requestCode,
                        "This app need to access files on your device.");
            }
        }
    }

    /**
     * Both directions are written in one update with the chat id as value, so the friendship is
     * symmetric whatever the argument order. With remove false the user stays in the chat.
     * isFriend is set once the write succeeds, so a leave after it keeps the chat, also when the
     * friend's node is no longer watched.
     */
    public final void addFriend(String to, String from, boolean remove) {
        HashMap<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("users/" + to + "/friends/" + from, mChatId);
        childUpdates.put("users/" + from +  "/friends/" + to,mChatId);
        // update reference of two users by making each others as friens
        database.w(childUpdates, (databaseError, databaseReference) -> {
            if (databaseError == null){
                isFriend = true;
                if (remove){
                    leavingChat = true;
                    leaveChat();
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chat_menu, menu); //inflate the chat menu xml with menus
        optionsMenu = menu;
        updateMenuItems(); // update icons list
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.leaveChat: // when user wants to leave chat
                onBackPressed(); break;
            case R.id.addAsFriend: // when user wants to add as friend
                addFriend (userId, senderUid, false);
                break;
            case R.id.removeFriend: // when user wants to remove friend
                removeFriend();
                break;
            case R.id.blockUser:
                // when user want to block and remove user
                final String chatRoomRef =
                        "users/"+userId+"/blocked";
                HashMap<String, Object> childUpdates = new HashMap<>();
                // The block entry is written first, and the friend is removed only after that
                // write succeeds. The other side checks blocked before removefriend, so it sees
                // the block rather than a plain removal.
                childUpdates.put(chatRoomRef+"/"+senderUid,mChatId);
                database.w(childUpdates, (databaseError, databaseReference) -> {
                    if (databaseError == null) { // remove friend when
                        removeFriend(); // blocked reference is assigned
                    }
                });
                break;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listeners map is static, so this screen's keyboard listener is dropped with it.
        View rootView = findViewById(android.R.id.content);
        KeyboardVisibilityListener.listeners.values().removeIf(listener -> listener.rootView == rootView);
    }

    @Override
    public void onUserLeaveHint() {
        // leaveChat resets the typing flag itself, so this is skipped while leaving.
        if (!leavingChat) {
            database.q("chats/"+mChatId+"/is_typing") // reset the typing status when leaving the app
                    .q(userId)
                    .u(false);
        }
    }
}
