/*
 * Shows the app version, then opens MainActivity after a two-second pause if a network connection
 * is up. Without a connection it shows a dialog that cannot be dismissed, and moves on by starting
 * SplashDelayThread only once a retry finds a connection.
 */
package com.lordevan.enjoychat.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.TextView;

import app.chat.SplashDelayThread;

import b.b.k.j;

import com.lordevan.enjoychat.R;

public class SplashScreen extends j {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        TextView version = findViewById(R.id.TextViewBottomVersion);
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version.setText("v " + info.versionName);
        if(isNetworkAvailable()) {
            // The wait runs off the UI thread so the splash layout stays responsive; finish()
            // drops the splash so Back does not return to it.
            Thread splashThread = new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(2000);
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            };
            splashThread.start();
        } else {
            final Dialog dialog = new Dialog(SplashScreen.this, R.style.DialogTheme);
            dialog.setContentView(R.layout.no_internet_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            TextView update = dialog.findViewById(R.id.update);
            // A tap while still offline does nothing and leaves the dialog up for another try.
            update.setOnClickListener(v -> {
                if (isNetworkAvailable()) {
                    dialog.dismiss();
                    SplashDelayThread splashDelayThread = new SplashDelayThread(SplashScreen.this);
                    splashDelayThread.start();
                }
            });
        }
    }

    /**
     * Returns false when getActiveNetworkInfo gives null because no network is active, or when the
     * active network is not connected.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
