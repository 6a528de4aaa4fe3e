/*
 * Tapping a scene tile either opens the custom scene editor or applies a scene to the shared lamp
 * config and sends it. A null entry marks the slot that opens the editor. On the first pager page,
 * positions 0 to 3 are fixed presets and later positions copy their stored values. Every non-null
 * tap ends in sendSlControl, even on other pages where the config is left as it was.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.db.data.HonyarSlCustomScene;

import java.util.List;

final class SceneItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Adapter whose activity holds the config, pager and layouts read and changed here.
     */
    final HonyarSlV2Activity.ScenePagerAdapter controller;
    /**
     * Scenes for this page, indexed by the tapped position; a null entry opens the scene editor
     * instead of applying anything.
     */
    final List<HonyarSlCustomScene> scenes;
    
    
    SceneItemClickListener(HonyarSlV2Activity.ScenePagerAdapter controller,List<HonyarSlCustomScene> scenes){
    	this.controller=controller;
    	this.scenes=scenes;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 空项：打开场景设置
        if (scenes.get(position) == null)
        {
        	controller.activity.controlLayout.setVisibility(View.GONE);
        	controller.activity.setSceneLayout.setVisibility(View.VISIBLE);
            return;
        }
        else
        {
            // Scenes are applied only on the first page. On any other page the switch is skipped
            // and the unchanged config is sent.
            if (controller.activity.scenePager.getCurrentItem() == 0)
            {
                switch (position)
                {
                case 0: // 小夜灯
                    // Position 0 flips the small lamp state between 1 and 0 and leaves power and
                    // every other value as they were.
                    if (controller.activity.config.tinyLampState == 1)
                    {
                        controller.activity.config.tinyLampState = 0;
                    }
                    else
                    {
                        controller.activity.config.tinyLampState = 1;
                    }
                    break;

                // Presets 1 to 3 turn power and the colour lamp on at light 400. They differ only
                // in tem, color and saturation: 201/90/0, 1/42/17 and 101/90/17.
                case 1:
                	controller.activity.config.powerState = 1;
                	controller.activity.config.colorLampState = 1;
                	controller.activity.config.light = 400;
                	controller.activity.config.tem = 201;
                	controller.activity.config.color = 90;
                	controller.activity.config.saturation = 0;
                    break;

                case 2:
                	controller.activity.config.powerState = 1;
                	controller.activity.config.colorLampState = 1;
                	controller.activity.config.light = 400;
                	controller.activity.config.tem = 1;
                	controller.activity.config.color = 42;
                	controller.activity.config.saturation = 17;
                    break;

                case 3:
                	controller.activity.config.powerState = 1;
                	controller.activity.config.colorLampState = 1;
                	controller.activity.config.light = 400;
                	controller.activity.config.tem = 101;
                	controller.activity.config.color = 90;
                	controller.activity.config.saturation = 17;
                    break;

                // Positions 4 and up copy the stored scene's power, colour lamp, color,
                // saturation, light and tem, keeping the current small lamp state.
                default:
                	controller.activity.config.powerState = scenes.get(position).getPowerState();
                	controller.activity.config.colorLampState = scenes.get(position).getColorLampState();
                	controller.activity.config.color = scenes.get(position).getColor();
                	controller.activity.config.saturation = scenes.get(position).getSaturation();
                	controller.activity.config.light = scenes.get(position).getLight();
                	controller.activity.config.tem = scenes.get(position).getTem();
                    break;
                }
            }

            // Sends the config as it now stands. The null slot returned earlier and never gets
            // here.
            HonyarSlV2Activity.sendSlControl(controller.activity);
        }
    }
}
