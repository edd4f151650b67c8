// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the
// place of one title, for the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * The title's bounds, and the bounds of its text inside them, in pixels.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;
}
