/*
 * Registers SplitLine items with their view provider in the global MultiType pool, so lists can
 * render them.
 */
package com.quasanex.app.huov7.base;

import com.quasanex.app.huov7.model.SplitLine;
import com.quasanex.app.huov7.provider.SplitLineViewProvider;

import me.drakeet.multitype.GlobalMultiTypePool;

class MultiTypeInstaller {
    static void registerViewProviders() {
        GlobalMultiTypePool.register(SplitLine.class, new SplitLineViewProvider());
    }
}
