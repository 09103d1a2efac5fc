package com.quasanex.app.huov7.model;

/**
 * What opens a game's detail screen, and the analytics key and value that it reports.
 */
public class MetricGameDetailParam {
    public String gameId;
    public String videoUrl;
    public int flag;
    public int position;
    public boolean enterTrailer;
    public long issueTime;
    public String metricKey;
    public String metricValue;

    public boolean isEnterTrailer() {
        return enterTrailer;
    }

    public MetricGameDetailParam buildMetricKey(String metricKey) {
        this.metricKey = metricKey;
        return this;
    }

    public MetricGameDetailParam buildMetricValue(String metricValue) {
        this.metricValue = metricValue;
        return this;
    }
}
