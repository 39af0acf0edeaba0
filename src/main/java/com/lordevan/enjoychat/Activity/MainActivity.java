/*
 * Hosts the main screen: a navigation drawer around a content panel that starts with a
 * DashboardFragment. It also runs a first-run flow that asks for a display name and writes a new
 * record under "users", and it writes online status as the activity pauses, resumes and is left.
 * The toolbar title marks which screen is showing: setToolbarTitle changes it, and
 * syncDrawerToggle and onBackPressed compare it with the app_name and profile strings.
 * homeFragment is shared with the lifecycle methods, which detach and reattach its own-profile
 * listener.
 */
package com.lordevan.enjoychat.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.alarm.AlarmScheduler;
import app.chat2.DashboardFragment;
import app.chat2.ProfileFragment;
import app.preferences.PrefsHelper;

import b.b.k.c_2;
import b.b.k.j;
import b.m.a.s;

import c.c.b.b.a.k;
import c.c.d.k.d0.c0;
import c.c.d.k.o;
import c.c.d.n.i;

import com.lordevan.enjoychat.Notifications.AlarmReceiver;
import com.lordevan.enjoychat.R;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MainActivity extends j implements NavigationView.a_2 {
    public Toolbar toolbar;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public CircleImageView profileImage;
    public TextView headerName;
    public FirebaseAuth firebaseAuth;
    /**
     * userId is loaded from preferences only in onCreate, so a profile created later in the same
     * run leaves it empty, and onResume and onUserLeaveHint skip their status writes until the
     * activity is created again.
     */
    public String userId = "", profileId = "";
    /**
     * Created in onCreate and placed in the content panel; onPause and onResume reach into its
     * ownUserRef and ownProfileListener.
     */
    public DashboardFragment homeFragment = null;
    /**
     * Built anew on each confirmed exit; the ad callbacks read this field to decide whether to
     * show it.
     */
    public k interstitialAd;
    /**
     * Reset on each resume; while it is true, onUserLeaveHint skips the offline write.
     */
    public boolean isExiting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        w(toolbar);
        t().n(0f);

        drawerLayout = findViewById(R.id.drawer_layout);
        final c_2 drawerToggle = new c_2(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.h();
        navigationView = findViewById(R.id.nav_view);
        Drawable navigationBackground = navigationView.getBackground();
        navigationBackground.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        navigationView.setNavigationItemSelectedListener(this);
        View headerView = navigationView.getHeaderView(0);
        profileImage = headerView.findViewById(R.id.iv_header_img);
        headerName = headerView.findViewById(R.id.tv_header_name);
        firebaseAuth = FirebaseAuth.getInstance();
        // keep the drawer toggle in step with the shown screen whenever the back stack changes
        b.m.a.j.a_2 backStackListener = () -> syncDrawerToggle(drawerToggle);
        b.m.a.k fragmentManager = (b.m.a.k) o();
        // The listener list is created on first use, so the add below never runs against a null
        // list.
        if (fragmentManager.p_2 == null) {
            fragmentManager.p_2 = new ArrayList<>();
        }
        fragmentManager.p_2.add(backStackListener);
        
        AlarmScheduler.scheduleDaily(this, AlarmReceiver.class,22, 10, 0, 0, "chat");
        userId = PrefsHelper.getString(this, "userid");
        homeFragment = new DashboardFragment();
        // With no stored user id, the safety notice comes first; accepting it either asks for a
        // display name or starts the dashboard listening.
        if(userId.equals("")){
            b.b.k.i.a_2 builder = new b.b.k.i.a_2(this);
            // title, message and button are written straight into the builder's parameters
            AlertController.b_2 params = builder.a;
            params.f = "Important";
            params.h = "Never share your or someone else's personal information such as phone number, email and location. There's no responsibility from our side if anything happens after your share the details.";
            params.i = "I Agree";
            params.j = (dialog, which) ->  {
                dialog.dismiss();
                // Preferences are read again instead of the userId field, which was captured
                // before the notice opened.
                if (PrefsHelper.getString(MainActivity.this, "userid").equals(""))
                    showUsernameDialog();
                else
                    homeFragment.startListening(MainActivity.this);
            };
            builder.b();
        } else
            homeFragment.startListening(this);

        // The dashboard is committed into contentPanel after startListening has already been
        // called on it in the branch above, or left to the dialogs.
        b.m.a.k supportFragmentManager = (b.m.a.k) o();
        s fragmentTransaction = new b.m.a.a_2(supportFragmentManager);
        fragmentTransaction.f(R.id.contentPanel, homeFragment);
        fragmentTransaction.c(null);
        fragmentTransaction.d();
    }

    /**
     * The drawer's menu leads to the Profile screen, placed over the dashboard on the back stack.
     */
    @Override
    public boolean a(MenuItem menuItem) {
        s fragmentTransaction = new b.m.a.a_2((b.m.a.k) o());
        fragmentTransaction.f(R.id.contentPanel, new ProfileFragment());
        fragmentTransaction.c(null);
        fragmentTransaction.d();
        drawerLayout.b(GravityCompat.START);
        return true;
    }

    /**
     * The drawer state is checked first, then the toolbar title: the dashboard title asks to exit,
     * the profile or "Friends" title starts this activity's own intent again, and any other title
     * does nothing.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.n(GravityCompat.START)) {
            drawerLayout.b(GravityCompat.START);
        } else if (toolbar.getTitle().equals(getResources().getString(R.string.app_name))) {
            b.b.k.i.a_2 builder = new b.b.k.i.a_2(this);
            AlertController.b_2 params = builder.a;
            params.f = "Really Exit?";
            params.h = "Are you sure you want to exit?";
            params.k = params.a.getText(android.R.string.no);
            // Only the positive button gets a handler; the negative one shows the "No" text with
            // no listener.
            params.l = null;
            params.i = params.a.getText(android.R.string.yes);
            // Confirming shows a progress dialog that cannot be cancelled and then requests an
            // interstitial; the user leaves only through the ad callbacks below, so the exit waits
            // for the load to succeed or fail.
            params.j = (dialog, which) -> {
                final ProgressDialog saveDialog = ProgressDialog.show(MainActivity.this, "", "Saving state...", true);
                saveDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                saveDialog.setCancelable(false);
                saveDialog.setCanceledOnTouchOutside(false);
                saveDialog.show();
                interstitialAd = new k(MainActivity.this);
                interstitialAd.d(getResources().getString(R.string.admob_showIntersitial_ad_unit_id));
                interstitialAd.c(new c.c.b.b.a.c_2() {
                    @Override
                    public void f() {
                        // The progress dialog closes first, and the ad is shown only when
                        // interstitialAd.a() reports true.
                        if (saveDialog.isShowing()) saveDialog.dismiss();
                        if (interstitialAd.a())
                            interstitialAd.f();
                    }

                    @Override
                    public void a() {
                        // Goes offline and sends the task to the background with
                        // moveTaskToBack(true); the activity is not finished.
                        setOnlineStatus(false);
                        moveTaskToBack(true);
                    }

                    @Override
                    public void b(int i) {
                        // This callback, which takes an int, also closes the progress dialog,
                        // since no ad may have appeared, then goes offline and backgrounds the
                        // task the same way.
                        if (saveDialog.isShowing()) saveDialog.dismiss();
                        setOnlineStatus(false);
                        moveTaskToBack(true);
                    }

                    @Override
                    public void e() {}

                    @Override
                    public void g() {}
                });
                c.c.b.b.a.e_2 adRequest = new c.c.b.b.a.e_2.a_2().a();
                interstitialAd.b(adRequest);
            };
            builder.a().show();
        } else if (toolbar.getTitle().equals(getResources().getString(R.string.profile)) || toolbar.getTitle().equals("Friends"))
            startActivity(getIntent());
    }

    @Override
    public void onPause() {
        super.onPause();
        String user = PrefsHelper.getString(this, "userid");
        // Preferences are read fresh here, so a profile created during this run counts even though
        // the userId field is still empty.
        if (homeFragment != null && !user.equals("")) {
            homeFragment.ownUserRef.k(homeFragment.ownProfileListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isExiting = false;
        if (!userId.equals(""))
            setOnlineStatus(true);
        // onPause stopped the profile listener, so it listens again from here, once.
        if (homeFragment.ownUserRef != null) {
            // Removing before adding keeps a single registration even when onPause skipped its
            // removal because no user id was stored then.
            homeFragment.ownUserRef.k(homeFragment.ownProfileListener);
            homeFragment.ownUserRef.c(homeFragment.ownProfileListener);
        }
    }

    @Override
    public void onUserLeaveHint() {
        // Leaving through Home or a similar user action marks the user inactive unless isExiting
        // is set.
        if (!userId.equals("") && !isExiting)
            setOnlineStatus(false);
    }

    /**
     * Joins the current time in whole ten-second units with a random three-digit number from 100
     * to 999. Math.random() gives [0,1), times 900 and cast gives 0 to 899, and adding 100 gives
     * that range. For example, 123456789 ms gives 12345, and a roll of 457 gives "12345457".
     */
    public String generateProfileId(){
        long randomLong = 100 + (long) (Math.random() * ((999 - 100) + 1));
        return String.valueOf((System.currentTimeMillis()/10000L)) + String.valueOf(randomLong);
    }

    /**
     * The prompt cannot be dismissed, and createUserProfile reopens it after any failure, so this
     * step is repeated until a profile is saved.
     */
    @SuppressLint("DefaultLocale")
    public void showUsernameDialog() {
        final Dialog dialog = new Dialog(MainActivity.this, R.style.MyAlertDialogStyle);
        dialog.setContentView(R.layout.dialog_username);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        final EditText userName = dialog.findViewById(R.id.et_username);
        TextView done = dialog.findViewById(R.id.btn_ok);
        done.setOnClickListener(v -> {
            String username = userName.getText().toString().trim();
            // The trimmed name needs at least five characters: "  Sam  " trims to length 3 and is
            // rejected, while "Alice" passes.
            if (username.length() > 4) {
                final ProgressDialog progressDialog = ProgressDialog.show(MainActivity.this, "", "Creating Profile...", true);
                progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // The prompt closes as soon as the request starts; the result arrives later in
                // createUserProfile, which is responsible for closing progressDialog.
                firebaseAuth.c().c(this, task -> createUserProfile(username, progressDialog, task));
                dialog.dismiss();
            } else {
                userName.setFocusable(true);
                userName.setError("Display name too short");
            }
        });
    }

    /**
     * Builds the starting record with zero or empty defaults, the user active and not chatting,
     * and a fresh profile id, then stores it under users/<id> using the current user's id. Only
     * after that write succeeds does it save userid and name to preferences and start the
     * dashboard listening.
     */
    public void createUserProfile(final String name, final ProgressDialog dialog, c.c.b.b.j.j task) {
        // If the sign-in or the write fails, the progress dialog closes and the name is asked again.
        if (task.p()) {
            final o user = firebaseAuth.f;
            Map<String, Object> userMap = new HashMap<>();
            userMap.put("name", name);
            userMap.put("userid", ((c0) user).d.c);
            userMap.put("age", 0);
            userMap.put("gender", "");
            userMap.put("created", System.currentTimeMillis());
            userMap.put("original_image", "");
            userMap.put("thumb_image", "");
            userMap.put("about", "");
            // created and last_log_in come from two separate clock reads, so they can differ
            // slightly.
            userMap.put("last_log_in", System.currentTimeMillis());
            userMap.put("is_active", true);
            userMap.put("is_chatting", false);
            userMap.put("current_chat_id", "");
            userMap.put("user_profile_id", generateProfileId());
            i.b().c().q("users").q(((c0) user).d.c).u(userMap).f(aVoid ->{
                // Storing userid here is what lets onPause and later first-run checks see that a
                // profile exists.
                PrefsHelper.putString(MainActivity.this, "userid", ((c0) user).d.c);
                PrefsHelper.putString(MainActivity.this, "name", name);
                if (dialog.isShowing()) dialog.dismiss();
                homeFragment.startListening(MainActivity.this);
            }).d(failure -> {
                dialog.dismiss();
                showUsernameDialog();
            });
        } else {
            dialog.dismiss();
            showUsernameDialog();
        }
    }

    /**
     * Unlocks the drawer only while the title equals app_name. On any other title the drawer is
     * locked closed and the toggle's click runs onBackPressed, so the toolbar button acts as Back.
     * A NullPointerException, for example from a null title, is caught and logged, which leaves
     * the previous drawer state in place.
     */
    public void syncDrawerToggle(c_2 drawerToggle) {
        try {
            if (toolbar.getTitle().equals(getResources().getString(R.string.app_name))) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                drawerToggle.f(true);
                Objects.requireNonNull(t()).m(false);
                drawerToggle.h();
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                drawerToggle.f(false);
                Objects.requireNonNull(t()).m(true);
                drawerToggle.h();
                drawerToggle.i = (View v) -> onBackPressed();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The title set here is what syncDrawerToggle and onBackPressed later compare against; the
     * navigation icon is also tinted white with SRC_ATOP.
     */
    public void setToolbarTitle(String title) {
        t().r(title);
        toolbar.getNavigationIcon().setColorFilter(this.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Sends one write to users/<userId> that sets is_active to the argument, resets is_chatting,
     * current_chat_id and last_log_in, and puts a null under removefriend. It is called from
     * onResume, onUserLeaveHint and both exit callbacks.
     */
    public void setOnlineStatus(boolean online) {
        Map<String, Object> statusUpdates = new HashMap<>();
        statusUpdates.put("is_chatting", false);
        statusUpdates.put("is_active", online);
        statusUpdates.put("current_chat_id", "");
        statusUpdates.put("last_log_in", System.currentTimeMillis());
        statusUpdates.put("removefriend", null);
        i.b().c().q("users").q(userId).w(statusUpdates, null);
    }
}
