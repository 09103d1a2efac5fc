package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the list library's row provider: makes the row view for items of one class.
 */
public abstract class ItemViewProvider<T> {
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup parent);
}
