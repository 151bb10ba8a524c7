/*
 * Shows the splash layout, then on a background thread waits two seconds, opens Rainbow and
 * finishes itself so back navigation skips it.
 */
package net.soltalix.prismaoffline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Splash extends AppCompatActivity {
    private Thread splashthread;
    private int time = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashthread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // sleep is static, so this pauses the current background thread; the finally
                    // block still opens Rainbow if the wait is interrupted.
                    splashthread.sleep(time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finally {
                 Intent main = new Intent(getApplicationContext(),Rainbow.class);
                 startActivity(main);
                 finish();
                }
            }
        });
        splashthread.start();
    }
}
