package com.lorvono.bean;

/** A product's spec option picked on the product screen. */
public class SpecItem {
}
