package com.lorvono.ttwg.core.data;

import com.lorvono.ttwg.core.JsonResponseParser;

/**
 * Its callers only use the inherited parse, to read server replies.
 */
public class BankCardCache extends JsonResponseParser {
}
