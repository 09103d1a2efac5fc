package com.quasanex.app.huov7.model;

/**
 * A divider row in a list.
 */
public class SplitLine {
}
