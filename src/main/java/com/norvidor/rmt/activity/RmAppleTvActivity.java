/*
 * Shows a remote-control screen with seven buttons (four arrows, OK, menu, play) for the current
 * device and, the first time a given sub table is opened, seeds seven ButtonData rows with
 * matching CodeData rows built by CommandBuilder. The device comes from the static
 * RmtApplaction.currentDevice and the sub table from the launching intent, so both must be set
 * before onCreate runs. Arrow touches swap the direction picture, while clicks on every button,
 * and long clicks on RM2-series devices only, go to listener objects that are given this activity.
 * sendButtonCode later finds a seeded button by sub table id and index and passes its codes to the
 * RemoteSender.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.CommandBuilder;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.RemoteSender;

import java.sql.SQLException;
import java.util.List;

public class RmAppleTvActivity extends BaseActivity {
    /**
     * One shared touch listener serves all four arrows; it tells them apart by view id.
     */
    private DirectionTouchListener   touchListener = new DirectionTouchListener();

    private Button                  leftButton, rightButton, upButton, downButton, okButton, menuButton, playButton;
    private ImageView               directionImage;
    /**
     * Clicks from all seven buttons go to this single listener, which is handed this activity.
     */
    View.OnClickListener            clickListener = new AppleTvKeyClickListener(this);

    RemoteSender                    remoteSender;
    ButtonDataDao                   buttonDao;
    CodeDataDao                     codeDao;
    ManageDevice                    device;
    SubIRTableData                  subIrTable;
    private View.OnLongClickListener longClickListener = new TimerLongClickListener(this);

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.rm_ibox_layout );

        device = RmtApplaction.currentDevice;
        // Read once here; the seeding below and sendButtonCode use its id, so the intent must
        // carry it under this key.
        subIrTable = (SubIRTableData) getIntent().getSerializableExtra( "INTENT_SUB_RM" );

        // Built once per screen with the device captured above; sendButtonCode reuses it for every
        // send.
        remoteSender = new RemoteSender( device, this );
        okButton = (Button) findViewById( R.id.bt_ibox_ok );
        leftButton = (Button) findViewById( R.id.bt_ibox_left );
        rightButton = (Button) findViewById( R.id.bt_ibox_right );
        upButton = (Button) findViewById( R.id.bt_ibox_up );
        downButton = (Button) findViewById( R.id.bt_ibox_down );

        menuButton = (Button) findViewById( R.id.bt_ibox_menu );
        playButton = (Button) findViewById( R.id.bt_ibox_play );
        directionImage = (ImageView) findViewById( R.id.iv_ibox_direction );

        leftButton.setOnTouchListener( touchListener );
        rightButton.setOnTouchListener( touchListener );
        upButton.setOnTouchListener( touchListener );
        downButton.setOnTouchListener( touchListener );

        menuButton.setOnClickListener( clickListener );
        playButton.setOnClickListener( clickListener );
        okButton.setOnClickListener( clickListener );
        leftButton.setOnClickListener( clickListener );
        rightButton.setOnClickListener( clickListener );
        upButton.setOnClickListener( clickListener );
        downButton.setOnClickListener( clickListener );
        // Long clicks are wired only for RM2-series device types; other devices get click handling
        // alone.
        if ( DeviceType.isRm2Serials( device.getDeviceType() ) ) {
            menuButton.setOnLongClickListener( longClickListener );
            playButton.setOnLongClickListener( longClickListener );
            okButton.setOnLongClickListener( longClickListener );
            leftButton.setOnLongClickListener( longClickListener );
            rightButton.setOnLongClickListener( longClickListener );
            upButton.setOnLongClickListener( longClickListener );
            downButton.setOnLongClickListener( longClickListener );
        }

        try {
            ButtonDataDao buttonDao = new ButtonDataDao( getHelper() );
            CodeDataDao codeDao = new CodeDataDao( getHelper() );
            // Seeding runs only when no buttons exist yet for this sub table, so reopening the
            // screen keeps the earlier rows.
            List<ButtonData> oldButtons = buttonDao.queryButtonBySubId( subIrTable.getId() );

            if ( oldButtons.isEmpty() ) {
                // Seven rows, indexes 0 to 6, one per button on this layout; the index is what
                // sendButtonCode looks up later.
                for ( int i = 0; i < 7; i++ ) {
                    // Re-queried on each pass so the row just created is seen: the new id is the
                    // last listed row's id plus one, e.g. rows 1 to 5 give 6, and an empty table
                    // gives 1.
                    List<ButtonData> data = buttonDao.queryForAll();
                    ButtonData buttonData = new ButtonData();
                    if ( data == null || data.isEmpty() ) {
                        buttonData.setId( 1 );
                    }
                    else {
                        buttonData.setId( data.get( data.size() - 1 ).getId() + 1 );
                    }

                    buttonData.setSubIRId( subIrTable.getId() );
                    buttonData.setIndex( i );
                    // Must be saved before the CodeData below, which stores this id as its button
                    // id.
                    buttonDao.createOrUpdate( buttonData );

                    CodeData codeData = new CodeData();
                    codeData.setButtonId( buttonData.getId() );
                    String buildCommand = CommandBuilder.buildCommand( i );
                    // The command is a hex string with two characters per byte, so its length is
                    // halved; an odd trailing character is dropped.
                    byte[] bytes = new byte[buildCommand.length() / 2];
                    int start = 0;
                    for ( int j = 0; j < bytes.length; j++ ) {
                        String substring = buildCommand.substring( start, start + 2 );
                        // Each pair is parsed in base 16 and narrowed to a byte, e.g. "0A" gives
                        // 10 and "FF" gives 255, stored as -1.
                        bytes[j] = (byte) Integer.parseInt( substring, 16 );
                        start += 2;
                    }

                    codeData.setIrCode( bytes );
                    codeDao.createOrUpdate( codeData );
                }
            }
        }
        catch ( SQLException e ) {
            // A database error stops seeding at the failing step; rows already written stay and
            // the screen still opens.
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device may have been cleared while this screen was hidden; without it the screen
        // closes.
        if ( RmtApplaction.currentDevice == null ) {
            finish();
        }
    }

    // Sends the stored codes of the button with the given index
    void sendButtonCode( int index ) {
        try {
            // Finds the button row by sub table id and index, then its codes by that row's id; a
            // null or empty code list sends nothing.
            List<CodeData> codeList = new CodeDataDao( getHelper() ).queryCodeByButtonId(
                    new ButtonDataDao( getHelper() ).checkButtonExist( subIrTable.getId(), index ).getId() );
            if ( codeList != null && !codeList.isEmpty() ) {
                // Each send gets a new callback object holding this activity.
                remoteSender.sendCodes( codeList, new AppleTvSendCallback( this ) );
            }
        }
        catch ( SQLException e ) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights the pressed arrow on ACTION_DOWN and restores the neutral picture on ACTION_UP
     * or ACTION_CANCEL.
     */
    private final class DirectionTouchListener implements View.OnTouchListener {
        @Override
        public final boolean onTouch( View v, MotionEvent event ) {
            // Only the four arrow ids change the picture; any other view falls through untouched.
            switch ( v.getId() ) {
                case R.id.bt_ibox_left:
                    if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
                        directionImage.setImageDrawable( getResources().getDrawable(
                                R.drawable.rm_itv_left ) );
                    }
                    else if ( event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ) {
                        directionImage.setImageDrawable( getResources().getDrawable(
                                R.drawable.rm_itv_all ) );
                    }
                    break;
                case R.id.bt_ibox_right:
                    if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
                        directionImage.setImageDrawable( getResources().getDrawable(
                                R.drawable.rm_itv_right ) );
                    }
                    else if ( event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ) {
                        directionImage.setImageDrawable( getResources().getDrawable(
                                R.drawable.rm_itv_all ) );
                    }
                    break;
                case R.id.bt_ibox_up:
                    if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
                        directionImage.setImageDrawable( getResources().getDrawable(
                                R.drawable.rm_itv_up ) );
                    }
                    else if ( event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ) {
                        directionImage.setImageDrawable( getResources().getDrawable(
                                R.drawable.rm_itv_all ) );
                    }
                    break;
                case R.id.bt_ibox_down:
                    if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
                        directionImage.setImageDrawable( getResources().getDrawable(
                                R.drawable.rm_itv_down ) );
                    }
                    else if ( event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ) {
                        directionImage.setImageDrawable( getResources().getDrawable(
                                R.drawable.rm_itv_all ) );
                    }
                    break;

                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the button's own press handling and
            // its click and long-click listeners still run.
            return false;
        }
    }

}
