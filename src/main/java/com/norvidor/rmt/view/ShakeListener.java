/*
 * Turns accelerometer readings into shake callbacks. The constructor looks up the sensor service,
 * registers this object for accelerometer events and fetches the vibrator service. Each event
 * whose reading passes the threshold then calls the listener's onShake.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

public class ShakeListener implements SensorEventListener {
    private Context    context;

    public SensorManager sensorManager;

    private Sensor     sensor;

    private Vibrator   vibrator;

    public ShakeListener(Context context){
        this.context = context;
        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        if (sensor != null) {
            // Registration happens here, so events can arrive as soon as the constructor returns;
            // the public listener field must be assigned before the first strong reading.
            sensorManager.registerListener(this, sensor, 3);
        }

        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();

        float[] values = event.values;
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {

            // Each axis is tested on its own, so readings (3, 18, 9) fire because 18 > 17. Every
            // event above the threshold calls onShake again, so one shake can fire several times.
            if ((Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17 || Math.abs(values[2]) > 17)) {
                listener.onShake();
            }
        }
    }

    public OnShakeListener listener;

    public static interface OnShakeListener {
        public void onShake();
    }

}
