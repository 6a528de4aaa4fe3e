package com.norvidor.rmt.activity;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.adapter.LocalPicAdapter;
import com.norvidor.rmt.common.AppHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 本地图片
 * 
 * 
 */
public class IPCLocalPicActivity extends BaseActivity {

    private String          picRootDir;

    RelativeLayout          largePicLayout;
    ImageView               largePic;

    int                     year, month, day;        // 当前日期

    private Button          backButton;
    private TextView        titleText;
    private ImageButton     moreButton;

    private FrameLayout     noPicLayout;

    private GridView        picGrid;

    private LocalPicAdapter picAdapter;

    List<File>              picFiles = new ArrayList<File>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipc_local_pic_layout);

        // Pictures are read from <external storage>/VideoGo, in one subfolder per day.
        picRootDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "VideoGo";

        year = AppHelper.getYear(System.currentTimeMillis());
        month = AppHelper.getMonth(System.currentTimeMillis());
        day = AppHelper.getDayOfMonth(System.currentTimeMillis());

        backButton = (Button) findViewById(R.id.btn_return);
        titleText = (TextView) findViewById(R.id.title);

        moreButton = (ImageButton) findViewById(R.id.btn_more);
        picGrid = (GridView) findViewById(R.id.local_pic_grid_view);

        noPicLayout = (FrameLayout) findViewById(R.id.no_pic_layout);
        largePicLayout = (RelativeLayout) findViewById(R.id.large_pic_layout);
        largePic = (ImageView) findViewById(R.id.large_pic);

        // set function listener
        backButton.setOnClickListener(new LocalPicCloseClickListener(this));
        moreButton.setOnClickListener(new LocalPicDateClickListener(IPCLocalPicActivity.this));
        largePic.setOnClickListener(new LocalPicHideClickListener(this));
        largePic.setOnTouchListener(new PicTouchListener());
        picGrid.setOnItemClickListener(new LocalPicItemClickListener(this));

        titleText.setText(R.string.ipc_local_pic);

        picAdapter = new LocalPicAdapter(this, picFiles);

        picGrid.setAdapter(picAdapter);

        new LoadLocalPicTask().execute();
    }

    @Override
    public void onBackPressed() {

        // Back first closes the enlarged picture and leaves the screen only when none is open.
        if (largePicLayout.getVisibility() == View.VISIBLE) {
            largePicLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Drag and pinch on the enlarged picture. Each gesture starts from savedMatrix, captured when
     * the gesture begins, so movement is measured from that start and not added up per event.
     */
    private final class PicTouchListener implements View.OnTouchListener {

        // These matrices will be used to scale points of the image

        private Matrix  matrix      = new Matrix();
        private Matrix  savedMatrix = new Matrix();

        private PointF  startPoint  = new PointF();
        private PointF  midPoint;
        private float   savedSpacing;

        private static final int NONE  = 0;
        private static final int DRAG  = 1;
        private static final int ZOOM  = 2;

        private int mode  = NONE;

        @Override
        public final boolean onTouch(View view, MotionEvent event) {

            // ACTION_MASK strips the pointer index bits, so POINTER_DOWN and POINTER_UP match for
            // any finger.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:

                mode = DRAG;

                // Save the view matrix. This matrix will
                // be used when restoring saved matrix
                savedMatrix.set(largePic.getImageMatrix());

                // Save the start point.
                startPoint.set(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_POINTER_DOWN:

                // Calculates the distance between two fingers.
                // Distance is needed for pinch zooming
                savedSpacing = getFingerSpacing(event);

                // If the distance is more than 10, consider
                // this as a pinch and find the
                // center point between the finger on the screen

                if (savedSpacing > 10) {

                    mode = ZOOM;

                    // Find the center point and mark it
                    // as midpoint.

                    float midX = (event.getX(1) + event.getX(0)) / 2;
                    float midY = (event.getY(1) + event.getY(0)) / 2;

                    midPoint = new PointF(midX, midY);

                    // Save the view matrix. This matrix will
                    // be used when restoring saved matrix

                    savedMatrix.set(largePic.getImageMatrix());
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:

                // Lifting any finger ends the gesture. A finger left on the screen does nothing
                // until a new ACTION_DOWN.
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP && mode == DRAG
                        && Math.abs(event.getX() - startPoint.x) <= slop
                        && Math.abs(event.getY() - startPoint.y) <= slop) {
                    view.performClick();
                }
                mode = NONE;
                break;

            case MotionEvent.ACTION_MOVE:

                if (mode == DRAG) {

                    // Find out the movement of action i.e
                    // dragging x- axis and y axis
                    float xAxis = event.getX() - startPoint.x;
                    float yAxis = event.getY() - startPoint.y;

                    // Adds the Y-axis and X-axis to the
                    // starting co-ordinates in the view

                    matrix.set(savedMatrix);
                    // The offset is measured from the touch-down point and applied to the saved
                    // matrix. Moving 30 px right therefore shifts the picture 30 px from where the
                    // drag began.
                    matrix.postTranslate(xAxis, yAxis);

                } else if (mode == ZOOM) {

                    // get the current spacing
                    float curSpacing = getFingerSpacing(event);

                    // Spacing of 10 px or less is ignored, so near-touching fingers cannot yield a
                    // tiny or unstable scale.
                    if (curSpacing > 10.0f) {

                        // scale more or less based on the distance
                        // between the two fingers

                        float scale = curSpacing / savedSpacing;

                        // Set the view matrix to saved matrix
                        matrix.set(savedMatrix);

                        // scale using the calculated scale and
                        // the starting point

                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                break;
            }

            // Set the view matrix to the matrix

            largePic.setImageMatrix(matrix);

            // consume the event
            return true;
        }

        /**
         * Needs at least two pointers, because getX(1) reads the second finger.
         */
        private float getFingerSpacing(MotionEvent event) {
            float x = event.getX(1) - event.getX(0);
            float y = event.getY(1) - event.getY(0);
            return FloatMath.sqrt(x * x + y * y);
        }
    }

    /**
     * Collects the files of the current day's folder. The folder name is a zero-padded four-digit
     * year followed by two-digit month and day, e.g. month 3 becomes "03".
     */
    final class LoadLocalPicTask extends AsyncTask<Void, Void, String> {

        private final List<File> found = new ArrayList<File>();

        @Override
        protected final String doInBackground(Void... params) {

            // The files are collected here; the list the adapter holds is refilled and the adapter
            // is told in onPostExecute.

            File root = new File(picRootDir);
            if (root.exists() && root.isDirectory()) {
                String dayPath = picRootDir + File.separator + String.format("%04d%02d%02d", year, month, day);

                File dayDir = new File(dayPath);
                if (dayDir.exists() && dayDir.isDirectory()) {

                    String[] files = dayDir.list();
                    if (files == null) {
                        return null;
                    }

                    for (int i = 0; i < files.length; i++) {
                        File file = new File(dayPath + File.separator + files[i]);

                        // Only plain files ending exactly in ".jpeg" count. ".jpg" and upper-case
                        // names are skipped.
                        if (!file.isDirectory() && file.getName().endsWith(".jpeg")) {
                            found.add(file);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected final void onPostExecute(String result) {
            super.onPostExecute(result);
            picFiles.clear();
            picFiles.addAll(found);
            picAdapter.notifyDataSetChanged();
            // The placeholder also shows when the root or the day folder does not exist.
            if (picFiles.isEmpty()) {
                noPicLayout.setVisibility(View.VISIBLE);
            } else {
                noPicLayout.setVisibility(View.GONE);
            }
        }
    }
}
