/*
 * Drives the dashboard screen. startListening passes ownProfileListener to c on the own user node;
 * that listener rebuilds the blocked, friend and history lists, fills the name, image and profile
 * id, may open a pending chat and closes the loading dialog. The stranger button runs
 * searchRandomUser, first through searchWithAd when the stored count is a nonzero multiple of 3;
 * after the own is_chatting write, chatSearchListener picks a match, updates both histories and
 * hands the chat node to ChatCreator. The search-by-id dialog uses ProfileLoader and can add a
 * friend on both sides. Both searches read blockedUserIds and friendIds, so ownProfileListener
 * must have run first.
 */
package app.chat2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import b.m.a.s;
import b.w.u;

import app.preferences.PrefsHelper;
import c.c.b.b.a.k;
import c.c.d.n.b_2$a;
import c.c.d.n.b_2$a$a;
import c.c.d.n.f_2;
import c.c.d.n.i;
import c.c.d.n.n;
import c.c.d.n.n$a;
import c.c.d.n.t;
import c.c.d.n.x.s0;

import com.lordevan.enjoychat.Activity.ChatActivity;
import com.lordevan.enjoychat.Activity.MainActivity;
import com.lordevan.enjoychat.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;
import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class DashboardFragment extends Fragment {

    public ImageView profileImage;
    public ImageView copyButton;
    public TextView userNameText;
    public TextView userIdText;
    public com.google.android.material.button.MaterialButton searchByIdButton;
    public com.google.android.material.button.MaterialButton chatStrangersButton;
    /**
     * myUserId comes from preferences in H and is read again inside chatSearchListener.
     * ownProfileId stays empty until a profile snapshot carries user_profile_id. searchedUserId is
     * the id that the search card's click checks and befriends.
     */
    public String myUserId, ownProfileId = "", searchedUserId = "";
    public f_2 usersRef;
    /**
     * loadingDialog is made in startListening and closed by ownProfileListener; searchDialog is
     * replaced by every search or add action, so callbacks always see the latest one.
     */
    public ProgressDialog loadingDialog, searchDialog;
    public CountDownTimer searchTimer;
    /**
     * Assigned only after the own is_chatting write completes in searchRandomUser;
     * onSearchDismiss, chatSearchListener and ChatCreator call k on it.
     */
    public n activeUsersQuery;
    public ArrayList<String> recentUserIds;
    public String logTag = "DashboardFragment";
    public f_2 ownUserRef;
    /**
     * Own history split on commas into at most five pieces, oldest first; chatSearchListener
     * appends each new match and drops the first entry when five or more are held.
     */
    public List<String> recentChatIds = new ArrayList<>();
    /**
     * Rebuilt from child keys on each profile snapshot and null until the first one arrives.
     */
    public ArrayList blockedUserIds, friendIds;
    public k interstitialAd;
    public TextView notificationText;
    /**
     * Kept so the next menu build can pass it to k before a new one is attached.
     */
    public FriendsListener friendsListener;

    /**
     * Inflates the friends menu, forwards clicks on the item's action view to the item so N
     * handles them, and attaches a FriendsListener holding notificationText to the own user node.
     */
    @Override
    public void G(final Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.friends, menu);

        MenuItem friendsItem = menu.findItem(R.id.friends);
        friendsItem.setVisible(true);
        final View actionView = friendsItem.getActionView();
        // A custom action view takes the clicks itself, so performIdentifierAction routes them to
        // the menu item as if it were selected.
        actionView.setOnClickListener(v -> {
            menu.performIdentifierAction(friendsItem.getItemId(), 0);
        });
        notificationText = actionView.findViewById(R.id.actionbar_notifcation_textview);
        n userRef = i.b().c()
                .q("users").q(PrefsHelper.getString(i(), "userid"));
        // The menu is made again on every invalidate, so the previous menu's listener stops first.
        if (friendsListener != null) userRef.k(friendsListener);
        friendsListener = new FriendsListener(this, notificationText);
        // keeps listening for changes of the own user node
        userRef.a(new s0(userRef.a, friendsListener, userRef.g()));
    }

    /**
     * Builds the view, sets myUserId from preferences and wires the buttons; the name, id and
     * image are filled later by ownProfileListener, not here.
     */
    @Override
    public View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        myUserId = PrefsHelper.getString(i(), "userid");
        setHasOptionsMenu(true);
        ((MainActivity) i()).setToolbarTitle(w(R.string.app_name));
        profileImage = rootView.findViewById(R.id.userImage);
        copyButton = rootView.findViewById(R.id.clipCopy);
        userNameText = rootView.findViewById(R.id.userName);
        userIdText = rootView.findViewById(R.id.userId);
        chatStrangersButton = rootView.findViewById(R.id.chatWithStrangers);
        searchByIdButton = rootView.findViewById(R.id.searchByID);
        chatStrangersButton.setOnClickListener(view -> {
            // Example: a stored count of 3 or 6 is reset to 0 and goes through the ad first, while
            // 0 or 4 searches directly; the count is only reset, never raised, here.
            if (PrefsHelper.getInt(i(),"count") % 3 == 0 && PrefsHelper.getInt(i(),"count")!=0){
                PrefsHelper.putInt(i(),"count",0);
                searchWithAd();
            } else
                searchRandomUser();
        });

        AdView adViewTop = rootView.findViewById(R.id.adViewTop);
        AdView adViewBottom = rootView.findViewById(R.id.adViewBottom);
        u.Q(i(), adViewTop);
        u.Q(i(), adViewBottom);
        searchByIdButton.setOnClickListener(this::showSearchDialog);
        copyButton.setOnClickListener(this::copyProfileId);
        recentUserIds = new ArrayList<>();

        return rootView;
    }

    /**
     * For the friends item, puts a new FriendsFragment into R.id.contentPanel with a transaction
     * built on the manager from i().o(); every path returns false.
     */
    @Override
    public boolean N(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.friends:
                FriendsFragment friendsFragment = new FriendsFragment();
                b.m.a.k fragmentManager = (b.m.a.k) i().o();

                s transaction = new b.m.a.a_2(fragmentManager);
                transaction.f(R.id.contentPanel, friendsFragment);
                transaction.c(null);
                transaction.d();
                return false;
        }
        return false;
    }

    /**
     * Passes ownProfileListener to k on ownUserRef, the same pair startListening passed to c, then
     * sets isExiting on the host and starts ChatActivity with chat_id and the friend flag as
     * extras. A null u_2 throws IllegalStateException instead of starting anything.
     */
    public void openChat(String chatId, String friend) {
        ownUserRef.k(ownProfileListener);
        ((MainActivity) i()).isExiting = true;
        Intent intent = new Intent(i(), ChatActivity.class);
        intent.putExtra("chat_id", chatId);
        intent.putExtra("friend", friend);
        b.m.a.i host = this.u_2;
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        host.f(this, intent, -1, null);
    }

    /**
     * Runs when searchDialog closes, or directly when it was already closed before the flag write
     * finished. It calls k with chatSearchListener and writes users/<myUserId>/is_chatting back to
     * false, undoing searchRandomUser's write. A match also ends here, since ChatCreator dismisses
     * the dialog before opening the chat.
     */
    public void onSearchDismiss(DialogInterface dialog) {
        activeUsersQuery.k(chatSearchListener);
        HashMap<String, Object> actionData = new HashMap<>();
        actionData.put(myUserId + "/is_chatting", false);
        usersRef.w(actionData, null);
    }

    /**
     * Shows the id search dialog: the search button passes the trimmed id with "user_profile_id"
     * to a query read by ProfileLoader, and a click on the result card checks friendIds, then
     * blockedUserIds, before offering to add.
     */
    public void showSearchDialog(View view) {

        final Dialog dialog = new Dialog(i(), R.style.MyAlertDialogStyle);
        dialog.setContentView(R.layout.dialog_search_friend);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.setCancelable(true);
        // Back cancels the dialog, but a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        final EditText profileIdInput = dialog.findViewById(R.id.et_profile_id);
        Button searchButton = dialog.findViewById(R.id.btn_search);
        final TextView errorText = dialog.findViewById(R.id.errorText);
        final MaterialCardView userCardView = dialog.findViewById(R.id.userCardView);
        // The card starts hidden and is hidden again on invalid input.
        userCardView.setVisibility(View.GONE);
        final ImageView userImage = dialog.findViewById(R.id.profile_image_user_item);
        final TextView usernameText = dialog.findViewById(R.id.username_user_item);
        dialog.findViewById(R.id.dialogClose).setOnClickListener( v -> dialog.dismiss());
        searchButton.setOnClickListener(v -> {
            // A new progress dialog is made per tap and stored in searchDialog; the invalid branch
            // below closes it at once.
            searchDialog = ProgressDialog.show(i(), "", "Searching...",
                    true);
            searchDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            searchDialog.setCancelable(true);
            searchDialog.setCanceledOnTouchOutside(false);
            searchDialog.show();
            errorText.setVisibility(View.GONE);
            String profileId = profileIdInput.getText().toString().trim();
            // Empty input and the user's own id are rejected: " AB12 " is trimmed to "AB12", and
            // if ownProfileId is "AB12" the dialog shows Invalid Profile ID.
            if (profileId.length() > 0 && !profileId.equals(ownProfileId)) {
                usersRef.j("user_profile_id").e(profileId)
                        .b(new ProfileLoader(this, errorText, userCardView, usernameText, userImage));
            } else {
                if (searchDialog.isShowing()) {
                    searchDialog.dismiss();
                }
                errorText.setText("Invalid Profile ID");
                errorText.setVisibility(View.VISIBLE);
                userCardView.setVisibility(View.GONE);
            }

        });

        userCardView.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(i());
            // Needs ownProfileListener to have filled friendIds and blockedUserIds; a friend is
            // reported before the blocked check is made.
            if (friendIds.contains(searchedUserId)) {
                builder.setMessage("You have already added this person as a friend")
                        .setPositiveButton("OKAY", (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            dialog.dismiss();
                        }).show();

            } else if (!blockedUserIds.contains(searchedUserId)) {
                builder.setMessage("Do you want add as friend?")
                        .setPositiveButton("Yes", (dialogInterface, i) -> {
                            searchDialog = ProgressDialog
                                    .show(i(), "", "", true);
                            searchDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                            searchDialog.setCancelable(true);
                            searchDialog.setCanceledOnTouchOutside(false);
                            searchDialog.show();
                            // Both friend entries get the same value with the own id first:
                            // myUserId "A1" and searchedUserId "B2" store A1_B2 under
                            // A1/friends/B2 and B2/friends/A1, in one call to v.
                            String chatId = myUserId + "_" + searchedUserId;
                            Map childUpdates = new HashMap<>();
                            childUpdates.put(myUserId + "/friends/" + searchedUserId, chatId);
                            childUpdates.put(searchedUserId + "/friends/" + myUserId, chatId);
                            usersRef.v(childUpdates)
                                    .f(aVoid -> {
                                        if (searchDialog.isShowing())
                                            searchDialog.dismiss();
                                        new AlertDialog.Builder(i())
                                                .setMessage("Friend added successfully")
                                                .setPositiveButton("OKAY", (addedDialog, which) -> {
                                                    addedDialog.dismiss();
                                                    // Closing the confirmation, the question dialog and
                                                    // the search dialog together returns straight to the
                                                    // dashboard.
                                                    dialogInterface.dismiss();
                                                    dialog.dismiss();
                                                }).show();

                                    });
                        }).setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss())
                        .show();
            } else {
                builder.setMessage("You have blocked this person.")
                        .setPositiveButton("OKAY", (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            dialog.dismiss();
                        }).show();
            }
        });
    }

    /**
     * Copies ownProfileId, which is still empty if no profile snapshot has carried one.
     */
    public void copyProfileId(View view) {
        ClipboardManager clipboard = (ClipboardManager) i().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Enjoy Chat Profile ID", ownProfileId);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(i(), "Profile ID copied to clipboard", Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles each own-profile snapshot: rebuilds the lists, opens a pending chat named by
     * current_chat_id, fills the views here and in MainActivity, creates a profile id when none is
     * stored, and closes loadingDialog.
     */
    public t ownProfileListener = new t() {
        @Override
        public void b(c.c.d.n.b_2 dataSnapshot) {
            boolean hasBlocked = dataSnapshot.a("blocked").b();
            blockedUserIds = new ArrayList();
            // history splits on commas into at most five pieces, so "a,b,c,d,e,f" gives a, b, c, d
            // and "e,f"; when history is absent, recentChatIds keeps its previous content.
            Object recentChatIdsObj = dataSnapshot.a("history").e();
            if (recentChatIdsObj!=null){
                recentChatIds=new ArrayList<>();
                recentChatIds.clear();
                Collections.addAll(recentChatIds, recentChatIdsObj.toString().split(",", 5));
            }
            if (hasBlocked) {
                b_2$a myBlockedList = dataSnapshot.a("blocked").c();
                b_2$a$a listIterator = new b_2$a$a(myBlockedList);
                while (listIterator.hasNext()) {
                    c.c.d.n.b_2 blockedUser = listIterator.next();
                    blockedUserIds.add(blockedUser.d());
                }
            }
            // current_chat_id may be absent, so any exception while reading it leaves chatId empty
            // and no chat is opened.
            String chatId = "";
            try {
                chatId = dataSnapshot.a("current_chat_id").e().toString();
            } catch (Exception ignored) {
            }
            boolean hasFriends = dataSnapshot.a("friends")
                    .b();
            friendIds = new ArrayList();
            if (hasFriends) {
                b_2$a friendsList = dataSnapshot.a("friends")
                        .c();
                b_2$a$a listIterator = new b_2$a$a(friendsList);
                while (listIterator.hasNext()) {
                    c.c.d.n.b_2 snapshot = listIterator.next();
                    friendIds.add(snapshot.d());
                }
            }
            if (hasFriends && !chatId.equals("")) {
                // The partner id is found by removing the own id and then every underscore:
                // myUserId "A1" in chat "A1_B2" gives "B2".
                String friendId = chatId.replace(myUserId, "")
                        .replace("_", "");
                // Opens the chat once, and only when the chat partner is not among the friends.
                if (!friendIds.contains(friendId)) {
                    openChat(chatId, "false");
                }

            } else if (!chatId.equals("")) {
                openChat(chatId, "false");
            }
            Object profileImage = dataSnapshot.a("thumb_image")
                    .e();
            Object userName = dataSnapshot.a("name").e();
            // A missing name or thumb_image becomes an empty string; an empty image skips loading
            // into both image views.
            if (profileImage == null) {
                profileImage = "";
            }
            if (userName == null) {
                userName = "";
            }
            boolean isPidAvailable = dataSnapshot.a("user_profile_id")
                    .b();
            if (isPidAvailable) {
                ownProfileId = dataSnapshot.a("user_profile_id").e().toString();
            }

            String name = userName.toString();
            String image = profileImage.toString();
            userNameText.setText(name);
            userIdText.setText("ID: " + ownProfileId);
            if (!image.equals("")) {
                c.d.a.x request = c.d.a.t.f(i()).d(image);
                request.c(R.drawable.no_image_user);
                request.b(DashboardFragment.this.profileImage, null);
            }

            // The same name and image also go to MainActivity's headerName and profileImage.
            MainActivity activity = (MainActivity) i();
            activity.headerName.setText(name);
            if (!image.equals("")) {
                c.d.a.x request = c.d.a.t.f(activity).d(image);
                request.c(R.drawable.no_image_user);
                request.b(activity.profileImage, null);
            }
            // Without a stored user_profile_id, a fresh one from generateProfileId is written
            // under users/<MainActivity.userId>, while userIdText still shows "ID: " with the old
            // value.
            if (!isPidAvailable) {
                ((MainActivity) i()).profileId = ((MainActivity) i()).generateProfileId();
                HashMap<String, Object> data = new HashMap<>();
                data.put("user_profile_id", ((MainActivity) i()).profileId);
                i.b().c().q("users").q(((MainActivity) i()).userId)
                        .w(data, null);
            } else {
                ((MainActivity) i()).profileId = ownProfileId;
            }

            // Only the first snapshot finds loadingDialog still showing; later ones skip the
            // dismiss.
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();

        }

        @Override
        public void a(c.c.d.n.c_2 databaseError) {

        }
    };
    /**
     * Picks a random stranger: a user qualifies when is_chatting is not "true", it is not the own
     * user, we have not blocked or befriended it, its history lacks our id, and its own blocked
     * keys lack our id. On a match it calls k on the query with itself, records the match in both
     * histories, marks the target as chatting and hands chats/<me>_<target> to ChatCreator.
     */
    public t chatSearchListener = new t() {
        @Override
        public void b(c.c.d.n.b_2 dataSnapshot) {
            Random randomGenerator = new Random();
            // The query takes at most 5000 active users, and the candidate is picked from them.
            b_2$a userData = dataSnapshot.c();
            b_2$a$a listIterator = new b_2$a$a(userData);
            ArrayList<c.c.d.n.b_2> nearbyUsers = new ArrayList<>();
            while (listIterator.hasNext()) {
                c.c.d.n.b_2 user = listIterator.next();
                nearbyUsers.add(user);
            }
            // Picks are random with replacement. maxAttempts only caps the number of attempts, not
            // the number of distinct users tried, so a valid candidate can be missed. An empty
            // result makes nextInt throw.
            int maxAttempts = nearbyUsers.size();
            String[] targetUserId = {""};
            boolean[] searching = {true};
            String[] recentChats = {""};
            int attempts = 1;
            while (searching[0]) {
                c.c.d.n.b_2 user = nearbyUsers.get(randomGenerator.nextInt(nearbyUsers.size()));
                // Each candidate must have is_chatting and userid values, since toString is called
                // on them directly.
                String isChatting = user.a("is_chatting")
                        .e().toString();
                String userId = user.a("userid").e().toString();
                Object recentUserIdsObj = user.a("history").e();
                ArrayList<String> recentUserIds = new ArrayList<>();
                // The candidate's history is split the same way as the own one, into at most five
                // pieces.
                if(recentUserIdsObj!=null)
                    Collections.addAll(recentUserIds, recentUserIdsObj.toString().split(",", 5));
                myUserId = PrefsHelper.getString(i(), "userid");
                if (!isChatting
                        .equals("true") && !userId.equals(myUserId) && !blockedUserIds.contains(userId) && !friendIds.contains(userId) && !recentUserIds.contains(myUserId)) {
                    // The candidate's history keeps the last five ids: [a,b,c,d,e] becomes
                    // [b,c,d,e,me].
                    if (recentUserIds.size() > 4) {
                        recentUserIds.remove(0);
                    }
                    recentUserIds.add(myUserId);
                    recentChats[0] = Joiner.on(",").join(recentUserIds);
                    targetUserId[0] = userId;
                    searching[0] = false;
                }

                // Runs even after a match: if the candidate's blocked keys include our id, the
                // match is undone and the loop goes on.
                if (user.a("blocked").b()) {
                    b_2$a blockedPersons = user.a("blocked").c();
                    b_2$a$a blockedIterator = new b_2$a$a(blockedPersons);
                    while (blockedIterator.hasNext()) {
                        c.c.d.n.b_2 blocked = blockedIterator.next();
                        if (blocked.d().equals(myUserId)) {
                            targetUserId[0] = "";
                            searching[0] = true;
                        }
                    }
                }

                // Example: with three users and no valid pick, the loop ends after the third pick
                // with attempts at 3; with one user, after the first.
                if (searching[0]) {
                    if (attempts >= maxAttempts) {
                        targetUserId[0] = "";
                        searching[0] = true;
                        break;
                    } else
                        attempts++;
                }
            }
            // With no match, nothing is written, k is not called and searchDialog stays open.
            if (!searching[0]) {
                activeUsersQuery.k(this);
                // The own history takes the match only here, once the candidate's blocked list
                // has not undone it.
                if (recentChatIds.size() > 4) {
                    recentChatIds.remove(0);
                }
                recentChatIds.add(targetUserId[0]);
                String myHistory = Joiner.on(",").join(recentChatIds);
                Map childUpdates = new HashMap();
                // One update marks the target as chatting and stores both histories, e.g.
                // users/B2/is_chatting=true, users/B2/history="x,A1" and
                // users/A1/history="...,B2".
                String path = targetUserId[0] + "/is_chatting";
                childUpdates.put(path, true);
                childUpdates.put(targetUserId[0] + "/history", recentChats[0]);
                childUpdates.put(myUserId + "/history", myHistory);
                usersRef.w(childUpdates, null);
                String targetId = targetUserId[0];
                // The node id puts the own id first, matching the id ChatCreator writes and opens.
                n chatRef = i.b().c().q("chats").q(myUserId + "_" + targetId);
                ChatCreator chatCreator = new ChatCreator(DashboardFragment.this, targetId);
                // reads the chat node once, then creates the chat
                chatRef.a(new s0(chatRef.a, new n$a(chatRef, chatCreator), chatRef.g()));
            }



        }

        @Override
        public void a(c.c.d.n.c_2 databaseError) {
        }
    };

    /**
     * Must run before any search or profile display: it sets usersRef and ownUserRef, passes
     * ownProfileListener to c, and shows a loading dialog that back cannot close and only
     * ownProfileListener dismisses.
     */
    public void startListening(MainActivity mainActivity) {
        usersRef = i.b().c().q("users");
        ownUserRef = usersRef.q(PrefsHelper.getString(mainActivity, "userid"));
        ownUserRef.c(ownProfileListener);
        loadingDialog = ProgressDialog
                .show(mainActivity, "", "Loading...", true);
        loadingDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * Starts a stranger search: shows a cancellable progress dialog, replaces any running
     * StrangerSearchTimer with a new one for 10000 ms ticking every 1000 ms, then writes the own
     * is_chatting flag as true.
     */
    public final void searchRandomUser() {
        searchDialog = ProgressDialog.show(i(), "", "Searching...",
                true);
        searchDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        searchDialog.setCancelable(true);
        searchDialog.setCanceledOnTouchOutside(false);
        searchDialog.show();

        // Cancelling first keeps at most one timer running across repeated taps.
        if (searchTimer != null)
            searchTimer.cancel();

        searchTimer = new StrangerSearchTimer(this, 10000L, 1000L);
        searchTimer.start();

        HashMap<String, Object> actionData = new HashMap<>();
        actionData.put(myUserId + "/is_chatting", true);
        usersRef.w(actionData, null)
                .f(aVoid -> {
                    // The query is started only after the own is_chatting flag is saved, and the
                    // dismiss hook is set only then. A dialog already dismissed by then clears the
                    // flag again and starts no search.
                    activeUsersQuery = i.b().c().q("users").j("is_active").f(true).h(5000);
                    if (!searchDialog.isShowing()) {
                        onSearchDismiss(searchDialog);
                        return;
                    }
                    activeUsersQuery.c(chatSearchListener);
                    searchDialog.setOnDismissListener(this::onSearchDismiss);
                });
    }

    /**
     * Shows a progress dialog that back cannot close and gets interstitialAd from u.G. In the
     * callbacks, f closes the dialog and calls f on the ad when its a returns true, a runs
     * searchRandomUser, and e and g do nothing.
     */
    public final void searchWithAd() {
            searchDialog = ProgressDialog.show(i(), "", "Searching...",
                    true);
            searchDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            searchDialog.setCancelable(false);
            searchDialog.setCanceledOnTouchOutside(false);
            searchDialog.show();

            interstitialAd = u.G(i());
            interstitialAd.c(new c.c.b.b.a.c_2() {
                @Override
                public void a() {
                    searchRandomUser();
                }

                @Override
                public void e() {

                }

                @Override
                public void f() {
                    if (searchDialog.isShowing()) {
                        searchDialog.dismiss();
                    }
                    if(interstitialAd.a())
                        interstitialAd.f();
                }

                @Override
                public void g() {

                }

                // b closes this dialog and still starts the search, which opens its own
                // searchDialog.
                @Override
                public void b(int i) {
                    if (searchDialog.isShowing()) {
                        searchDialog.dismiss();
                    }
                    searchRandomUser();

                }
            });
    }
}
