package com.drataro.activity.model;

/**
 * One page of the home screens' banner pager; the pager shows one banner for each.
 */
public class DashboardSlider {
}
