/*
 * Builds the row view for SplitLine items in a MultiType list. Each row is a plain View as wide as
 * its parent and one dp tall, painted with the color_eeeeee resource.
 */
package com.quasanex.app.huov7.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.model.SplitLine;

import me.drakeet.multitype.ItemViewProvider;

/**
 * A divider row: a thin line across the list.
 */
public class SplitLineViewProvider extends ItemViewProvider<SplitLine> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View line = new View(inflater.getContext());
        line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) BaseAppUtil.dip2px(inflater.getContext(), 1)));
        line.setBackgroundResource(R.color.color_eeeeee);
        return line;
    }
}
