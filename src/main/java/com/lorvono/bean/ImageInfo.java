package com.lorvono.bean;

/** An image of a product. */
public class ImageInfo {
}
