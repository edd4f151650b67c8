// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: what
// a MagicIndicator shows and forwards the pager's movement to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /**
     * Called when the navigator has been put into a MagicIndicator.
     */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
