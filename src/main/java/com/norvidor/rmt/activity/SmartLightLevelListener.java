/*
 * Maps a section chosen on the LightTouchView onto the light's first channel, then posts a refresh
 * task for the activity. Section 0 turns the channel off. Sections 1 to 6 turn it on at luminance
 * 10, 20, 40, 60, 80 or 100.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.LightTouchView;

final class SmartLightLevelListener implements LightTouchView.SectionListener {
    final SmartLightActivity activity;

    SmartLightLevelListener(SmartLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionSelected(int section) {
        switch (section) {
        // Section 0 only clears power, so the last luminance stays in lightInfo.
        case 0:
            activity.lightInfo.setPower1(0);
            break;
        case 1:
            activity.lightInfo.setPower1(1);
            // For example, section 1 sets power 1 and luminance 10, and section 6 sets power 1 and
            // luminance 100.
            activity.lightInfo.setLuminance1(10);
            break;
        case 2:
            activity.lightInfo.setPower1(1);
            activity.lightInfo.setLuminance1(20);
            break;
        case 3:
            activity.lightInfo.setPower1(1);
            activity.lightInfo.setLuminance1(40);
            break;
        case 4:
            activity.lightInfo.setPower1(1);
            activity.lightInfo.setLuminance1(60);
            break;
        case 5:
            activity.lightInfo.setPower1(1);
            activity.lightInfo.setLuminance1(80);
            break;
        case 6:
            activity.lightInfo.setPower1(1);
            activity.lightInfo.setLuminance1(100);
            break;
        // Any other section number changes nothing but still reaches the refresh post below.
        default:
            break;
        }
        // Runs for every section value, including unknown ones.
        SmartLightActivity.postRefreshTask(activity);
    }
}
