/*
 * Records a light trigger on the trigger activity's ifttt, then returns that ifttt through
 * returnIfttt.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.CameraTriggerType;
import com.norvidor.rmt.view.TitledMenuDialog;

final class LightChoiceCallback implements TitledMenuDialog.TitledMenuClickListener {
  final ChooseLightClickListener parent;

  LightChoiceCallback(ChooseLightClickListener parent) {
    this.parent = parent;
  }

  public final void onClick(int index)
  {
    // The main class is set before the switch, so every index marks the trigger as LIGHT. Index 0
    // sets LIGHT_BRIGHT, index 1 sets LIGHT_DARK, and any other index leaves the value unchanged.
    this.parent.activity.ifttt.setMainClass(CameraTriggerType.LIGHT);
    switch (index) {
      case 0:
        this.parent.activity.ifttt.setValue(CameraTriggerType.LIGHT_BRIGHT);
        break;
      case 1:
        this.parent.activity.ifttt.setValue(CameraTriggerType.LIGHT_DARK);
    }

    IPCSelectTriggerActivity.returnIfttt(this.parent.activity);
  }
}
