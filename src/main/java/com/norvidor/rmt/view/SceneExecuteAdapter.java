/*
 * List adapter that shows each step of a scene run. A row shows its 1-based step number and name,
 * plus a state block chosen by the content's execution code: 0 shows waiting with its delay, 1
 * shows highlighted with a progress bar and delay, 3 shows success, and any other code shows
 * failure. All rows are disabled, so the list is display-only.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.SceneContentData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class SceneExecuteAdapter extends BaseAdapter
{
    /**
     * Caches the row's views so a recycled row skips the findViewById calls.
     */
    static final class ExecuteViewHolder
    {

        LinearLayout background;
        TextView delayView;
        ProgressBar progressBar;
        TextView resultView;
        TextView stateValueView;
        ImageView stateIcon;
        TextView stepView;
        TextView nameView;

        ExecuteViewHolder()
        {
        }
    }


    public SceneExecuteAdapter(Context context1, List list)
    {
        // This empty list is replaced at once by the caller's list, which is kept as passed rather
        // than copied.
        contents = new ArrayList();
        // Two integer digits and two decimals, so a delay of 2500 divided by 1000 shows as
        // "02.50".
        delayFormat = new DecimalFormat("#00.00");
        context = context1;
        contents = list;
    }

    @Override
    public final int getCount()
    {
        return contents.size();
    }

    private SceneContentData getContent(int position)
    {
        // Casts without a check, so every element must be a SceneContentData.
        return (SceneContentData)contents.get(position);
    }

    @Override
    public final Object getItem(int position)
    {
        return getContent(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public final boolean isEnabled(int position)
    {
        // Rows never respond to clicks.
        return false;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup)
    {
        ExecuteViewHolder holder;
        if(view == null)
        {
            holder = new ExecuteViewHolder();
            view = View.inflate(context, R.layout.scene_exectue_item_layout, null);
            holder.stepView = (TextView)view.findViewById(R.id.scene_step);
            holder.nameView = (TextView)view.findViewById(R.id.scene_item_name);
            holder.delayView = (TextView)view.findViewById(R.id.delay_time);
            holder.stateValueView = (TextView)view.findViewById(R.id.exectue_state_value);
            holder.resultView = (TextView)view.findViewById(R.id.run_result);
            holder.stateIcon = (ImageView)view.findViewById(R.id.exectue_state_icon);
            holder.progressBar = (ProgressBar)view.findViewById(R.id.executing_progress);
            holder.background = (LinearLayout)view.findViewById(R.id.item_bg);
            view.setTag(holder);
        } else
        {
            holder = (ExecuteViewHolder)view.getTag();
        }
        holder.stepView.setText(String.valueOf(position + 1));
        holder.nameView.setText(((SceneContentData)contents.get(position)).getName());
        // Cleared on every bind so a recycled row drops the highlight that state 1 sets.
        holder.background.setBackgroundDrawable(null);
        // Each branch sets the visibility of all five state views, so a recycled row never keeps
        // another state's layout.
        if(((SceneContentData)contents.get(position)).getExecution() == 0)
        {
            holder.resultView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.stateValueView.setVisibility(View.VISIBLE);
            holder.stateValueView.setText(R.string.wating);
            holder.delayView.setVisibility(View.VISIBLE);
            // The delay is divided by 1000 and formatted; for example, 500 becomes "00.50".
            holder.delayView.setText(context.getString(R.string.format_scene_time, new Object[] {
                delayFormat.format(getContent(position).getDelay() / 1000F)
            }));
            holder.stateIcon.setVisibility(View.GONE);
        } else
        if(((SceneContentData)contents.get(position)).getExecution() == 1)
        {
            holder.background.setBackgroundColor(context.getResources().getColor(R.color.scene_execute_bg));
            holder.resultView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.stateValueView.setVisibility(View.GONE);
            holder.stateIcon.setVisibility(View.GONE);
            holder.delayView.setVisibility(View.VISIBLE);
            holder.delayView.setText(context.getString(R.string.format_scene_time, new Object[] {
                delayFormat.format(getContent(position).getDelay() / 1000F)
            }));
        } else
        if(((SceneContentData)contents.get(position)).getExecution() == 3)
        {
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.stateIcon.setBackgroundResource(R.drawable.btn_save_task);
            holder.progressBar.setVisibility(View.GONE);
            holder.stateValueView.setVisibility(View.GONE);
            holder.resultView.setVisibility(View.VISIBLE);
            // The text color is set only in the two result branches. The other branches hide
            // resultView, so its color does not show there.
            holder.resultView.setTextColor(context.getResources().getColor(R.color.timer_enable_color));
            holder.resultView.setText(R.string.execute_success);
            holder.delayView.setVisibility(View.GONE);
        } else
        {
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.stateIcon.setBackgroundResource(R.drawable.btn_execute_fail);
            holder.progressBar.setVisibility(View.GONE);
            holder.stateValueView.setVisibility(View.GONE);
            holder.resultView.setTextColor(context.getResources().getColor(R.color.timer_unenable_color));
            holder.resultView.setVisibility(View.VISIBLE);
            holder.resultView.setText(R.string.execute_fail);
            holder.delayView.setVisibility(View.GONE);
        }
        return view;
    }

    private Context context;
    private List contents;
    private DecimalFormat delayFormat;
}
