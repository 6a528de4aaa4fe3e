/*
 * Each time the shake animation ends, shows the score text in place of the safe-data image and
 * steps it one entry further through levelPercents. When the text reaches levelPercents[4], it
 * stops the animations and shows a security level chosen by sensor count. One second later, a
 * timer task swaps back to the safe image.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.norvidor.neutralapp.R;

import java.util.Timer;
import java.util.TimerTask;

final class S1HomeShakeAnimationListener implements android.view.animation.Animation.AnimationListener {
  final S1HomeFragment fragment;

    S1HomeShakeAnimationListener(S1HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.safeDataImage.setVisibility(View.GONE);
        fragment.scoreText.setVisibility(View.VISIBLE);
        // Only one step happens per call: [0] becomes [1], [1] becomes [2], and so on. Text that
        // matches none of [0] to [3] stays unchanged.
        if (fragment.scoreText.getText().toString().equals(fragment.levelPercents[0]))
            fragment.scoreText.setText(fragment.levelPercents[1]);
        else
         if (fragment.scoreText.getText().toString().equals(fragment.levelPercents[1]))
              fragment.scoreText.setText(fragment.levelPercents[2]);
        else
         if (fragment.scoreText.getText().toString().equals(fragment.levelPercents[2]))
              fragment.scoreText.setText(fragment.levelPercents[3]);
        else
         if (fragment.scoreText.getText().toString().equals(fragment.levelPercents[3]))
              fragment.scoreText.setText(fragment.levelPercents[4]);
        fragment.scoreText.startAnimation(fragment.sensorScaleAnim);
        // This check comes after the restart, so reaching [4] starts the scale animation and then
        // clears it at once.
        if (fragment.scoreText.getText().toString().equals(fragment.levelPercents[4])) {
         fragment.scoreText.clearAnimation();
            fragment.scanWarningImage.clearAnimation();
            fragment.scoreText.setTextSize(17F);
            // Example: no sensors shows levelPercents[1] plus the bad text, two show [2] plus
            // good, and five show [3] plus best.
            switch (fragment.sensorList.size()) {
            case 0:
               fragment.scoreText.setText((new StringBuilder(String.valueOf(fragment.levelPercents[1]))).append(fragment.getString(R.string.s1_security_level_bad)).toString());
               break;
            case 1:
            case 2:
            case 3:
            fragment.scoreText.setText((new StringBuilder(String.valueOf(fragment.levelPercents[2]))).append(fragment.getString(R.string.s1_security_level_good)).toString());
               break;
            default:
            fragment.scoreText.setText((new StringBuilder(String.valueOf(fragment.levelPercents[3]))).append(fragment.getString(R.string.s1_security_level_best)).toString());
               break;
            }
         // A one-shot Timer runs the alarm task after 1000 ms. It is cancelled in finally, so its
         // thread ends even if the task throws.
         final Timer timer = new Timer();
         final TimerTask alarmTask = new S1HomeAlarmTimerTask(this);
         timer.schedule(new TimerTask() {
             @Override
             public void run() {
                 try {
                     alarmTask.run();
                 } finally {
                     timer.cancel();
                 }
             }
         }, 1000L);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
