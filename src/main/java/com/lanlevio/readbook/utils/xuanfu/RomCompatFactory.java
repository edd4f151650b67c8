/*
 * Chooses the ROM-specific permission helper. Each class in sRomCompat is created in array order,
 * and the first whose checkRom() returns true is returned. If none matches, a DefaultRomCompat is
 * used.
 */
package com.lanlevio.readbook.utils.xuanfu;

/**
 * 权限辅助类
 */
public class RomCompatFactory {
    static final Class<? extends IRomCompat>[] sRomCompat = new Class[]{
            HuaweiRomCompat.class,
            MeizuRomCompat.class,
            QiKu360RomCompat.class,
            XiaoMiRomCompat.class
    };

    public static IRomCompat getRomCompatImpl() {
        for (Class<? extends IRomCompat> cls : sRomCompat) {
            IRomCompat romCompat = find(cls);
            if (romCompat != null) {
                return romCompat;
            }
        }
        return new DefaultRomCompat();
    }

    private static IRomCompat find(Class<? extends IRomCompat> cls) {
        try {
            // A class that cannot be created through reflection has its error printed and counts
            // as no match, so the search goes on to the next class.
            IRomCompat impl = cls.newInstance();
            return impl.checkRom() ? impl : null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        }
    }
}
