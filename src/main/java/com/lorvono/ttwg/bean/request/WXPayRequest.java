/*
 * Adds no fields; it reuses PayRequest's order ids, amounts and body.
 */
package com.lorvono.ttwg.bean.request;

import java.io.Serializable;

public class WXPayRequest extends PayRequest implements Serializable{
}
