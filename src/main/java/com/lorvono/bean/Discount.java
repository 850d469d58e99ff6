package com.lorvono.bean;

/** A product's discount, in tenths (8 is 80% of the price). */
public class Discount {
	public float value;
}
