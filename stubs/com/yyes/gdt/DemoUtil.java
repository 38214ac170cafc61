// Stand-in for the maker's shared library com.yyes: the GDT request-parameter helper.
package com.yyes.gdt;

import com.qq.e.comm.constants.LoadAdParams;

public class DemoUtil {
    /** Request parameters for the given ad kind; the stand-in SDK reads none. */
    public static LoadAdParams getLoadAdParams(String value) {
        return new LoadAdParams();
    }
}
