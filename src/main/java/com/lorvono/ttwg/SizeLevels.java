/*
 * Declares int size levels: LEVEL_500 through LEVEL_39062500 each grow fivefold from the last
 * (500, 2500, 12500 and so on), while LEVEL_1 and LEVEL_100 sit outside that sequence. The
 * declaration order is not numeric.
 */
package com.lorvono.ttwg;

/**
 * size 分级
 */
public class SizeLevels {
    public static final int LEVEL_1=1;
    public static final int LEVEL_500=500;
    public static final int LEVEL_100=100;

    public static final int LEVEL_2500=2500;
    public static final int LEVEL_12500=12500;
    public static final int LEVEL_62500=62500;

    public static final int LEVEL_312500=312500;

    public static final int LEVEL_1562500=1562500;
    public static final int LEVEL_7812500=7812500;
    public static final int LEVEL_39062500=39062500;

}
