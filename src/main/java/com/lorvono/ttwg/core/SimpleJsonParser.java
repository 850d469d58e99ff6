/*
 * Concrete empty subclass, so the inherited parse method can be called on an instance.
 */
package com.lorvono.ttwg.core;

public class SimpleJsonParser extends JsonResponseParser {
}
