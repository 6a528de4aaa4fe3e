/*
 * Lets the user rearrange the custom buttons of one sub-remote by dragging them inside a frame,
 * and saves each dropped position to the database. loadButtons fills the shared buttons list in
 * index order, and refreshButtons inflates one view per entry. Each view is placed by top/left
 * margins taken from its stored X/Y and is tagged with its ButtonData. onTouch reads that tag to
 * follow a single dragged button and moves the view by raw pointer deltas, clamped to the frame
 * size captured in onWindowFocusChanged. On release it turns the position into margins and writes
 * it back. The list is reloaded and redrawn on every resume and on every activity result.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.common.SharedFileUnit;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.view.GalleryIconHelper;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EditRmCustom2Activity extends TitleActivity implements
		View.OnTouchListener {

	private FrameLayout		bodyLayout;
	private ImageHelper		imageLoader;
	private ButtonDataDao	buttonDao;
	private String			iconDir;
	private ManageDevice	device;

	FrameLayout				contentLayout;
	SubIRTableData		subIrTable;

	/**
	 * Filled in place by loadButtons, which clears it first, so refreshButtons always draws the
	 * latest query result.
	 */
	List<ButtonData>		buttons	= new ArrayList<ButtonData>();

	boolean					editRf	= false;
	RelativeLayout			saveGuideLayout;
	SharedFileUnit		        sharedFile;
	ImageView				hintView;
	private int				iconSize;
	private Button			nextButton;

	/**
	 * Last raw screen position of the pointer; it is reset after each move, so each ACTION_MOVE
	 * applies only the distance since the previous event.
	 */
	private float			touchStartRawX;
	private float			touchStartRawY;
	/**
	 * Drag bounds in pixels; they stay 0 until the window first gains focus.
	 */
	private int				bodyWidth;
	private int				bodyHeight;
	private float			dragX			= 0;
	private float			dragY			= 0;
	/**
	 * Index of the button being dragged, or Integer.MAX_VALUE when none is, which lets onTouch
	 * reject touches on other buttons during a drag.
	 */
	private int				dragIndex		= Integer.MAX_VALUE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_rm_custom2_layout);
		device = RmtApplaction.currentDevice;

		// The sub-remote is required, because the title and every button query use it.
		subIrTable = (SubIRTableData) getIntent().getSerializableExtra(
		        "INTENT_SUB_RM");
		sharedFile = new SharedFileUnit(EditRmCustom2Activity.this);

		setTitle(subIrTable.getName());
		editRf = getIntent().getBooleanExtra("INTENT_EDIT_RF", false);

		iconSize = AppHelper.dipToPx(this, 70.0F);

		imageLoader = ImageHelper.getInstance(EditRmCustom2Activity.this);

		// Icon files are looked up in a per-device folder named after the device MAC.
		iconDir = Settings.DEVICE_DATA_PATH + File.separator
		        + device.getDeviceMac()
		        + File.separator;

		saveGuideLayout = (RelativeLayout) findViewById(R.id.save_guide_layout);
		nextButton = (Button) findViewById(R.id.btn_next);
		hintView = (ImageView) findViewById(R.id.edit_custom2_hint);
		bodyLayout = (FrameLayout) findViewById(R.id.body_layout);
		contentLayout = (FrameLayout) findViewById(R.id.content_layout);

		// The hint is shown until it has been dismissed for this remote
		if (sharedFile.rm_Position.getBoolean("edit_" + subIrTable.getId(), true)) {
			hintView.setVisibility(View.VISIBLE);
		} else {
			hintView.setVisibility(View.GONE);
		}

		hintView.setOnClickListener(new EditRmCustom2DismissTipClick(this));

		nextButton.setOnClickListener(new EditRmCustom2BackClick(this));

		setRightButtonOnClick(R.string.save,
		        new EditRmCustom2EditModeBackClick(this));

		setAddButtonOnClick(new EditRmCustom2AddButtonClick(this));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Read here because the frame has no size until it has been laid out; onTouch uses these
		// values as the clamp limits.
		bodyWidth = bodyLayout.getWidth();
		bodyHeight = bodyLayout.getHeight();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// Ignore touches on other buttons while one is being dragged
		if (dragIndex != Integer.MAX_VALUE
		        && dragIndex != ((ButtonData) view.getTag()).getIndex()) {
			return true;
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				dragIndex = ((ButtonData) view.getTag()).getIndex();

				touchStartRawX = (int) event.getRawX();
				touchStartRawY = (int) event.getRawY();

				// The drag starts from the view's current position, so a tap without movement
				// saves the position unchanged.
				dragX = view.getLeft();
				dragY = view.getTop();

				break;

			case MotionEvent.ACTION_MOVE:
				// Example: the pointer goes from raw x 300 to 320 and the view's left is 100, so
				// dx is 20 and the new left edge is 120.
				float dx = event.getRawX() - touchStartRawX;
				float dy = event.getRawY() - touchStartRawY;

				dragX = view.getLeft() + dx;
				dragY = view.getTop() + dy;

				float right = view.getRight() + dx;
				float bottom = view.getBottom() + dy;

				// Worked clamp: with frame width 1000, view width 200 and a new left of 900, right
				// becomes 1100, then is cut to 1000, and dragX becomes 800. The left check runs
				// first, so a view wider than the frame ends with its right edge on the frame
				// edge.
				if (dragX < 0.0f) {
					dragX = 0;
					right = dragX + view.getWidth();
				}

				if (right > bodyWidth) {
					right = bodyWidth;
					dragX = right - view.getWidth();
				}

				if (dragY < 0) {
					dragY = 0;
					bottom = dragY + view.getHeight();
				}

				if (bottom > bodyHeight) {
					bottom = bodyHeight;
					dragY = bottom - view.getHeight();
				}

				// layout() moves the view at once for feedback but is not kept by a later layout
				// pass, which is why ACTION_UP copies the position into margins.
				view.layout((int) dragX, (int) dragY, (int) right, (int) bottom);

				// Resets the reference point so the next move is measured from here.
				touchStartRawX = (int) event.getRawX();
				touchStartRawY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				// Ends the drag so other buttons accept touches again.
				dragIndex = Integer.MAX_VALUE;
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view
				        .getLayoutParams();
				// TOP|LEFT gravity makes the margins absolute offsets from the frame's top-left
				// corner, the same placement refreshButtons uses.
				layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
				layoutParams.leftMargin = (int) dragX;
				layoutParams.topMargin = (int) dragY;

				view.setLayoutParams(layoutParams);

				ButtonData buttonData = (ButtonData) view.getTag();
				if (buttonData != null) {
					float newX = dragX;
					float newY = dragY;
					int index = buttonData.getIndex();

					try {
						buttonData.setX(newX);
						buttonData.setY(newY);

						// The DAO is created lazily and then shared with loadButtons and hasCodes.
						if (buttonDao == null) {
							buttonDao = new ButtonDataDao(getHelper());
						}

						// The tag is the same object held in the buttons list, so the in-memory
						// list matches the database without a reload; a SQL failure is only
						// logged.
						buttonDao.createOrUpdate(buttonData);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				break;
			// A cancelled gesture clears the drag and saves nothing.
			case MotionEvent.ACTION_CANCEL:
				dragIndex = Integer.MAX_VALUE;
				break;
			default:
				break;
		}
		// Every event is consumed, including ignored ones, so touches are never passed on to
		// parent views.
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads after any returned activity, whatever the result code.
		loadButtons();
		refreshButtons();
	}

	private void refreshButtons() {
		// All views are rebuilt from the data, so positions survive only if they were saved.
		bodyLayout.removeAllViews();

		for (ButtonData buttonData : buttons) {

			float x = buttonData.getX();
			float y = buttonData.getY();

			int type = buttonData.getType();

			View layoutView = getLayoutInflater().inflate(
			        R.layout.custom_button_item_layout, null);
			ImageView imageView = (ImageView) layoutView
			        .findViewById(R.id.btn_icon);
			TextView textView = (TextView) layoutView
			        .findViewById(R.id.btn_name);

			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
			        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = (Gravity.TOP | Gravity.LEFT);
			layoutParams.leftMargin = ((int) x);
			layoutParams.topMargin = ((int) y);

			layoutView.setOnTouchListener(this);
			layoutView.setLayoutParams(layoutParams);

			// Gallery icons are picked by pack id and drawable name; hasCodes chooses between the
			// normal and the inactive selector.
			if (!TextUtils.isEmpty(buttonData.getGalleryDrawableName())) {
				String drawableName = buttonData.getGalleryDrawableName();
				int galleryPackId = buttonData.getGallerySkinId();

				if (hasCodes(buttonData.getIndex())) {
					imageView.setBackgroundResource(GalleryIconHelper
					        .getPictureResId(GalleryIconHelper
					                .getSelectorName(galleryPackId,
					                        drawableName)));
				} else {
					imageView.setBackgroundResource(GalleryIconHelper
					        .getPictureResId(GalleryIconHelper
					                .getInactiveSelectorName(galleryPackId,
					                        drawableName)));
				}
			} else {
				// Without a gallery icon, the image file named by getBackground is loaded from the
				// device folder.
				imageLoader.displayImageWithListener(
				        imageView,
				        Settings.DEVICE_DATA_PATH + File.separator
				                + device.getDeviceMac()
				                + File.separator + buttonData.getBackground()
				                ,
				        new EditRmCustom2ImageLoadListener(this,
				                imageView));
			}

			textView.setTextColor(Color.WHITE);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			textView.setText(buttonData.getName());

			// onTouch reads this tag for the drag index and for saving.
			layoutView.setTag(buttonData);

			bodyLayout.addView(layoutView);
		}
	}

	/**
	 * True only when the button exists for this sub-remote and has at least one code. Any database
	 * failure yields false.
	 */
	private boolean hasCodes(int btnId) {
		boolean result = false;
		try {
			if (buttonDao == null) {
				buttonDao = new ButtonDataDao(getHelper());
			}
			// The button is looked up by sub-remote id and the given number; its codes are then
			// queried by the row's own id.
			ButtonData buttonData = buttonDao.checkButtonExist(
			        subIrTable.getId(), btnId);

			if (buttonData != null) {
				List<CodeData> codeDatas = new CodeDataDao(getHelper())
				        .queryCodeByButtonId(buttonData.getId());

				if (codeDatas != null && !codeDatas.isEmpty()) {
					result = true;
				}
			}
		} catch (SQLException e) {
			result = false;
		}

		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadButtons();
		refreshButtons();
	}

	private void loadButtons() {
		try {
			if (buttonDao == null) {
				buttonDao = new ButtonDataDao(getHelper());
			}

			// If the query throws after this clear, the list stays empty and no buttons are drawn.
			buttons.clear();
			buttons.addAll(buttonDao
			        .queryCoustomButtonBySubIdOrderByIndex(subIrTable.getId()));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
