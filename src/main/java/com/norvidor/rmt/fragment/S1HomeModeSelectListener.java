/*
 * Maps the chosen mode row to the first config value, then sends the config: row 0 writes 2, row 1
 * writes 1 and row 2 writes 0.
 */
package com.norvidor.rmt.fragment;

final class S1HomeModeSelectListener implements S1HomeFragment.OnOptionSelectedListener {
  final S1HomeModeClick click;

    S1HomeModeSelectListener(S1HomeModeClick click) {
        super();
        this.click = click;
    }

    @Override
    public final void onClick(int index) {
      switch (index) {
        case 0:
          if (click.fragment.configValues != null)
              click.fragment.configValues[0] = 2;
            break;
        case 1:
          if (click.fragment.configValues != null)
              click.fragment.configValues[0] = 1;
            break;
        case 2:
          if (click.fragment.configValues != null)
              click.fragment.configValues[0] = 0;
            break;
        default:
          break;
      }
        // Runs after every choice, including an unknown index or a null configValues, both of
        // which leave the values unchanged.
        click.fragment.setSystemConfig();
    }
}
