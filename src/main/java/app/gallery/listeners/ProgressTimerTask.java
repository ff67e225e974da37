/*
 * Each timer tick adds 1 to the activity's megabytes and shows the result, so a value of 10
 * becomes "11MB".
 */
package app.gallery.listeners;

import com.evrelin.memorybooster.junkcleaner.activity.SB_PhoneBoostActivity;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {

    public final SB_PhoneBoostActivity activity;

    public ProgressTimerTask(SB_PhoneBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try{
            // The update is posted to the UI thread because the timer thread may not touch views;
            // any exception from posting is ignored.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.megabytes = activity.megabytes + 1;
                    activity.sizeLabel.setText(activity.megabytes + "MB");
                }
            });
        }catch(Exception e){}
    }
}
