package com.norvidor.rmt.view;

/**
 * 
 * 分组监听器。
 *
 */
public interface GroupClickListener {

	/**
	 * 点击分组时触发。
	 * @param position 分组位置
	 */
	void onGroupClick(int position);

	/**
	 * 当单击一个子项时触发。
	 * @param groupPosition 所在分组
	 * @param childPosition 该组中子项目的位置
	 */
	void onItemClick(int groupPosition, int childPosition);

}
