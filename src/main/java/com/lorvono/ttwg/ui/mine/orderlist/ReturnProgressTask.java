/*
 * Subclasses TypeToken for ArrayList<String> and keeps a code of 122 and an
 * OrderReturnProgressActivity reference; it declares no methods of its own.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import java.util.ArrayList;

class ReturnProgressTask extends com.lorvono.ttwg.lithttp.core.http.data.TypeToken<ArrayList<String>> {

    private static final long TASK_CODE = 122L;

    /**
     * 当前售后详情页
     */
    private final OrderReturnProgressActivity progressActivity;

    ReturnProgressTask(OrderReturnProgressActivity ctx) {
        super();
        this.progressActivity = ctx;
    }

}
