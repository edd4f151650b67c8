package com.lanlevio.readbook.listenerinterface;

/**
 * Reports that a list item moved from one adapter position to another.
 */
public interface OnItemMovedListener {

	/**
	 * 移动
	 *
	 * @param fromPosition  从哪里
	 * @param targetPositon 移动到
	 */
	void onItemMove(int fromPosition, int targetPositon);
}
