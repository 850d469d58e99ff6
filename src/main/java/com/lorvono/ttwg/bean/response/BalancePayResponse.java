/*
 * Balance payment response whose nested result class has no members.
 */
package com.lorvono.ttwg.bean.response;

public class BalancePayResponse extends BaseResponse {

    public class BalancePayResult {
    }
}
