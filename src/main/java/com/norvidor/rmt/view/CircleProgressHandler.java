/*
 * Advances a circle progress animation by one step per message. Each message whose what is 16
 * raises the shared ProgressAnimator's angle by one and shows it as the CircleProgress main
 * progress. Once the angle reaches the view's max, the animator is stopped, then restarted with
 * its loopCount when repeatLoop is set.
 */
package com.norvidor.rmt.view;

import android.os.Handler;
import android.os.Message;

/**
 * 圆形进度条的处理程序。
 * 负责处理动画循环的每一步。
 * @see {@link #handleMessage(Message)}
 *
 */
final class CircleProgressHandler extends Handler {
	final CircleProgress.ProgressAnimator progressHolder;
	final CircleProgress progressView;

	CircleProgressHandler(CircleProgress.ProgressAnimator holder, CircleProgress view) {
		progressHolder = holder;
		progressView = view;
	}

	/**
	 * @see {@link Handler#handleMessage(Message)}
	 */
	@Override
	public final void handleMessage(Message msg) {
		// Messages with any other what value are ignored.
		switch(msg.what) {
		case 16:
			// 更新动画
			if (progressHolder.running) {
				// 递增的值
				progressHolder.angle += 1.0f;
				// 设置新角度
				progressHolder.circleProgress.setMainProgress((int)progressHolder.angle);
				// 保存当前时间
				progressHolder.startTime = System.currentTimeMillis();
				// 若已达到最大值
				if (progressHolder.angle>=progressHolder.circleProgress.max) {
					// 重复转圈
					if (progressHolder.circleProgress.repeatLoop) {
						progressHolder.stop();
						progressHolder.start(progressHolder.loopCount);
					}
					// 停止转圈
					else {
						// 停止计时器
						progressHolder.stop();
					}
				}
			}
			break;
		}
	}
}
