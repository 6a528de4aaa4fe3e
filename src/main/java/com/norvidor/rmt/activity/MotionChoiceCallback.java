/*
 * Records a motion trigger on the trigger activity's ifttt, then returns that ifttt through
 * returnIfttt.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.CameraTriggerType;
import com.norvidor.rmt.view.TitledMenuDialog;

final class MotionChoiceCallback implements TitledMenuDialog.TitledMenuClickListener {
  final ChooseMotionClickListener parent;

  MotionChoiceCallback(ChooseMotionClickListener parent) {
    this.parent = parent;
  }

  public final void onClick(int index)
  {
    // The main class is set before the switch, so every index marks the trigger as MOVE. Index 0
    // sets MOVE_MOVING, index 1 sets MOVE_NOBODY, and any other index leaves the value unchanged.
    this.parent.activity.ifttt.setMainClass(CameraTriggerType.MOVE);
    switch (index) {
      case 0:
        this.parent.activity.ifttt.setValue(CameraTriggerType.MOVE_MOVING);
        break;
      case 1:
        this.parent.activity.ifttt.setValue(CameraTriggerType.MOVE_NOBODY);
    }

    IPCSelectTriggerActivity.returnIfttt(this.parent.activity);
  }
}
