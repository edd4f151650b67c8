// Stand-in for Banner 1.4 (com.youth.banner), which no registry serves: its settings constants.
package com.youth.banner;

public class BannerConfig {
    /** Indicator gravity: the dots centred at the bottom (the value 1.4 uses). */
    public static final int CENTER = 6;
}
