package com.lorvono.ttwg.ui.mine.orderlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReturnStatusTypeTest {

    @Test
    public void eachReturnCodeNamesItsOwnStep() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Seller agreed to the refund", ReturnStatusType.getOrderOperateName(context, 19));
        assertEquals("Seller refused the refund", ReturnStatusType.getOrderOperateName(context, 20));
        assertEquals("Trade closed", ReturnStatusType.getOrderOperateName(context, 28));
        assertNull(ReturnStatusType.getOrderOperateName(context, 9));
    }
}
