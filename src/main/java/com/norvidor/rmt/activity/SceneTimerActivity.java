/*
 * Edits a scene's timer, made up of an hour and minute chosen on wheels, a name and a set of
 * weekdays, and saves it to the database. onCreate takes the scene and an optional existing timer
 * from the intent, or builds a new timer. weeks holds the day flags; onActivityResult updates it
 * from the day picker's result, and describeWeeks shows it as text. SaveTimerTask copies the wheel
 * positions, the name and weeks into the timer, writes it, and then closes the activity.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.AppStateManager;
import com.norvidor.rmt.db.dao.SceneTimerDao;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.db.data.SceneTimerData;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.NumberWheelAdapter;
import com.norvidor.rmt.view.WheelView;

public class SceneTimerActivity extends TitleActivity {
    
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private TextView  timeView;
    private EditText  nameEdit;
    private LinearLayout weeksLayout;
    
    /**
     * One flag per weekday, indexed like R.array.week_array; a value of 1 means the timer runs on
     * that day.
     */
    byte[] weeks;
    private SceneTimerData  timerData;
    private SceneData       scene;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_add_timer_task_layout);
        setBackVisible();
        setTitle(R.string.time_task);
        
        scene = (SceneData) getIntent().getSerializableExtra("INTENT_SCENE");
        timerData = (SceneTimerData) getIntent().getSerializableExtra("INTENT_SCENE_CONTENT");

        hourWheel = (WheelView) findViewById(R.id.wheel_hour);
        minuteWheel = (WheelView) findViewById(R.id.wheel_min);
        timeView = (TextView)findViewById(R.id.time);
        nameEdit = (EditText)findViewById(R.id.timer_name);
        weeksLayout = (LinearLayout)findViewById(R.id.set_weeks_layout);
        
        setRightButtonOnClick(R.string.save, new SceneTimerRunTaskClickListener(this));
        weeksLayout.setOnClickListener(new SceneTimerSelectWeeksClickListener(this));
        
        // Both wheels start at 0, so an item index equals the hour or minute it shows;
        // setCurrentItem below and saveTimer both rely on that.
        hourWheel.setAdapter(new NumberWheelAdapter(0, 23, "%02d"));
        minuteWheel.setAdapter(new NumberWheelAdapter(0, 59, "%02d"));
        
        // Cyclic wheels let 23 scroll on to 00 and 59 scroll on to 00.
        hourWheel.setCyclic(true);
        minuteWheel.setCyclic(true);
        
        hourWheel.setVisibleItems(5);
        minuteWheel.setVisibleItems(5);
        
        if (timerData == null) {
            timerData = new SceneTimerData();
            int hour = AppHelper.getCurrentHour();
            // A new timer defaults to ten minutes from now, wrapping past midnight: 23:55 gives minute
            // = 65, so 5 and hour = 24, so 0, which is 00:05.
            int minute = AppHelper.getCurrentMinute() + 10;
            if (minute >= 60) {
                minute -= 60;
                hour++;
            }
            
            if (hour >= 24) {
                hour -= 24;
            }
            timerData.setHour(hour);
            timerData.setMin(minute);
        }
        // A newly built SceneTimerData must return a non-null array here, because describeWeeks
        // reads its length.
        weeks = timerData.getWeeks();
        nameEdit.setText(timerData.getName());
        timeView.setText(describeWeeks(weeks));
        
        hourWheel.setCurrentItem(timerData.getHour());
        minuteWheel.setCurrentItem(timerData.getMin());
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 2 returns the picked days as an int array, which is copied into weeks
                // element by element, so it must not be longer than weeks.
                case 2:
                    int[] weeksResult = data.getIntArrayExtra("INTENT_ADD_TIMER");
                    for (int i = 0; i < weeksResult.length; i++) {
                        weeks[i] = (byte) weeksResult[i];
                    }
                    timeView.setText(describeWeeks(weeks));
                    break;
            }
        }
    }
    
    /**
     * Joins the names of the days whose flag is 1, each preceded by two spaces; for example, flags
     * set at indexes 0 and 2 give "  " + weekArray[0] + "  " + weekArray[2]. When no day is
     * flagged, it returns the run-once text. week_array needs at least as many entries as weeks.
     */
    private String describeWeeks(byte[] weeks) {
        String[] weekArray = getResources().getStringArray(R.array.week_array);
        String str = "";
        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i] == 1) {
                str += "  " + weekArray[i];
            }
        }
        
        if (str.equals("")) {
            str = getString(R.string.run_one_time);
        }
        
        return str;
    }
    /**
     * 
     *  定时任务保存异步任务
     *
     */
    final class SaveTimerTask extends AsyncTask<Void, Void, Void> {
        MyProgressDialog progressDialog;
        
        @Override
        protected Void doInBackground(Void... params) {
            // The save runs off the main thread, and the result is always null.
            return saveTimer();
        }
        
        
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // back() runs after the dialog closes whether or not the save succeeded, because
            // saveTimer catches and prints any exception.
            back();
        }
        
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(SceneTimerActivity.this);
            MyProgressDialog.setMessage(R.string.saving);
            progressDialog.show();
        }
        
        
        private Void saveTimer() {
            try {
                SceneTimerDao dao = new SceneTimerDao(getHelper());
                // Wheel indexes are stored directly as the hour and minute, which holds because
                // both ranges start at 0.
                timerData.setHour(hourWheel.getCurrentItem());
                timerData.setMin(minuteWheel.getCurrentItem());
                // scene must be non-null; otherwise the exception thrown here is caught and
                // nothing is written.
                timerData.setSceneId(scene.getId());
                timerData.setName(nameEdit.getText().toString());
                timerData.setWeeks(weeks);
                dao.createOrUpdate(timerData);
                dao.queryForAll();
                // Clears the timer's executed-today flag after the row is written, so a new time runs.
                AppStateManager.getInstance().setSceneExecuted(timerData.getId(), false);
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
