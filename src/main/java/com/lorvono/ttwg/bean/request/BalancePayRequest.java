package com.lorvono.ttwg.bean.request;

import java.io.Serializable;

/**
 * des:余额支付
 */
public class BalancePayRequest extends PayRequest implements Serializable{
}
