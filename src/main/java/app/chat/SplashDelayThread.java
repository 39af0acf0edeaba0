/*
 * Sleeps two seconds, then starts MainActivity and finishes the splash screen so that it leaves
 * the back stack.
 */
package app.chat;

import android.content.Intent;

import com.lordevan.enjoychat.Activity.MainActivity;
import com.lordevan.enjoychat.Activity.SplashScreen;

public class SplashDelayThread extends Thread {
    public final SplashScreen screen;

    public SplashDelayThread(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        try {
            sleep(2000);

            Intent intent = new Intent(screen.getApplicationContext(), MainActivity.class);
            screen.startActivity(intent);
            screen.finish();

        } catch (InterruptedException e) {
            // If the sleep is interrupted, the trace is printed and MainActivity is never started.
            e.printStackTrace();
        }
    }
}
