// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the
// mark a CommonNavigator draws under its titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Where each title lies, in the indicator's own coordinates, after each layout.
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
