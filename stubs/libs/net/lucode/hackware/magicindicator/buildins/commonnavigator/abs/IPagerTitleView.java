// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a
// tab title of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title told how selected it is. While the pager scrolls from page i to page i + 1, title i
 * leaves (leavePercent 0 to 1) and title i + 1 enters (enterPercent 0 to 1); every other title is
 * fully left. onSelected/onDeselected come when a page becomes the current one.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
