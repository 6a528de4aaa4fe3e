/*
 * Resends the dehumidifier's current state as a control command when run. Every field is read from
 * activity.dehumidifierInfo at run time, so the command carries any values set there before it
 * runs, such as a humidity changed only locally.
 */
package com.norvidor.rmt.activity;

final class DeyeControlRunnable implements Runnable {

    final DeyeDehumidifierActivity activity;

    DeyeControlRunnable(final DeyeDehumidifierActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void run() {
        DeyeDehumidifierActivity.sendData(activity, activity.parser.controlDehumidifier(activity.dehumidifierInfo.getSwitchState(), activity.dehumidifierInfo.getHumidity(), activity.dehumidifierInfo.getMode(), activity.dehumidifierInfo.getWind(), activity.dehumidifierInfo.getAnion(),
                                                                                             activity.dehumidifierInfo.getLock(), activity.dehumidifierInfo.getSwing(), activity.dehumidifierInfo.getTimerOffEnable(), activity.dehumidifierInfo.getTimerOffRemainHour(), activity.dehumidifierInfo.getTimerOffRemainMin()));
    }
}
